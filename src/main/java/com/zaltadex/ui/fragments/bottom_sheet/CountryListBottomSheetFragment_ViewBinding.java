/*
 * Binds the country list sheet's recyclerView field to bottomSheetItemsRV inside the given source
 * view, the same id the other sheets use, and clears it on unbind. A missing or wrongly typed view
 * makes the constructor fail. unbind may be called only once.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CountryListBottomSheetFragment_ViewBinding implements Unbinder {
  private CountryListBottomSheetFragment target;

  @UiThread
  public CountryListBottomSheetFragment_ViewBinding(CountryListBottomSheetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
  }
}
