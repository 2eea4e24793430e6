/*
 * Binds PackageActivity's RecyclerView field to the view with id listRV, found under the window's
 * decor view unless a root view is passed. The required lookup throws if the view is absent or of
 * another type. unbind nulls the field and forgets the target, so a second call throws
 * IllegalStateException.
 */
package com.zaltadex.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class PackageActivity_ViewBinding implements Unbinder {
  private PackageActivity target;

  @UiThread
  public PackageActivity_ViewBinding(PackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageActivity_ViewBinding(PackageActivity target, View source) {
    this.target = target;

    target.packageRV = Utils.findRequiredViewAsType(source, R.id.listRV, "field 'packageRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageRV = null;
  }
}
