/*
 * Fills the view fields of a PackagesAdapter.MyViewHolder from a package card layout, and clears
 * them again when asked. The constructor looks up each of seven views by resource id under the
 * given root view and stores it in the matching holder field. unbind later nulls those same
 * fields. The target reference is the only state: the constructor sets it and the first unbind
 * clears it, so a second unbind throws.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class PackagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.MyViewHolder target;

  @UiThread
  public PackagesAdapter$MyViewHolder_ViewBinding(PackagesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of a different type, throws here with the
    // quoted field name in the message instead of leaving the field null.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.packageItemTitleTV, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.packageItemPriceTV, "field 'priceTV'", TextView.class);
    target.moreTitleTV = Utils.findRequiredViewAsType(source, R.id.packageItemMoreTitleTV, "field 'moreTitleTV'", TextView.class);
    target.moreIconIv = Utils.findRequiredViewAsType(source, R.id.packageItemMoreIconIV, "field 'moreIconIv'", ImageView.class);
    target.moreRV = Utils.findRequiredViewAsType(source, R.id.packageItemMoreRV, "field 'moreRV'", RecyclerView.class);
    target.subscribeTV = Utils.findRequiredViewAsType(source, R.id.packageItemSubscribeTV, "field 'subscribeTV'", TextView.class);
    target.moreLL = Utils.findRequiredViewAsType(source, R.id.packageItemMoreLL, "field 'moreLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails at the check above
    // rather than touching the holder again.
    this.target = null;

    target.titleTV = null;
    target.priceTV = null;
    target.moreTitleTV = null;
    target.moreIconIv = null;
    target.moreRV = null;
    target.subscribeTV = null;
    target.moreLL = null;
  }
}
