/*
 * Connects ProductsFragment's bound fields and click methods to views in its inflated layout, then
 * undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the fragment. Five of these views are clickable, and their
 * listeners forward clicks to the fragment's tab and add methods. Those five views are also kept
 * in fields, so unbind can later remove their listeners. unbind may run only once, and a second
 * call throws.
 */
package com.zaltadex.ui.fragments.exporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ProductsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductsFragment target;

  /**
   * These five fields hold the clickable views so unbind can clear their listeners.
   */
  private View view7f0a0245;

  private View view7f0a0246;

  private View view7f0a024a;

  private View view7f0a0248;

  private View view7f0a0119;

  @UiThread
  public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.exporterProductAllTV, "field 'allTV' and method 'showALLProducts'");
    target.allTV = Utils.castView(view, R.id.exporterProductAllTV, "field 'allTV'", TextView.class);
    view7f0a0245 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which then
    // forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showALLProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.exporterProductApprovedTV, "field 'approvedTV' and method 'showApprovedProducts'");
    target.approvedTV = Utils.castView(view, R.id.exporterProductApprovedTV, "field 'approvedTV'", TextView.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApprovedProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.exporterProductRejectedTV, "field 'rejectedTV' and method 'showRejectedProducts'");
    target.rejectedTV = Utils.castView(view, R.id.exporterProductRejectedTV, "field 'rejectedTV'", TextView.class);
    view7f0a024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRejectedProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.exporterProductPendingTV, "field 'pendingTV' and method 'showPendingProducts'");
    target.pendingTV = Utils.castView(view, R.id.exporterProductPendingTV, "field 'pendingTV'", TextView.class);
    view7f0a0248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProducts();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.productTitleTV = Utils.findRequiredViewAsType(source, R.id.productFragmentTitleTV, "field 'productTitleTV'", TextView.class);
    target.productsRV = Utils.findRequiredViewAsType(source, R.id.exporterProductRV, "field 'productsRV'", RecyclerView.class);
    target.statusScrollView = Utils.findRequiredViewAsType(source, R.id.exporterProductsStatusSV, "field 'statusScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.exporterProductAddFAB, "field 'addFab' and method 'addNewProduct'");
    target.addFab = Utils.castView(view, R.id.exporterProductAddFAB, "field 'addFab'", FloatingActionButton.class);
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewProduct();
      }
    });
    target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsFragment target = this.target;
    // A second unbind fails here instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of a layout that is going away.
    target.allTV = null;
    target.approvedTV = null;
    target.rejectedTV = null;
    target.pendingTV = null;
    target.productTitleTV = null;
    target.productsRV = null;
    target.statusScrollView = null;
    target.addFab = null;
    target.placeholderNotFoundLL = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a024a.setOnClickListener(null);
    view7f0a024a = null;
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
