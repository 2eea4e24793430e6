/*
 * Connects BottomSheetFragment to its inflated layout. The constructor looks up the list and done
 * views by id, stores them in the fragment's fields, and sends done clicks through a debouncing
 * listener to getCheckedItems. unbind clears those fields and the listener and may run only once;
 * a second call throws IllegalStateException.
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

public class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  private View doneTVView;

  @UiThread
  public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click hookup; doneTVView keeps the view so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bottomSheetDoneTV, "field 'doneTV' and method 'getCheckedItems'");
    target.doneTV = Utils.castView(view, R.id.bottomSheetDoneTV, "field 'doneTV'", TextView.class);
    doneTVView = view;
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
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.doneTV = null;

    doneTVView.setOnClickListener(null);
    doneTVView = null;
  }
}
