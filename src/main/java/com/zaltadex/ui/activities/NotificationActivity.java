/*
 * Shows the signed-in user's messages in two tabs, inbox and sent, in a RecyclerView. Selecting or
 * reselecting a tab sets fromInbox, shows a progress dialog and asks a new MessagePresenter for
 * that list, using the id and token of the UserProfile read from preferences. The presenter
 * answers through the MessageView callbacks. onGetMessages swaps in a fresh adapter or the empty
 * placeholder, and the two error callbacks dismiss the dialog, show a toast and log. userProfile
 * must be loaded before the first tab selection, because both requests read it.
 */
package com.zaltadex.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.MessageResponse;
import com.zaltadex.mvp.presenter.MessagePresenter;
import com.zaltadex.mvp.view.MessageView;
import com.zaltadex.ui.adapters.MessagesAdapter;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.List;

public class NotificationActivity extends AppCompatActivity implements MessageView, MessagesAdapter.OnClick {

    private static final String TAG = "NotificationActivity";

    @BindView(R.id.listRV)
    RecyclerView messageRV;

    @BindView(R.id.messages_tabs)
    TabLayout messageTL;

    @BindView(R.id.placeholderNoDataLL)
    LinearLayout noDataLL;

    private MessagesAdapter messagesAdapter;

    /**
     * Last list delivered by onGetMessages. seeMoreOnClick indexes into it and hands it back to
     * the adapter, so it must match what the adapter is showing.
     */
    private List<MessageResponse> messageResponseList;
    private UserProfile userProfile;
    /**
     * Set just before each request and read when the response arrives, so MessagesAdapter knows
     * whether its list is the inbox (true) or sent messages (false).
     */
    private boolean fromInbox = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_messages);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initUI() {
        // Loaded first because the tab selection at the end of this method starts a request that
        // reads its id and token.
        userProfile = new PreferenceHelper(this).getUserProfile();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.notification));
        }
        setupTabLayout();
        getStoredUser();
        // The first tab added to an empty TabLayout is selected as it is added, before the
        // listener exists, so this call arrives as onTabReselected. That is why the reselect
        // callback also loads data; this line starts the first inbox load.
        messageTL.getTabAt(0).select();
    }

    //setup the tabs and listen when the user select specific tab
    private void setupTabLayout() {
        messageTL.addTab(messageTL.newTab().setText(R.string.inbox));
        messageTL.addTab(messageTL.newTab().setText(R.string.sent));

        // Tab position decides the request: 0 is the inbox, and any other position is sent
        // messages.
        messageTL.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // show incoming messages because this is the first tab
                    callApiToGetInboxMessages();
                } else {
                    // show sent messages
                    callApiToGetSentMessages();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting reloads the same list, so tapping the current tab refreshes it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // show incoming messages because this is the first tab
                    callApiToGetInboxMessages();
                } else {
                    // show sent messages
                    callApiToGetSentMessages();
                }
            }
        });
    }

    private void getStoredUser() {
        userProfile = new PreferenceHelper(this).getUserProfile();
    }

    //Get messages inbox from API
    private void callApiToGetInboxMessages() {
        ProgressDialog.show(this, false);
        fromInbox = true; // passed to the MessagesAdapter
        MessagePresenter messagePresenter = new MessagePresenter(this);
        messagePresenter.getInboxMessages(userProfile.getId(), userProfile.getToken());
    }

    //Get messages sent from API
    private void callApiToGetSentMessages() {
        ProgressDialog.show(this, false);
        fromInbox = false;// passed to the MessagesAdapter
        MessagePresenter messagePresenter = new MessagePresenter(this);
        messagePresenter.getSentMessages(userProfile.getId(), userProfile.getToken());
    }

    /**
     * This method is used for successful response for messages
     *
     * @param messageResponseList return all messages
     */
    @Override
    public void onGetMessages(List<MessageResponse> messageResponseList) {
        ProgressDialog.dismiss();
        // Kept so later expand clicks can find the message by adapter position.
        this.messageResponseList = messageResponseList;

        // check if list is empty or not
        if (messageResponseList.isEmpty()) {
            // An empty list hides the RecyclerView and shows the placeholder; the adapter below is
            // still attached with no rows. The list must be non-null because isEmpty is called on
            // it.
            messageRV.setVisibility(View.GONE);
            noDataLL.setVisibility(View.VISIBLE);
        } else {
            messageRV.setVisibility(View.VISIBLE);
            noDataLL.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are created on each response, so switching tabs
        // replaces the previous list instead of updating it.
        messagesAdapter = new MessagesAdapter(this, messageResponseList, fromInbox, this);
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(messagesAdapter);
    }

    @Override
    public void seeMoreOnClick(int position) {
        // position comes from the adapter and indexes the list from the latest onGetMessages.
        // Setting expand and passing the list back makes the adapter redraw that message expanded.
        messageResponseList.get(position).setExpand(true);
        messagesAdapter.notifyDataChanged(messageResponseList);
    }

    /**
     * @param throwable This method is used when we have response error
     */
    @Override
    public void onGetMessagesThrowable(Throwable throwable) {
        dismissDialogAndShowError("onGetMessagesError", throwable.getMessage());
    }

    /**
     * @param message This method is used when we have response error
     */
    @Override
    public void onGetMessagesError(String message) {
        dismissDialogAndShowError("onGetMessagesError", message);
    }

    /**
     * Shared by both error callbacks: it hides the progress dialog opened by the request, shows
     * the message as a toast and logs it under the given method label.
     */
    private void dismissDialogAndShowError(String method, String message) {
        ProgressDialog.dismiss();
        MyToast.show(this, message, true);
        Log.e(TAG, method + ": " + message);
    }
}
