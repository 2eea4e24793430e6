/*
 * Looks up ThemeSelectFragment's name field, publish label and theme list in its inflated layout
 * and assigns them to the fragment; unbind sets the three fields back to null.
 */
package com.zaltadex.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ThemeSelectFragment_ViewBinding implements Unbinder {
  private ThemeSelectFragment target;

  @UiThread
  public ThemeSelectFragment_ViewBinding(ThemeSelectFragment target, View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type, so fragment_store_creation must
    // contain all three views.
    target.publishTV = Utils.findRequiredViewAsType(source, R.id.storeCreatePublishTV, "field 'publishTV'", TextView.class);
    target.themeRV = Utils.findRequiredViewAsType(source, R.id.storeCreateThemeRV, "field 'themeRV'", RecyclerView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.storeCreateNameET, "field 'nameET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSelectFragment target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishTV = null;
    target.themeRV = null;
    target.nameET = null;
  }
}
