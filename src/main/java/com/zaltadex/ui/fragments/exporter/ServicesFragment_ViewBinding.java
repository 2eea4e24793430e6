/*
 * Connects a ServicesFragment to the views of its inflated layout and later undoes that link. The
 * constructor looks up each required view by id, casts it to its expected type and stores it in
 * the fragment's fields. Five of those views, the four status text views and the add button, also
 * get a debounced click listener that calls a fragment method. Those five views are kept in this
 * object so unbind can detach their listeners. unbind may run only once after construction; it
 * clears the fragment's view fields and the listeners, and a second call throws.
 */
package com.zaltadex.ui.fragments.exporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class ServicesFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private ServicesFragment target;
    /**
     * The views that carry click listeners are held here so unbind can still reach them after the
     * fragment's own fields are cleared.
     */
    private View allTVView;
    private View approvedTVView;
    private View rejectedTVView;
    private View pendingTVView;
    private View addFabView;

    @UiThread
    public ServicesFragment_ViewBinding(final ServicesFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id. The description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.servicesAllTV, "field 'allTV' and method 'showALLServices'");
        target.allTV = Utils.castView(view, R.id.servicesAllTV, "field 'allTV'", TextView.class);
        this.allTVView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
        // handled, so a double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showALLServices();
            }
        });
        view = Utils.findRequiredView(source, R.id.servicesApprovedTV, "field 'approvedTV' and method 'showApprovedServices'");
        target.approvedTV = Utils.castView(view, R.id.servicesApprovedTV, "field 'approvedTV'", TextView.class);
        this.approvedTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showApprovedServices();
            }
        });
        view = Utils.findRequiredView(source, R.id.servicesRejectedTV, "field 'rejectedTV' and method 'showRejectedServices'");
        target.rejectedTV = Utils.castView(view, R.id.servicesRejectedTV, "field 'rejectedTV'", TextView.class);
        this.rejectedTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showRejectedServices();
            }
        });
        view = Utils.findRequiredView(source, R.id.servicesPendingTV, "field 'pendingTV' and method 'showPendingServices'");
        target.pendingTV = Utils.castView(view, R.id.servicesPendingTV, "field 'pendingTV'", TextView.class);
        this.pendingTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showPendingServices();
            }
        });
        // These three views only need finding and casting, with no listener, so no separate
        // reference to them is kept.
        target.servicesTitleTV = Utils.findRequiredViewAsType(source, R.id.servicesFragmentTitleTV, "field 'servicesTitleTV'", TextView.class);
        target.servicesRV = Utils.findRequiredViewAsType(source, R.id.servicesRV, "field 'servicesRV'", RecyclerView.class);
        target.statusScrollView = Utils.findRequiredViewAsType(source, R.id.servicesStatusSV, "field 'statusScrollView'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.servicesAddFAB, "field 'addFab' and method 'addNewService'");
        target.addFab = Utils.castView(view, R.id.servicesAddFAB, "field 'addFab'", FloatingActionButton.class);
        this.addFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.addNewService();
            }
        });
        target.placeholderNotFoundLL = Utils.findRequiredViewAsType(source, R.id.placeholderNotFoundLL, "field 'placeholderNotFoundLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ServicesFragment target = this.target;
        // A second unbind throws instead of passing silently, because the target was already
        // cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so any later call reaches the check above.
        this.target = null;
        target.allTV = null;
        target.approvedTV = null;
        target.rejectedTV = null;
        target.pendingTV = null;
        target.servicesTitleTV = null;
        target.servicesRV = null;
        target.statusScrollView = null;
        target.addFab = null;
        target.placeholderNotFoundLL = null;
        // Each anonymous listener captures the fragment. Removing the listeners stops the views
        // from keeping the fragment reachable after unbinding.
        this.allTVView.setOnClickListener(null);
        this.allTVView = null;
        this.approvedTVView.setOnClickListener(null);
        this.approvedTVView = null;
        this.rejectedTVView.setOnClickListener(null);
        this.rejectedTVView = null;
        this.pendingTVView.setOnClickListener(null);
        this.pendingTVView = null;
        this.addFabView.setOnClickListener(null);
        this.addFabView = null;
    }
}
