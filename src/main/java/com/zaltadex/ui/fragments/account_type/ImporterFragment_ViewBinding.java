/*
 * Wires ImporterFragment to its layout. It assigns the five bound views and routes taps on the
 * choose label to chooseAccount. unbind clears those fields, detaches the listener and throws if
 * it is run twice.
 */
package com.zaltadex.ui.fragments.account_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ImporterFragment_ViewBinding implements Unbinder {
  private ImporterFragment target;

  /**
   * Held so that unbind can detach the click listener from the exact view it was attached to.
   */
  private View chooseAccountView;

  @UiThread
  public ImporterFragment_ViewBinding(final ImporterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the found view is of another type.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.accountTypeLayout, "field 'typeLayout'", LinearLayout.class);
    target.typeIV = Utils.findRequiredViewAsType(source, R.id.accountTypeIV, "field 'typeIV'", ImageView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.accountTypeTV, "field 'typeTV'", TextView.class);
    target.typeMessageTV = Utils.findRequiredViewAsType(source, R.id.accountMessageTV, "field 'typeMessageTV'", TextView.class);
    // Fetched once as a plain View, because it is both the chooseTV field and the view that
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.chooseAccountTV, "field 'chooseTV' and method 'chooseAccount'");
    target.chooseTV = Utils.castView(view, R.id.chooseAccountTV, "field 'chooseTV'", TextView.class);
    chooseAccountView = view;
    // The debouncing listener ignores taps that arrive before the current one has been handled on
    // the main thread, so a fast double tap reports "importer" once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImporterFragment target = this.target;
    // A repeat unbind throws here, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeLayout = null;
    target.typeIV = null;
    target.typeTV = null;
    target.typeMessageTV = null;
    target.chooseTV = null;

    // Without this, a tap after unbind would still call chooseAccount on a fragment whose views
    // are gone.
    chooseAccountView.setOnClickListener(null);
    chooseAccountView = null;
  }
}
