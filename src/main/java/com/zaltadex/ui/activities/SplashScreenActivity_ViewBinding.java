/*
 * Binds the splash activity's logo ImageView to its logoIV field, and clears the field on unbind.
 * findRequiredViewAsType fails if splashScreenLogo is missing or is not an ImageView. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.logoIV = Utils.findRequiredViewAsType(source, R.id.splashScreenLogo, "field 'logoIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.logoIV = null;
  }
}
