/*
 * Connects NotificationActivity's three view fields to the views with matching ids, looked up
 * under the activity window's decor view by default or under a given root. Each lookup is required
 * and typed, so binding throws if a view is missing or of another type. unbind clears the fields
 * and the stored target, and calling it a second time throws IllegalStateException.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.messageRV = Utils.findRequiredViewAsType(source, R.id.listRV, "field 'messageRV'", RecyclerView.class);
    target.messageTL = Utils.findRequiredViewAsType(source, R.id.messages_tabs, "field 'messageTL'", TabLayout.class);
    target.noDataLL = Utils.findRequiredViewAsType(source, R.id.placeholderNoDataLL, "field 'noDataLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.messageRV = null;
    target.messageTL = null;
    target.noDataLL = null;
  }
}
