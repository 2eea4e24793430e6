/*
 * Wires the add-RFQ screen's layout into its activity. The two-argument constructor looks up each
 * required view by id and writes twenty-one typed fields directly onto the activity. It also
 * attaches click handlers to thirteen views, each forwarding a tap to one activity method. The
 * skip and next views are both fields and click targets. The other eleven rows are held only here
 * so their listeners can be detached later. unbind reverses all of this and can run once after
 * construction: afterwards the activity's view fields are null, and a second call throws.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class AddRFQActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private AddRFQActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can remove each listener; every
   * listener is an anonymous class that captures target.
   */
  private View skipTVView;
  private View nextTVView;
  private View categoryRLView;
  private View relatedImageRLView;
  private View orderUnitRLView;
  private View durationFromRLView;
  private View durationToRLView;
  private View expirationDateRLView;
  private View preferredLocationRLView;
  private View sourcingFrequencyRLView;
  private View volumeUnitRLView;
  private View currencyRLView;
  private View paymentTypeRLView;

  @UiThread
  public AddRFQActivity_ViewBinding(AddRFQActivity target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRFQActivity_ViewBinding(final AddRFQActivity target, View source) {
    this.target = target;

    // Reused reference: each click-bound view is found, stored, given its listener, then
    // overwritten by the next lookup.
    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.addRfqCategoryTV, "field 'categoryTV'", TextView.class);
    target.nameEnET = Utils.findRequiredViewAsType(source, R.id.addRfqNameEnET, "field 'nameEnET'", EditText.class);
    target.nameArET = Utils.findRequiredViewAsType(source, R.id.addRfNameArET, "field 'nameArET'", EditText.class);
    target.requirementDetailsET = Utils.findRequiredViewAsType(source, R.id.addRfqDetailsET, "field 'requirementDetailsET'", EditText.class);
    target.relatedImagesTV = Utils.findRequiredViewAsType(source, R.id.addRfqRelatedImageTV, "field 'relatedImagesTV'", TextView.class);
    target.orderQuantityET = Utils.findRequiredViewAsType(source, R.id.addRfqQuantityET, "field 'orderQuantityET'", EditText.class);
    target.orderUnitTV = Utils.findRequiredViewAsType(source, R.id.addRfqOrderUnitTV, "field 'orderUnitTV'", TextView.class);
    target.durationFromTV = Utils.findRequiredViewAsType(source, R.id.addRfqDurationFromTV, "field 'durationFromTV'", TextView.class);
    target.durationToTV = Utils.findRequiredViewAsType(source, R.id.addRfqDurationToTV, "field 'durationToTV'", TextView.class);
    target.expirationDateTV = Utils.findRequiredViewAsType(source, R.id.addRfqExpirationDateTV, "field 'expirationDateTV'", TextView.class);
    target.supplierLocationTV = Utils.findRequiredViewAsType(source, R.id.addRfqPreferredLocationTV, "field 'supplierLocationTV'", TextView.class);
    target.sourcingFrequencyTV = Utils.findRequiredViewAsType(source, R.id.addRfqSourcingFrequencyTV, "field 'sourcingFrequencyTV'", TextView.class);
    target.volumeET = Utils.findRequiredViewAsType(source, R.id.addRfqVolumeET, "field 'volumeET'", EditText.class);
    target.volumeUnitTV = Utils.findRequiredViewAsType(source, R.id.addRfqVolumeUnitTV, "field 'volumeUnitTV'", TextView.class);
    target.priceET = Utils.findRequiredViewAsType(source, R.id.addRfqUnitPriceET, "field 'priceET'", EditText.class);
    target.currencyTV = Utils.findRequiredViewAsType(source, R.id.addRfqCurrencyTV, "field 'currencyTV'", TextView.class);
    target.paymentTypeTV = Utils.findRequiredViewAsType(source, R.id.addRfqPaymentTypeTV, "field 'paymentTypeTV'", TextView.class);
    target.destinationPortET = Utils.findRequiredViewAsType(source, R.id.addRfqDestinationPortET, "field 'destinationPortET'", EditText.class);
    // The progress indicator is bound as an ImageView, not a ProgressBar widget, so the activity's
    // field must accept an ImageView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.addRfqProgressBar, "field 'progressBar'", ImageView.class);
    // Skip is both a field and a click target: it is found once as a plain View, then castView
    // checks its type for the field while the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.addRfqSkipTV, "field 'skipTV' and method 'goToDashBoard'");
    target.skipTV = Utils.castView(view, R.id.addRfqSkipTV, "field 'skipTV'", TextView.class);
    skipTVView = view;
    // DebouncingOnClickListener ignores further debounced taps until the current one has been
    // handled, so a rapid double tap does not run goToDashBoard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDashBoard();
      }
    });
    // Next triggers addNewRfq, using the same find, cast, store and listen steps as skip.
    view = Utils.findRequiredView(source, R.id.addRfqNextTV, "field 'nextTV' and method 'addNewRfq'");
    target.nextTV = Utils.castView(view, R.id.addRfqNextTV, "field 'nextTV'", TextView.class);
    nextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewRfq();
      }
    });
    // From here on the row containers are bound only for clicks: no activity field receives them,
    // and the description string mentions only the method for error messages.
    view = Utils.findRequiredView(source, R.id.addRfqCategoryRL, "method 'callGetCategories'");
    categoryRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqRelatedImageRL, "method 'showImagePicker'");
    relatedImageRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImagePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqOrderUnitRL, "method 'showOrderUnits'");
    orderUnitRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderUnits();
      }
    });
    // The start, end and expiration date rows each open their own picker method on the activity
    // and share no state here.
    view = Utils.findRequiredView(source, R.id.addRfqDurationFromRL, "method 'showFromDatePicker'");
    durationFromRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFromDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqDurationToRL, "method 'showToDatePicker'");
    durationToRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showToDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqExpirationDateRL, "method 'showExpirationDatePicker'");
    expirationDateRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExpirationDatePicker();
      }
    });
    // The preferred-location row calls callGetCountries, while its shown value lives in
    // supplierLocationTV, bound above.
    view = Utils.findRequiredView(source, R.id.addRfqPreferredLocationRL, "method 'callGetCountries'");
    preferredLocationRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callGetCountries();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqSourcingFrequencyRL, "method 'showFrequency'");
    sourcingFrequencyRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFrequency();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqVolumeUnitRL, "method 'showVolumeUnits'");
    volumeUnitRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVolumeUnits();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqCurrencyRL, "method 'showCurrency'");
    currencyRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCurrency();
      }
    });
    view = Utils.findRequiredView(source, R.id.addRfqPaymentTypeRL, "method 'showPaymentTypes'");
    paymentTypeRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentTypes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing this.target so the rest of the method can still
    // null the activity's fields.
    AddRFQActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so any use of them after
    // unbind sees null.
    target.categoryTV = null;
    target.nameEnET = null;
    target.nameArET = null;
    target.requirementDetailsET = null;
    target.relatedImagesTV = null;
    target.orderQuantityET = null;
    target.orderUnitTV = null;
    target.durationFromTV = null;
    target.durationToTV = null;
    target.expirationDateTV = null;
    target.supplierLocationTV = null;
    target.sourcingFrequencyTV = null;
    target.volumeET = null;
    target.volumeUnitTV = null;
    target.priceET = null;
    target.currencyTV = null;
    target.paymentTypeTV = null;
    target.destinationPortET = null;
    target.progressBar = null;
    target.skipTV = null;
    target.nextTV = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the activity.
    skipTVView.setOnClickListener(null);
    skipTVView = null;
    nextTVView.setOnClickListener(null);
    nextTVView = null;
    categoryRLView.setOnClickListener(null);
    categoryRLView = null;
    relatedImageRLView.setOnClickListener(null);
    relatedImageRLView = null;
    orderUnitRLView.setOnClickListener(null);
    orderUnitRLView = null;
    durationFromRLView.setOnClickListener(null);
    durationFromRLView = null;
    durationToRLView.setOnClickListener(null);
    durationToRLView = null;
    expirationDateRLView.setOnClickListener(null);
    expirationDateRLView = null;
    preferredLocationRLView.setOnClickListener(null);
    preferredLocationRLView = null;
    sourcingFrequencyRLView.setOnClickListener(null);
    sourcingFrequencyRLView = null;
    volumeUnitRLView.setOnClickListener(null);
    volumeUnitRLView = null;
    currencyRLView.setOnClickListener(null);
    currencyRLView = null;
    paymentTypeRLView.setOnClickListener(null);
    paymentTypeRLView = null;
  }
}
