/*
 * Wires a SubCategoryBottomSheet to its inflated view. The constructor fills recyclerView,
 * textView and topBarRL by id and attaches debounced click listeners that send the done view to
 * setCategory and the back view to goBack. unbind nulls the three fields and detaches both
 * listeners, and it throws if called a second time.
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

public class SubCategoryBottomSheet_ViewBinding implements Unbinder {
  private SubCategoryBottomSheet target;

  /**
   * Done view, kept so unbind can remove its listener.
   */
  private View view2131296404;

  /**
   * Back view, kept for the same reason.
   */
  private View view2131296403;

  @UiThread
  public SubCategoryBottomSheet_ViewBinding(final SubCategoryBottomSheet target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.subCategorySheetTitle, "field 'textView'", TextView.class);
    target.topBarRL = Utils.findRequiredViewAsType(source, R.id.subCategoryNavigationRL, "field 'topBarRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomSheetDoneTV, "method 'setCategory'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomSheetBackIV, "method 'goBack'");
    view2131296403 = view;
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
    SubCategoryBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view cleanup, so a repeated unbind fails at the check above
    // instead of touching the views again.
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
    target.topBarRL = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
