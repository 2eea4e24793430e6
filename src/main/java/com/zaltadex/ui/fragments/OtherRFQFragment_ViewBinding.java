/*
 * Links OtherRFQFragment's RecyclerView and placeholder fields to views found by id in a given
 * root view, and clears them again on unbind.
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

public class OtherRFQFragment_ViewBinding implements Unbinder {
    private OtherRFQFragment target;

    @UiThread
    public OtherRFQFragment_ViewBinding(OtherRFQFragment target, View source) {
        this.target = target;

        // ButterKnife throws if the id is missing or has another type, naming the field in the
        // message.
        target.rfqOtherRV = Utils.findRequiredViewAsType(source, R.id.exporterProductOtherRV, "field 'rfqOtherRV'", RecyclerView.class);
        target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherRFQFragment target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rfqOtherRV = null;
        target.placeholderNotFoundLL = null;
    }
}
