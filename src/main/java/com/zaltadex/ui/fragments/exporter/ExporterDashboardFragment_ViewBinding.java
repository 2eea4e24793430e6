/*
 * Connects the dashboard fragment's annotated fields and its click handler to views in the
 * inflated layout, following ButterKnife's Unbinder contract. The constructor looks each view up
 * by id, stores it on the fragment and routes the package block's clicks to openPackageScreen.
 * unbind reverses both steps and may run only once.
 */
package com.zaltadex.ui.fragments.exporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ExporterDashboardFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ExporterDashboardFragment target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View packageLLView;

    @UiThread
    public ExporterDashboardFragment_ViewBinding(final ExporterDashboardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted name appears in that error.
        target.rfqTitleTV = Utils.findRequiredViewAsType(source, R.id.exporterDashboardNewRfqTitleTV, "field 'rfqTitleTV'", TextView.class);
        target.packageNameTv = Utils.findRequiredViewAsType(source, R.id.exporterDashboardPackageNameTV, "field 'packageNameTv'", TextView.class);
        target.packageOfferTv = Utils.findRequiredViewAsType(source, R.id.exporterDashboardPackageOfferUsedTV, "field 'packageOfferTv'", TextView.class);
        target.productUsedTv = Utils.findRequiredViewAsType(source, R.id.exporterDashboardPackageProductUsedTV, "field 'productUsedTv'", TextView.class);
        target.packageExpireTv = Utils.findRequiredViewAsType(source, R.id.exporterDashboardPackageExpiresTV, "field 'packageExpireTv'", TextView.class);
        target.rfqRV = Utils.findRequiredViewAsType(source, R.id.exporterDashboardRfqRV, "field 'rfqRV'", RecyclerView.class);
        packageLLView = Utils.findRequiredView(source, R.id.exporterDashboardPackageLL, "method 'openPackageScreen'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending, so a quick double tap starts the package screen once.
        packageLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPackageScreen(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExporterDashboardFragment target = this.target;
        // A second unbind call fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding views after its view is destroyed.
        target.rfqTitleTV = null;
        target.packageNameTv = null;
        target.packageOfferTv = null;
        target.productUsedTv = null;
        target.packageExpireTv = null;
        target.rfqRV = null;

        packageLLView.setOnClickListener(null);
        packageLLView = null;
    }
}
