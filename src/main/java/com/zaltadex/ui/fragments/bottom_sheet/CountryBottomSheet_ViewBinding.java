/*
 * Wires a CountryBottomSheet to its inflated view. The constructor looks up the required
 * RecyclerView by id and stores it in the target's recyclerView field, then sends debounced clicks
 * on the done view to setResult. unbind undoes both steps, and it may run only once per binding.
 */
package com.zaltadex.ui.fragments.bottom_sheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class CountryBottomSheet_ViewBinding implements Unbinder {
  private CountryBottomSheet target;

  /**
   * Done view, kept so unbind can take its click listener off again.
   */
  private View view2131296404;

  @UiThread
  public CountryBottomSheet_ViewBinding(final CountryBottomSheet target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetItemsRV, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottomSheetDoneTV, "method 'setResult'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryBottomSheet target = this.target;
    // target is cleared before the views are touched, so a second unbind fails here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
