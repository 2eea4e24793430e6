/*
 * Connects the single text view of a RadioButtonsAdapter.MyViewHolder to its layout and releases
 * it later. The constructor finds the view by id and stores it; unbind nulls it and clears target,
 * so a second unbind throws.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class RadioButtonsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RadioButtonsAdapter.MyViewHolder target;

  @UiThread
  public RadioButtonsAdapter$MyViewHolder_ViewBinding(RadioButtonsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.itemRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsTV, "field 'itemRadioButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioButtonsAdapter.MyViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRadioButton = null;
  }
}
