/*
 * Binds OtherProductsFragment's product list and not-found placeholder from the inflated layout
 * and clears both in unbind. A missing id, or a view of the wrong type, makes the constructor
 * throw.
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

public class OtherProductsFragment_ViewBinding implements Unbinder {
  private OtherProductsFragment target;

  @UiThread
  public OtherProductsFragment_ViewBinding(OtherProductsFragment target, View source) {
    this.target = target;

    target.productOtherRV = Utils.findRequiredViewAsType(source, R.id.exporterProductOtherRV, "field 'productOtherRV'", RecyclerView.class);
    target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProductsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productOtherRV = null;
    target.placeholderNotFoundLL = null;
  }
}
