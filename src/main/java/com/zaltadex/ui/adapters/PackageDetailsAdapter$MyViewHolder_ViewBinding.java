/*
 * Connects a PackageDetailsAdapter.MyViewHolder to the title and description text views of its row
 * and detaches them again. The constructor finds both views by id and type, failing if either is
 * absent. unbind clears both fields and throws if called twice.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class PackageDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private PackageDetailsAdapter.MyViewHolder target;

  @UiThread
  public PackageDetailsAdapter$MyViewHolder_ViewBinding(PackageDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both lookups fail at once if the row layout changes either id or view type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.packageDetailsItemTitleTV, "field 'titleTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.packageDetailsItemDescTV, "field 'descTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailsAdapter.MyViewHolder target = this.target;
    // A holder whose bindings are already cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.descTV = null;
  }
}
