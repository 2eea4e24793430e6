/*
 * Connects the views of a ProductAdapter.MyViewHolder to a product card layout and releases them
 * later. The constructor finds five views by resource id under the root view and assigns each to
 * its holder field. unbind nulls the same fields. Because target is cleared on the first unbind,
 * any second call throws IllegalStateException.
 */
package com.zaltadex.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.MyViewHolder target;

  @UiThread
  public ProductAdapter$MyViewHolder_ViewBinding(ProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.photoIV = Utils.findRequiredViewAsType(source, R.id.productItemPhotoIV, "field 'photoIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.productItemTitleTV, "field 'titleTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.productItemDescTV, "field 'descTV'", TextView.class);
    target.priceRangeTV = Utils.findRequiredViewAsType(source, R.id.productItemPriceRangeTV, "field 'priceRangeTV'", TextView.class);
    // The weight view id feeds the field named quantityTV. The adapter writes the quantity and its
    // unit into it.
    target.quantityTV = Utils.findRequiredViewAsType(source, R.id.productItemWeightTV, "field 'quantityTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran. Failing here stops a repeat call from touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIV = null;
    target.titleTV = null;
    target.descTV = null;
    target.priceRangeTV = null;
    target.quantityTV = null;
  }
}
