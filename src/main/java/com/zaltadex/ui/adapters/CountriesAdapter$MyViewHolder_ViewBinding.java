/*
 * Connects a CountriesAdapter.MyViewHolder to the text view in its row and later detaches it. The
 * constructor finds the view by id and stores it in countryTV, failing if it is missing or of
 * another type. unbind clears that field again and works only once per binding.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CountriesAdapter$MyViewHolder_ViewBinding implements Unbinder {

  /**
   * Holds the holder until unbind; null afterwards marks the bindings as already cleared.
   */
  private CountriesAdapter.MyViewHolder target;

  @UiThread
  public CountriesAdapter$MyViewHolder_ViewBinding(CountriesAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.countryTV = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsTV, "field 'countryTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountriesAdapter.MyViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryTV = null;
  }
}
