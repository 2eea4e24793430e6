/*
 * Connects CategoryBottomSheet to its inflated layout. The constructor looks up the list, title
 * and top-bar views by id into the sheet's fields. It also attaches debouncing click listeners
 * that call setCategory on the done view and goBack on the back view. The two clickable views are
 * kept here so that unbind can detach their listeners. unbind nulls every field it set and may run
 * only once; a second call throws IllegalStateException.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CategoryBottomSheet_ViewBinding implements Unbinder {
  private CategoryBottomSheet target;

  private View doneTVView;

  private View backIVView;

  @UiThread
  public CategoryBottomSheet_ViewBinding(final CategoryBottomSheet target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.subCategorySheetTitle, "field 'textView'", TextView.class);
    target.topBarRL = Utils.findRequiredViewAsType(source, R.id.subCategoryNavigationRL, "field 'topBarRL'", RelativeLayout.class);
    View view;
    // The done view is not stored in the sheet; it is reached only through this click listener.
    view = Utils.findRequiredView(source, R.id.bottomSheetDoneTV, "method 'setCategory'");
    doneTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomSheetBackIV, "method 'goBack'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBottomSheet target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
    target.topBarRL = null;

    doneTVView.setOnClickListener(null);
    doneTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
