/*
 * Connects SelectThemeActivity's annotated views and its publish click to a root view, and
 * releases them on unbind. The publish view serves as both the publishTV field and the source of
 * the publishStore click. So it is looked up once, checked against TextView and given a debouncing
 * listener. The RecyclerView and the EditText are found and cast in one step each. unbind nulls
 * every field, detaches the listener, and throws if called again.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class SelectThemeActivity_ViewBinding implements Unbinder {
  private SelectThemeActivity target;

  private View publishView;

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectThemeActivity_ViewBinding(final SelectThemeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and its description names both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.selectThemePublishTV, "field 'publishTV' and method 'publishStore'");
    // castView checks that the found view really is a TextView before assigning it.
    target.publishTV = Utils.castView(view, R.id.selectThemePublishTV, "field 'publishTV'", TextView.class);
    // Kept so unbind can detach the listener.
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishStore();
      }
    });
    target.themesRV = Utils.findRequiredViewAsType(source, R.id.selectThemeThemeRV, "field 'themesRV'", RecyclerView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.selectThemeNameET, "field 'nameET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishTV = null;
    target.themesRV = null;
    target.nameET = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
