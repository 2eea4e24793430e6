/*
 * Connects the views of a ServicesAdapter.MyViewHolder to a service card layout and releases them
 * later. The constructor finds three text views and one image view by resource id and stores each
 * in its holder field. unbind nulls them again. Because target is cleared on the first unbind, any
 * second call throws.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ServicesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ServicesAdapter.MyViewHolder target;

  @UiThread
  public ServicesAdapter$MyViewHolder_ViewBinding(ServicesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.serviceItemTitleTV, "field 'titleTv'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.serviceItemDescTV, "field 'descTV'", TextView.class);
    target.priceRangeTV = Utils.findRequiredViewAsType(source, R.id.serviceItemPriceRangeTV, "field 'priceRangeTV'", TextView.class);
    // Each lookup is required, so a layout missing one of these ids fails here, naming the field
    // in the message.
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.serviceItemPhotoIV, "field 'photoIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesAdapter.MyViewHolder target = this.target;
    // A null target shows bindings were already cleared, so a repeat unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTV = null;
    target.priceRangeTV = null;
    target.photoIV = null;
  }
}
