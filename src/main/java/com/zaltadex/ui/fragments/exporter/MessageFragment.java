/*
 * Lists the user's messages under two tabs, inbox and sent, with a notification action in the
 * toolbar. Selecting or reselecting a tab shows a progress dialog, records in fromInbox which list
 * was asked for, and requests it with the stored profile's id and token. The presenter answers
 * through onGetMessages or one of two error callbacks. onGetMessages rebuilds the adapter with
 * fromInbox and switches between the list and a no-data placeholder. The adapter calls back into
 * seeMoreOnClick to expand a single message.
 */
package com.zaltadex.ui.fragments.exporter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.MessageResponse;
import com.zaltadex.mvp.presenter.MessagePresenter;
import com.zaltadex.mvp.view.MessageView;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.ui.adapters.MessagesAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class MessageFragment extends Fragment implements MessageView, MessagesAdapter.OnClick {

    private static final String TAG = "MessageFragment";
    @BindView(R.id.listRV)
    RecyclerView messageRV;
    @BindView(R.id.messages_tabs)
    TabLayout messageTL;
    @BindView(R.id.placeholderNoDataLL)
    LinearLayout noDataLL;
    /**
     * Rebuilt on every result; seeMoreOnClick always refreshes the current instance.
     */
    MessagesAdapter messagesAdapter;
    private Toolbar actionBarToolBar;
    private UserProfile userProfile;
    private MessagePresenter presenter;
    /**
     * The same list is handed to the adapter, so positions reported by the adapter index directly
     * into it.
     */
    private List<MessageResponse> messageResponseList;
    /**
     * Set just before each request and passed to the adapter together with that request's result.
     */
    private boolean fromInbox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        ButterKnife.bind(this, view);
        actionBarToolBar = getActivity().findViewById(R.id.toolbar);
        initUI();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so the notification item is not added on top of them.
        menu.clear();
        inflater.inflate(R.menu.notification, menu);
        menuListener();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void menuListener() {
        actionBarToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menuNotification) {
                    startActivity(new Intent(getContext(), NotificationActivity.class));
                }
                return false;
            }
        });
    }

    private void initUI() {
        actionBarToolBar.setTitle(getString(R.string.messages));
        presenter = new MessagePresenter(this);
        setupTabLayout();
        setHasOptionsMenu(true);
        getStoredUser();
        // TabLayout auto-selects the first tab added, before the listener exists. Selecting it
        // again therefore fires onTabReselected, and that reselect handler is what loads the inbox
        // on open.
        messageTL.getTabAt(0).select();
    }

    private void setupTabLayout() {

        messageTL.addTab(messageTL.newTab().setText(R.string.inbox));
        messageTL.addTab(messageTL.newTab().setText(R.string.sent));

        messageTL.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the inbox tab added first; any other position is the sent tab.
                if (tab.getPosition() == 0) {
                    callApiToGetInboxMessages();
                } else {
                    callApiToGetSentMessages();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reloads the tab's list, which also covers the initial selection made in initUI.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    callApiToGetInboxMessages();
                } else {
                    callApiToGetSentMessages();
                }
            }
        });
    }


    private void getStoredUser() {
        userProfile = new PreferenceHelper(getContext()).getUserProfile();
    }

    /**
     * fromInbox must be set before the request so the result is shown with the right mode.
     */
    private void callApiToGetInboxMessages() {
        ProgressDialog.show(getContext(), false);
        fromInbox = true;
        presenter.getInboxMessages(userProfile.getId(), userProfile.getToken());
    }

    private void callApiToGetSentMessages() {
        ProgressDialog.show(getContext(), false);
        fromInbox = false;
        presenter.getSentMessages(userProfile.getId(), userProfile.getToken());
    }

    @Override
    public void onGetMessages(List<MessageResponse> messageResponseList) {
        ProgressDialog.dismiss();
        this.messageResponseList = messageResponseList;

        // An empty result hides the list and shows the placeholder; the adapter is still rebuilt
        // below.
        if (messageResponseList.isEmpty()) {
            messageRV.setVisibility(View.GONE);
            noDataLL.setVisibility(View.VISIBLE);
        } else {
            messageRV.setVisibility(View.VISIBLE);
            noDataLL.setVisibility(View.GONE);
        }
        messagesAdapter = new MessagesAdapter(getContext(), messageResponseList, fromInbox, this);
        messageRV.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRV.setAdapter(messagesAdapter);
    }

    /**
     * Marks the tapped message expanded and hands the whole list back so the adapter redraws it.
     */
    @Override
    public void seeMoreOnClick(int position) {
        messageResponseList.get(position).setExpand(true);
        messagesAdapter.notifyDataChanged(messageResponseList);
    }

    @Override
    public void onGetMessagesThrowable(Throwable e) {
        dismissDialogAndShowError("onGetMessagesError", e.getMessage());
    }

    @Override
    public void onGetMessagesError(String message) {
        dismissDialogAndShowError("onGetMessagesError", message);
    }

    /**
     * Shared by both failure callbacks: it closes the dialog shown by the tab request, toasts the
     * message and logs it.
     */
    private void dismissDialogAndShowError(String tag, String message) {
        ProgressDialog.dismiss();
        MyToast.show(getContext(), message, true);
        Log.e(TAG, tag + ": " + message);
    }

}
