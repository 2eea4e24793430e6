/*
 * Wires ServiceDetailsActivity's view fields and two click handlers to views found under a root
 * view, and later clears them again. The constructor looks up each view by id with ButterKnife's
 * Utils, which throws if a required view is missing or has the wrong type, and assigns it straight
 * into the activity's package-visible fields. The document row and the action button also get
 * debouncing click listeners that call back into the activity. Those two views are kept in fields
 * so unbind can detach their listeners. unbind may run once; a second call throws.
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

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value here is how unbind detects a
   * repeated call.
   */
  private ServiceDetailsActivity target;

  /**
   * Holds the document row view so unbind can remove the click listener attached to it.
   */
  private View view2131296483;

  /**
   * Holds the action button view so unbind can remove its click listener.
   */
  private View view2131296470;

  @UiThread
  public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // hierarchy; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detailsToolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detailsCollapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imagesSlider = Utils.findRequiredViewAsType(source, R.id.detailsSlidePagerVP, "field 'imagesSlider'", ViewPager.class);
    target.dotsSlider = Utils.findRequiredViewAsType(source, R.id.detailsSliderDotsPagerTL, "field 'dotsSlider'", TabLayout.class);
    target.countryFlagIV = Utils.findRequiredViewAsType(source, R.id.detailsCountryFlaIV, "field 'countryFlagIV'", ImageView.class);
    target.countryNameTV = Utils.findRequiredViewAsType(source, R.id.detailsCountryNameTV, "field 'countryNameTV'", TextView.class);
    target.typeNameTV = Utils.findRequiredViewAsType(source, R.id.detailsTypeNameTV, "field 'typeNameTV'", TextView.class);
    target.descriptionET = Utils.findRequiredViewAsType(source, R.id.detailsDescriptionET, "field 'descriptionET'", EditText.class);
    target.moreDetailsET = Utils.findRequiredViewAsType(source, R.id.detailsMoreDetailsET, "field 'moreDetailsET'", EditText.class);
    target.priceMinET = Utils.findRequiredViewAsType(source, R.id.detailsPriceMinET, "field 'priceMinET'", EditText.class);
    target.priceMaxET = Utils.findRequiredViewAsType(source, R.id.detailsPriceMaxET, "field 'priceMaxET'", EditText.class);
    target.expireDateET = Utils.findRequiredViewAsType(source, R.id.detailsExpireDateET, "field 'expireDateET'", EditText.class);
    target.countryNameET = Utils.findRequiredViewAsType(source, R.id.detailsCountryNameET, "field 'countryNameET'", EditText.class);
    // The document row is both a bound field and a click target, so it is fetched once as a plain
    // View, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.detailsDocumentLL, "field 'documentLL' and method 'onClickDocument'");
    target.documentLL = Utils.castView(view, R.id.detailsDocumentLL, "field 'documentLL'", LinearLayout.class);
    view2131296483 = view;
    // The debouncing listener filters out repeated taps that arrive in quick succession, so a
    // burst of taps calls onClickDocument only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocument();
      }
    });
    target.documentTitleTV = Utils.findRequiredViewAsType(source, R.id.detailsDocumentTitleTV, "field 'documentTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailsActionFAB, "field 'actionFAB' and method 'onFabClicked'");
    target.actionFAB = Utils.castView(view, R.id.detailsActionFAB, "field 'actionFAB'", FloatingActionButton.class);
    view2131296470 = view;
    // Same debouncing as the document row, routing the action button's tap to onFabClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    target.countryLL = Utils.findRequiredViewAsType(source, R.id.detailsCountryLL, "field 'countryLL'", LinearLayout.class);
    target.statusNameTV = Utils.findRequiredViewAsType(source, R.id.detailsStatusNameTV, "field 'statusNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailsActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already cleared listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.imagesSlider = null;
    target.dotsSlider = null;
    target.countryFlagIV = null;
    target.countryNameTV = null;
    target.typeNameTV = null;
    target.descriptionET = null;
    target.moreDetailsET = null;
    target.priceMinET = null;
    target.priceMaxET = null;
    target.expireDateET = null;
    target.countryNameET = null;
    target.documentLL = null;
    target.documentTitleTV = null;
    target.actionFAB = null;
    target.countryLL = null;
    target.statusNameTV = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from the views.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
