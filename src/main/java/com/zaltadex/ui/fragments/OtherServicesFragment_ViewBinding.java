/*
 * Links OtherServicesFragment's RecyclerView and placeholder fields to views found by id in a
 * given root view, and sets them back to null on unbind.
 */
package com.zaltadex.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class OtherServicesFragment_ViewBinding implements Unbinder {
    private OtherServicesFragment target;

    @UiThread
    public OtherServicesFragment_ViewBinding(OtherServicesFragment target, View source) {
        this.target = target;

        // Both fields use the same view ids as the RFQ fragment, since both fragments inflate the
        // same layout.
        target.serviceOtherRV = Utils.findRequiredViewAsType(source, R.id.exporterProductOtherRV, "field 'serviceOtherRV'", RecyclerView.class);
        target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherServicesFragment target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceOtherRV = null;
        target.placeholderNotFoundLL = null;
    }
}
