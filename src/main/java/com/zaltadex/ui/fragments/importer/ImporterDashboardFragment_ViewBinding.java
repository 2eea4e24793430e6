/*
 * Sets and clears ImporterDashboardFragment's two view fields. The constructor finds each view by
 * id in the inflated layout and casts it, throwing if either is missing, and unbind nulls both.
 * unbind may run once; since no listeners are attached, nothing else needs releasing.
 */
package com.zaltadex.ui.fragments.importer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ImporterDashboardFragment_ViewBinding implements Unbinder
{
    private ImporterDashboardFragment target;

    @UiThread
    public ImporterDashboardFragment_ViewBinding(ImporterDashboardFragment target, View source)
    {
        this.target = target;

        target.newProductsTV = Utils.findRequiredViewAsType(
                source, R.id.importerDashNewProductTV, "field 'newProductsTV'", TextView.class);
        target.productsRV = Utils.findRequiredViewAsType(
                source, R.id.importerDashNewProductRV, "field 'productsRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ImporterDashboardFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.newProductsTV = null;
        target.productsRV = null;
    }
}
