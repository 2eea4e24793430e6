/*
 * Connects the layout's views to ProductDetailsActivity's fields and routes three of them to its
 * click handlers. The constructor looks up each view by id in the given root and requires it to
 * exist with the expected type. It stores each view on the activity, and for the FAB, the document
 * row and the video link it also attaches a click listener that calls back into the activity.
 * unbind reverses this: it may run once, nulls every field the constructor set, and detaches the
 * three listeners through the views it kept.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ProductDetailsActivity target;

  /**
   * These three View fields keep the clickable views, so unbind can still clear their listeners
   * after it has nulled the activity's own fields.
   */
  private View actionFABView;

  private View documentLLView;

  private View videoLinkView;

  /**
   * Binds against the window's decor view, so every id is searched in all of the content the
   * activity has set. Call it after setContentView, or the required lookups fail.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detailsToolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detailsCollapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imagesSlider = Utils.findRequiredViewAsType(source, R.id.detailsSlidePagerVP, "field 'imagesSlider'", ViewPager.class);
    target.dotsSlider = Utils.findRequiredViewAsType(source, R.id.detailsSliderDotsPagerTL, "field 'dotsSlider'", TabLayout.class);
    target.countryFlagIV = Utils.findRequiredViewAsType(source, R.id.detailsCountryFlaIV, "field 'countryFlagIV'", ImageView.class);
    target.countryNameTV = Utils.findRequiredViewAsType(source, R.id.detailsCountryNameTV, "field 'countryNameTV'", TextView.class);
    target.typeNameTV = Utils.findRequiredViewAsType(source, R.id.detailsTypeNameTV, "field 'typeNameTV'", TextView.class);
    target.productCategoryET = Utils.findRequiredViewAsType(source, R.id.detailsProductCategoryET, "field 'productCategoryET'", EditText.class);
    target.productDescriptionET = Utils.findRequiredViewAsType(source, R.id.detailsProductDescriptionET, "field 'productDescriptionET'", EditText.class);
    target.productDetailsET = Utils.findRequiredViewAsType(source, R.id.detailsProductDetailsET, "field 'productDetailsET'", EditText.class);
    target.unitET = Utils.findRequiredViewAsType(source, R.id.detailsUnitET, "field 'unitET'", EditText.class);
    target.capacityET = Utils.findRequiredViewAsType(source, R.id.detailsCapacityET, "field 'capacityET'", EditText.class);
    target.orderQuantityET = Utils.findRequiredViewAsType(source, R.id.detailsOrderQuantityET, "field 'orderQuantityET'", EditText.class);
    target.currencyET = Utils.findRequiredViewAsType(source, R.id.detailsCurrencyET, "field 'currencyET'", EditText.class);
    target.priceMinET = Utils.findRequiredViewAsType(source, R.id.detailsPriceMinET, "field 'priceMinET'", EditText.class);
    target.priceMaxET = Utils.findRequiredViewAsType(source, R.id.detailsPriceMaxET, "field 'priceMaxET'", EditText.class);
    target.paymentTypeET = Utils.findRequiredViewAsType(source, R.id.detailsPaymentTypeET, "field 'paymentTypeET'", EditText.class);
    target.destinationPortET = Utils.findRequiredViewAsType(source, R.id.detailsDestinationPortET, "field 'destinationPortET'", EditText.class);
    // For clickable views the view is found once, cast for the field, and kept. The listener is
    // then attached to the same instance that unbind later clears.
    view = Utils.findRequiredView(source, R.id.detailsActionFAB, "field 'actionFAB' and method 'onFabClicked'");
    target.actionFAB = Utils.castView(view, R.id.detailsActionFAB, "field 'actionFAB'", FloatingActionButton.class);
    actionFABView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onFabClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    target.countryLL = Utils.findRequiredViewAsType(source, R.id.detailsCountryLL, "field 'countryLL'", LinearLayout.class);
    target.statusNameTV = Utils.findRequiredViewAsType(source, R.id.detailsStatusNameTV, "field 'statusNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailsDocumentLL, "field 'documentLL' and method 'onClickDocument'");
    target.documentLL = Utils.castView(view, R.id.detailsDocumentLL, "field 'documentLL'", LinearLayout.class);
    documentLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocument();
      }
    });
    target.documentTitleTV = Utils.findRequiredViewAsType(source, R.id.detailsDocumentTitleTV, "field 'documentTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailsVideoLinkET, "field 'videoLinkET' and method 'onClickVideoLink'");
    // castView only requires a TextView here, so the layout may hold a TextView or any subclass of
    // it.
    target.videoLinkET = Utils.castView(view, R.id.detailsVideoLinkET, "field 'videoLinkET'", TextView.class);
    videoLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoLink();
      }
    });
    target.packageDetailsET = Utils.findRequiredViewAsType(source, R.id.detailsPackageDetailsET, "field 'packageDetailsET'", TextView.class);
    target.packageDurationET = Utils.findRequiredViewAsType(source, R.id.detailsDurationET, "field 'packageDurationET'", TextView.class);
  }

  /**
   * Tears the bindings down. The CallSuper annotation means a subclass that overrides this must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Activity code that
    // touches them after unbind gets a NullPointerException.
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.imagesSlider = null;
    target.dotsSlider = null;
    target.countryFlagIV = null;
    target.countryNameTV = null;
    target.typeNameTV = null;
    target.productCategoryET = null;
    target.productDescriptionET = null;
    target.productDetailsET = null;
    target.unitET = null;
    target.capacityET = null;
    target.orderQuantityET = null;
    target.currencyET = null;
    target.priceMinET = null;
    target.priceMaxET = null;
    target.paymentTypeET = null;
    target.destinationPortET = null;
    target.actionFAB = null;
    target.countryLL = null;
    target.statusNameTV = null;
    target.documentLL = null;
    target.documentTitleTV = null;
    target.videoLinkET = null;
    target.packageDetailsET = null;
    target.packageDurationET = null;

    // Listeners are removed through the kept views because the matching activity fields were just
    // nulled. Removing them stops the anonymous listeners, which hold the activity, from firing
    // after unbind.
    actionFABView.setOnClickListener(null);
    actionFABView = null;
    documentLLView.setOnClickListener(null);
    documentLLView = null;
    videoLinkView.setOnClickListener(null);
    videoLinkView = null;
  }
}
