/*
 * Binds the account-choice screen's pager and tab-dot indicator into ChooseAccountActivity by id
 * and clears them again in unbind. The single-argument constructor uses the window's decor view,
 * so the layout must already be set. unbind can run once; a repeated call throws because target is
 * already null.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ChooseAccountActivity_ViewBinding implements Unbinder {
  private ChooseAccountActivity target;

  @UiThread
  public ChooseAccountActivity_ViewBinding(ChooseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAccountActivity_ViewBinding(ChooseAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw at once, naming the
    // field in the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.chooseAccountPager, "field 'pager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabDots = null;
  }
}
