/*
 * Wires a MultipleCountrySelectBottomSheet to its inflated view. The constructor fills
 * recyclerView and doneTV by id and sends debounced clicks on the done view to getCheckedItems.
 * unbind clears those fields and the click listener. A missing required view makes its lookup
 * throw, and unbind works only once.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class MultipleCountrySelectBottomSheet_ViewBinding implements Unbinder {
  private MultipleCountrySelectBottomSheet target;

  private View view2131296404;

  @UiThread
  public MultipleCountrySelectBottomSheet_ViewBinding(final MultipleCountrySelectBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the same view is cast into doneTV
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.bottomSheetDoneTV, "field 'doneTV' and method 'getCheckedItems'");
    target.doneTV = Utils.castView(view, R.id.bottomSheetDoneTV, "field 'doneTV'", TextView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getCheckedItems();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleCountrySelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.doneTV = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
