/*
 * Connects RejectedActivity's annotated fields and its edit click to views found under a root
 * view, and undoes that on unbind. The constructor looks up each view by id; if a required view is
 * missing, ButterKnife throws with the given field or method description. The edit click is
 * wrapped in a debouncing listener that filters out rapid repeat taps. unbind clears the fields
 * and the listener and may run only once.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class RejectedActivity_ViewBinding implements Unbinder {
  private RejectedActivity target;

  private View rejectedEditView;

  @UiThread
  public RejectedActivity_ViewBinding(RejectedActivity target) {
    // Uses the window's decor view so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RejectedActivity_ViewBinding(final RejectedActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.rejectedTitleTV, "field 'titleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.rejectedDescriptionTV, "field 'descriptionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rejectedEditTV, "method 'edit'");
    // Kept so unbind can remove the click listener later.
    rejectedEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail fast with the exception above.
    this.target = null;

    target.titleTV = null;
    target.descriptionTV = null;

    rejectedEditView.setOnClickListener(null);
    rejectedEditView = null;
  }
}
