/*
 * Links an RFQFragment's view fields to views in its inflated layout, and sends taps on the four
 * status tabs and the add button to the fragment's methods. The constructor looks up each view by
 * id, fails if a view is missing or has the wrong type, and keeps the clickable views so that
 * unbind can detach their listeners later. unbind is called once after binding: it nulls the
 * fragment's view fields, removes the listeners, and throws if it is called again.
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

public class RFQFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a null target is how a second unbind call is detected.
   */
  private RFQFragment target;

  /**
   * The clicked views are kept here as well, because unbind nulls the fragment's fields before it
   * removes the listeners and needs another way to reach these views.
   */
  private View allTVView;

  private View approvedTVView;

  private View rejectedTVView;

  private View pendingTVView;

  private View addFabView;

  @UiThread
  public RFQFragment_ViewBinding(final RFQFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is not in the layout,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rfqFragmentAllTV, "field 'allTV' and method 'showAllRfqs'");
    // The cast is checked, so a view with this id that is not a TextView fails here with the field
    // named, not later in the fragment.
    target.allTV = Utils.castView(view, R.id.rfqFragmentAllTV, "field 'allTV'", TextView.class);
    allTVView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls showAllRfqs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllRfqs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rfqFragmentApprovedTV, "field 'approvedTV' and method 'showApprovedRfqs'");
    target.approvedTV = Utils.castView(view, R.id.rfqFragmentApprovedTV, "field 'approvedTV'", TextView.class);
    approvedTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showApprovedRfqs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rfqFragmentRejectedTV, "field 'rejectedTV' and method 'showRejectedRfqs'");
    target.rejectedTV = Utils.castView(view, R.id.rfqFragmentRejectedTV, "field 'rejectedTV'", TextView.class);
    rejectedTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRejectedRfqs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rfqFragmentPendingTV, "field 'pendingTV' and method 'showPendingRfqs'");
    target.pendingTV = Utils.castView(view, R.id.rfqFragmentPendingTV, "field 'pendingTV'", TextView.class);
    pendingTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingRfqs();
      }
    });
    // Views without a click handler are found and cast in one call, and no reference is kept:
    // unbind only has to null the fragment's field.
    target.productTitleTV = Utils.findRequiredViewAsType(source, R.id.productFragmentTitleTV, "field 'productTitleTV'", TextView.class);
    target.rfqsRV = Utils.findRequiredViewAsType(source, R.id.rfqFragmentRV, "field 'rfqsRV'", RecyclerView.class);
    target.statusScrollView = Utils.findRequiredViewAsType(source, R.id.rfqFragmentStatusSV, "field 'statusScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.rfqFragmentAddFAB, "field 'addFab' and method 'addNewRfq'");
    target.addFab = Utils.castView(view, R.id.rfqFragmentAddFAB, "field 'addFab'", FloatingActionButton.class);
    addFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewRfq();
      }
    });
    target.usedOffersTV = Utils.findRequiredViewAsType(source, R.id.rfqFragmentUsedOffersTV, "field 'usedOffersTV'", TextView.class);
    target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RFQFragment target = this.target;
    // A second unbind throws here and changes nothing, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as released before any field is touched.
    this.target = null;

    target.allTV = null;
    target.approvedTV = null;
    target.rejectedTV = null;
    target.pendingTV = null;
    target.productTitleTV = null;
    target.rfqsRV = null;
    target.statusScrollView = null;
    target.addFab = null;
    target.usedOffersTV = null;
    target.placeholderNotFoundLL = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops these views from
    // keeping the fragment reachable after unbind.
    allTVView.setOnClickListener(null);
    allTVView = null;
    approvedTVView.setOnClickListener(null);
    approvedTVView = null;
    rejectedTVView.setOnClickListener(null);
    rejectedTVView = null;
    pendingTVView.setOnClickListener(null);
    pendingTVView = null;
    addFabView.setOnClickListener(null);
    addFabView = null;
  }
}
