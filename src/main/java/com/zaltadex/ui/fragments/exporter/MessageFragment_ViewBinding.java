/*
 * Binds the message fragment's list, tab layout and no-data placeholder to views in its inflated
 * layout, and clears them again on unbind; this binding adds no click handlers.
 */
package com.zaltadex.ui.fragments.exporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltadex.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, naming the field
        // in the error.
        target.messageRV = Utils.findRequiredViewAsType(source, R.id.listRV, "field 'messageRV'", RecyclerView.class);
        target.messageTL = Utils.findRequiredViewAsType(source, R.id.messages_tabs, "field 'messageTL'", TabLayout.class);
        target.noDataLL = Utils.findRequiredViewAsType(source, R.id.placeholderNoDataLL, "field 'noDataLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // Calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping its views after they are destroyed.
        target.messageRV = null;
        target.messageTL = null;
        target.noDataLL = null;
    }
}
