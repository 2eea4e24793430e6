/*
 * Binds the photo and selection-icon views of a ThemeAdapter.MyViewHolder and clears them on
 * unbind. Both lookups are required, so an item layout missing either id fails as soon as the
 * holder is created, and calling unbind twice throws IllegalStateException.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.MyViewHolder target;

  @UiThread
  public ThemeAdapter$MyViewHolder_ViewBinding(ThemeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.themeItemPhotoIV, "field 'photo'", ImageView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.themeItemSelectIconIV, "field 'selectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.selectIcon = null;
  }
}
