/*
 * Connects a MessagesAdapter.MyViewHolder to the seven views of a message card and detaches them
 * again. The constructor looks up each view by id and type, failing on the first one missing or of
 * the wrong class. unbind nulls every field it set and may run only once.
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

public class MessagesAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private MessagesAdapter.MyViewHolder target;

  @UiThread
  public MessagesAdapter$MyViewHolder_ViewBinding(MessagesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the card layout lacks the id or holds a different view type, so
    // a layout change shows up when the holder is created.
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.messageItemPhotoIV, "field 'photoIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.messageItemTitleTV, "field 'titleTV'", TextView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.messageItemUserNameTV, "field 'userNameTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.messageItemDescTV, "field 'descTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.messageItemTimeTV, "field 'timeTV'", TextView.class);
    target.seeMoreTV = Utils.findRequiredViewAsType(source, R.id.seeMoreTV, "field 'seeMoreTV'", TextView.class);
    target.replyIV = Utils.findRequiredViewAsType(source, R.id.replyIV, "field 'replyIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind throws.
    this.target = null;

    target.photoIV = null;
    target.titleTV = null;
    target.userNameTV = null;
    target.descTV = null;
    target.timeTV = null;
    target.seeMoreTV = null;
    target.replyIV = null;
  }
}
