/*
 * Connects a CountriesCheckBoxAdapter.CheckBoxVH to the check box in its row and later detaches
 * it. The constructor finds the view by id and stores it in checkBox, failing if it is missing or
 * not a CheckBox. unbind clears the field and may run only once.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CountriesCheckBoxAdapter$CheckBoxVH_ViewBinding implements Unbinder {

  /**
   * Null once unbind has run; that is what makes a second unbind throw.
   */
  private CountriesCheckBoxAdapter.CheckBoxVH target;

  @UiThread
  public CountriesCheckBoxAdapter$CheckBoxVH_ViewBinding(CountriesCheckBoxAdapter.CheckBoxVH target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsCB, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountriesCheckBoxAdapter.CheckBoxVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
