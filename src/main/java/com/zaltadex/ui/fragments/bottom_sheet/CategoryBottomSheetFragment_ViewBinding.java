/*
 * Binds the category sheet's recyclerView field to bottomSheetItemsRV inside the given source
 * view, and clears it on unbind. A missing view, or one that is not a RecyclerView, makes the
 * constructor fail. unbind may be called only once; the second call throws IllegalStateException.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CategoryBottomSheetFragment_ViewBinding implements Unbinder {
  private CategoryBottomSheetFragment target;

  @UiThread
  public CategoryBottomSheetFragment_ViewBinding(CategoryBottomSheetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
  }
}
