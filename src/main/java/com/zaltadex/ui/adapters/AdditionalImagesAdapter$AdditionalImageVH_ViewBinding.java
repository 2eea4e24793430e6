/*
 * Finds the image and close icon for one image row and stores them in the holder, and unbind
 * clears them again. The lookups throw if the row layout lacks either id or it has the wrong type.
 * The binding can be unbound only once.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class AdditionalImagesAdapter$AdditionalImageVH_ViewBinding implements Unbinder {
  private AdditionalImagesAdapter.AdditionalImageVH target;

  @UiThread
  public AdditionalImagesAdapter$AdditionalImageVH_ViewBinding(AdditionalImagesAdapter.AdditionalImageVH target,
      View source) {
    this.target = target;

    target.itemIV = Utils.findRequiredViewAsType(source, R.id.imageItemIV, "field 'itemIV'", ImageView.class);
    target.closeIV = Utils.findRequiredViewAsType(source, R.id.imageItemCloseIV, "field 'closeIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalImagesAdapter.AdditionalImageVH target = this.target;
    // A second unbind throws here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIV = null;
    target.closeIV = null;
  }
}
