/*
 * Connects an EditRFQActivity to its layout. The constructor finds each required view under a root
 * view and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward to the activity's handler methods. Every view that receives a listener is also kept in a
 * private field, so unbind can detach that listener later. unbind clears the activity's view
 * fields and these private references, and it can succeed only once per binding.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class EditRFQActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. A null value means the binding has already been cleared, and unbind
     * checks for that before doing anything else.
     */
    private EditRFQActivity target;

    /**
     * This field and the ones below exist only so unbind can remove click listeners. Several of
     * the views they hold are bound for a click method alone and have no matching field on the
     * activity.
     */
    private View view2131296354;

    private View view2131296360;

    private View view2131296348;

    private View view2131296335;

    private View view2131296357;

    private View view2131296349;

    private View view2131296341;

    private View view2131296343;

    private View view2131296345;

    private View view2131296361;

    private View view2131296365;

    private View view2131296337;

    private View view2131296351;

    @UiThread
    public EditRFQActivity_ViewBinding(EditRFQActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditRFQActivity_ViewBinding(final EditRFQActivity target, View source) {
        // Stored first so that unbind can later tell a live binding from a cleared one.
        this.target = target;

        // Reused for each view that needs a listener. Its value is copied into the matching
        // private field before the next lookup overwrites it.
        View view;
        // If the id is missing or the view has a different type, the lookup raises an error, and
        // the quoted description names the field in that error.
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
        // Looked up once as a plain View, then cast for the activity field and also used as the
        // click source, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.addRfqPreferredLocationTV, "field 'supplierLocationTV' and method 'showSupplierLocation'");
        target.supplierLocationTV = Utils.castView(view, R.id.addRfqPreferredLocationTV, "field 'supplierLocationTV'", TextView.class);
        view2131296354 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // showSupplierLocation only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSupplierLocation();
            }
        });
        target.sourcingFrequencyTV = Utils.findRequiredViewAsType(source, R.id.addRfqSourcingFrequencyTV, "field 'sourcingFrequencyTV'", TextView.class);
        target.volumeET = Utils.findRequiredViewAsType(source, R.id.addRfqVolumeET, "field 'volumeET'", EditText.class);
        target.volumeUnitTV = Utils.findRequiredViewAsType(source, R.id.addRfqVolumeUnitTV, "field 'volumeUnitTV'", TextView.class);
        target.priceET = Utils.findRequiredViewAsType(source, R.id.addRfqUnitPriceET, "field 'priceET'", EditText.class);
        target.currencyTV = Utils.findRequiredViewAsType(source, R.id.addRfqCurrencyTV, "field 'currencyTV'", TextView.class);
        target.paymentTypeTV = Utils.findRequiredViewAsType(source, R.id.addRfqPaymentTypeTV, "field 'paymentTypeTV'", TextView.class);
        target.destinationPortET = Utils.findRequiredViewAsType(source, R.id.addRfqDestinationPortET, "field 'destinationPortET'", EditText.class);
        // The view is bound as an ImageView, so the activity's progressBar field must accept an
        // ImageView or the cast fails when binding.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.addRfqProgressBar, "field 'progressBar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.addRfqSkipTV, "field 'skipTV' and method 'goToDashBoard'");
        target.skipTV = Utils.castView(view, R.id.addRfqSkipTV, "field 'skipTV'", TextView.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDashBoard();
            }
        });
        // Clicks on this view go to the activity's updateRfq method.
        view = Utils.findRequiredView(source, R.id.addRfqNextTV, "field 'nextTV' and method 'updateRfq'");
        target.nextTV = Utils.castView(view, R.id.addRfqNextTV, "field 'nextTV'", TextView.class);
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateRfq();
            }
        });
        target.relatedImagesRV = Utils.findRequiredViewAsType(source, R.id.addRfqRelatedImagesRV, "field 'relatedImagesRV'", RecyclerView.class);
        // Bound only for its click. The activity gets no reference to this view, so the private
        // field is the only handle unbind can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.addRfqCategoryRL, "method 'showProductsCategories'");
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductsCategories();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqRelatedImageRL, "method 'showImagePicker'");
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showImagePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqOrderUnitRL, "method 'showOrderUnits'");
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOrderUnits();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqDurationFromRL, "method 'showFromDatePicker'");
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFromDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqDurationToRL, "method 'showToDatePicker'");
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showToDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqExpirationDateRL, "method 'showExpirationDatePicker'");
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExpirationDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqSourcingFrequencyRL, "method 'showFrequency'");
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFrequency();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqVolumeUnitRL, "method 'showVolumeUnits'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVolumeUnits();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqCurrencyRL, "method 'showCurrency'");
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCurrency();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRfqPaymentTypeRL, "method 'showPaymentTypes'");
        view2131296351 = view;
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
        // Read into a local first, so the null check and the clearing below work on the same
        // value.
        EditRFQActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else. A second call to unbind therefore fails the check above
        // and throws, instead of touching the views again.
        this.target = null;

        // All activity view fields are set to null, so the activity no longer holds any views.
        // Code in the activity must not use these fields after unbind.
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
        target.relatedImagesRV = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlives this binding would otherwise keep the activity
        // reachable.
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
