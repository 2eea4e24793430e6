/*
 * Connects the views of an RfqsAdapter.MyViewHolder to an RFQ card layout and releases them later.
 * The constructor finds four text views and two image views by resource id and stores each in its
 * holder field. unbind nulls them all. target is cleared on the first unbind, so a second call
 * throws.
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

public class RfqsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RfqsAdapter.MyViewHolder target;

  @UiThread
  public RfqsAdapter$MyViewHolder_ViewBinding(RfqsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.rfqItemNameTV, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.rfqItemDescTV, "field 'descTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.rfqItemStatusTV, "field 'statusTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.rfqItemUnitTV, "field 'unitTv'", TextView.class);
    target.flagIV = Utils.findRequiredViewAsType(source, R.id.rfqItemFlagIV, "field 'flagIV'", ImageView.class);
    // Each lookup is required. A missing id or a wrong view type throws at once, with the quoted
    // field name in the message.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.rfqItemPhotoIV, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RfqsAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran. The check stops a second call from reaching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.descTv = null;
    target.statusTv = null;
    target.unitTv = null;
    target.flagIV = null;
    target.photoIv = null;
  }
}
