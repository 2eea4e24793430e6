/*
 * Finds the text view for one category row and stores it in the holder, and unbind clears it. The
 * lookup throws if the row layout lacks the id or the view is not a TextView. Unbinding a second
 * time throws.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CategoriesAdapter$CategoriesVH_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoriesVH target;

  @UiThread
  public CategoriesAdapter$CategoriesVH_ViewBinding(CategoriesAdapter.CategoriesVH target, View source) {
    this.target = target;

    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsTV, "field 'categoryTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.CategoriesVH target = this.target;
    // The target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
  }
}
