/*
 * Binds the title, icon and section views of a SliderMenuAdapter.MyViewHolder from its item view
 * and clears them on unbind. Each lookup is optional, so a layout that lacks one of the ids leaves
 * that field null instead of throwing.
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

public class SliderMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SliderMenuAdapter.MyViewHolder target;

  @UiThread
  public SliderMenuAdapter$MyViewHolder_ViewBinding(SliderMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.titleTV = Utils.findOptionalViewAsType(source, R.id.navMenuTitleTV, "field 'titleTV'", TextView.class);
    target.iconIV = Utils.findOptionalViewAsType(source, R.id.navMenuIconIV, "field 'iconIV'", ImageView.class);
    target.sectionTV = Utils.findOptionalViewAsType(source, R.id.navSectionTitleTV, "field 'sectionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderMenuAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.iconIV = null;
    target.sectionTV = null;
  }
}
