/*
 * Finds RFQDetailsActivity's toolbar, slider, country, status and read-only form views by id under
 * a root view and stores them in the activity's fields. The action button is bound both as a field
 * and as a debounced click target for onFabClicked. The constructor does all of this at once, and
 * unbind reverses it by nulling the fields and detaching the button's listener. Each binding
 * object can be unbound only once.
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

public class RFQDetailsActivity_ViewBinding implements Unbinder
{
  /**
   * Becomes null after unbind; that null is what makes a second unbind fail.
   */
  private RFQDetailsActivity target;

  /**
   * The action button is kept here as well as on the activity, because unbind clears the activity
   * field before it detaches the listener through this reference.
   */
  private View view2131296470;

  @UiThread
  public RFQDetailsActivity_ViewBinding(RFQDetailsActivity target)
  {
    // Uses the window's decor view as root; RFQDetailsActivity binds only after adding the RFQ
    // layout to its container, so ids from both layouts can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RFQDetailsActivity_ViewBinding(final RFQDetailsActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detailsToolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.detailsCollapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imagesSlider = Utils.findRequiredViewAsType(source, R.id.detailsSlidePagerVP, "field 'imagesSlider'", ViewPager.class);
    target.dotsSlider = Utils.findRequiredViewAsType(source, R.id.detailsSliderDotsPagerTL, "field 'dotsSlider'", TabLayout.class);
    target.countryFlagIV = Utils.findRequiredViewAsType(source, R.id.detailsCountryFlaIV, "field 'countryFlagIV'", ImageView.class);
    target.countryNameTV = Utils.findRequiredViewAsType(source, R.id.detailsCountryNameTV, "field 'countryNameTV'", TextView.class);
    target.typeNameTV = Utils.findRequiredViewAsType(source, R.id.detailsTypeNameTV, "field 'typeNameTV'", TextView.class);
    target.productCategoryET = Utils.findRequiredViewAsType(source, R.id.detailsProductCategoryET, "field 'productCategoryET'", EditText.class);
    target.requireDetailsET = Utils.findRequiredViewAsType(source, R.id.detailsRequireDetailsET, "field 'requireDetailsET'", EditText.class);
    target.orderQuantityET = Utils.findRequiredViewAsType(source, R.id.detailsOrderQuantityET, "field 'orderQuantityET'", EditText.class);
    target.durationET = Utils.findRequiredViewAsType(source, R.id.detailsDurationET, "field 'durationET'", EditText.class);
    target.expireDateET = Utils.findRequiredViewAsType(source, R.id.detailsExpireDateET, "field 'expireDateET'", EditText.class);
    target.supplierLocationET = Utils.findRequiredViewAsType(source, R.id.detailsSupplierLocationET, "field 'supplierLocationET'", EditText.class);
    target.sourcingFrequencyET = Utils.findRequiredViewAsType(source, R.id.detailsSourcingFrequencyET, "field 'sourcingFrequencyET'", EditText.class);
    target.unitET = Utils.findRequiredViewAsType(source, R.id.detailsUnitET, "field 'unitET'", EditText.class);
    target.annualPurchaseVolumeET = Utils.findRequiredViewAsType(source, R.id.detailsAnnualPurchaseVolumeET, "field 'annualPurchaseVolumeET'", EditText.class);
    target.brandNameET = Utils.findRequiredViewAsType(source, R.id.detailsBrandNameET, "field 'brandNameET'", EditText.class);
    target.paymentTypeET = Utils.findRequiredViewAsType(source, R.id.detailsPaymentTypeET, "field 'paymentTypeET'", EditText.class);
    target.destinationPortET = Utils.findRequiredViewAsType(source, R.id.detailsDestinationPortET, "field 'destinationPortET'", EditText.class);
    // The button is looked up once and then cast, so one failure message covers both its field and
    // its click method.
    view = Utils.findRequiredView(source, R.id.detailsActionFAB, "field 'actionFAB' and method 'onFabClicked'");
    target.actionFAB = Utils.castView(view, R.id.detailsActionFAB, "field 'actionFAB'", FloatingActionButton.class);
    view2131296470 = view;
    // Debounced so that a rapid double tap calls onFabClicked only once, rather than opening two
    // dialogs or two activities.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onFabClicked();
      }
    });
    target.countryLL = Utils.findRequiredViewAsType(source, R.id.detailsCountryLL, "field 'countryLL'", LinearLayout.class);
    target.statusNameTV = Utils.findRequiredViewAsType(source, R.id.detailsStatusNameTV, "field 'statusNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RFQDetailsActivity target = this.target;
    // Blocks a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.imagesSlider = null;
    target.dotsSlider = null;
    target.countryFlagIV = null;
    target.countryNameTV = null;
    target.typeNameTV = null;
    target.productCategoryET = null;
    target.requireDetailsET = null;
    target.orderQuantityET = null;
    target.durationET = null;
    target.expireDateET = null;
    target.supplierLocationET = null;
    target.sourcingFrequencyET = null;
    target.unitET = null;
    target.annualPurchaseVolumeET = null;
    target.brandNameET = null;
    target.paymentTypeET = null;
    target.destinationPortET = null;
    target.actionFAB = null;
    target.countryLL = null;
    target.statusNameTV = null;

    // Detaching the listener drops the listener's captured reference to the activity, which unbind
    // has just removed from this binding.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
