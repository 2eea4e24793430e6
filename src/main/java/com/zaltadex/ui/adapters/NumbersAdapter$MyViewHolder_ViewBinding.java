/*
 * Connects a NumbersAdapter.MyViewHolder to a number row's code field, number field, remove icon
 * and text input layout, then detaches them. Each view is found by id and type, and the
 * constructor fails if any is missing. unbind clears all four fields and may run only once.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class NumbersAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private NumbersAdapter.MyViewHolder target;

  @UiThread
  public NumbersAdapter$MyViewHolder_ViewBinding(NumbersAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.codeET = Utils.findRequiredViewAsType(source, R.id.numberListItemCodeET, "field 'codeET'", EditText.class);
    target.numberET = Utils.findRequiredViewAsType(source, R.id.numberListItemET, "field 'numberET'", EditText.class);
    target.removeIV = Utils.findRequiredViewAsType(source, R.id.numberListItemRemoveIV, "field 'removeIV'", ImageView.class);
    // The layout wraps the number field; the adapter later sets its hint to mobile or telephone.
    target.numberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.NumberListItemTIL, "field 'numberTextInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumbersAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the bindings cleared before the fields are nulled, so another call throws.
    this.target = null;

    target.codeET = null;
    target.numberET = null;
    target.removeIV = null;
    target.numberTextInputLayout = null;
  }
}
