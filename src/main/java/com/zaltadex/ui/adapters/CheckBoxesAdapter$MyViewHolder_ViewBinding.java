/*
 * Finds the checkbox for one row and stores it in the holder, and unbind clears it. The lookup
 * throws if the row layout lacks the id or the view is not a CheckBox. Unbinding a second time
 * throws.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CheckBoxesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckBoxesAdapter.MyViewHolder target;

  @UiThread
  public CheckBoxesAdapter$MyViewHolder_ViewBinding(CheckBoxesAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsCB, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBoxesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.checkBox = null;
  }
}
