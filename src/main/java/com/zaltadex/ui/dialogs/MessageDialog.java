/*
 * Shows an AlertDialog for writing a message to a message's sender and sends it through
 * MessagePresenter. The constructor fills the token and user id from the stored profile and then
 * shows the dialog at once, so creating the object is enough to display it. On send, non-blank
 * text is stored in the Message, a progress indicator appears and the presenter is called. The
 * SendMessageView callbacks then hide the progress and report the result with a toast.
 */
package com.zaltadex.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltadex.R;
import com.zaltadex.mvp.model.Message;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.post.MessagePost;
import com.zaltadex.mvp.presenter.MessagePresenter;
import com.zaltadex.mvp.presenter.SendMessageView;
import com.zaltadex.utilities.MyToast;
import com.zaltadex.utilities.ProgressDialog;
import com.zaltadex.utilities.helpers.PreferenceHelper;

public class MessageDialog implements SendMessageView {
    private static final String TAG = "MessageDialog";
    private AppCompatActivity activity;
    private Message message;
    private AlertDialog alertDialog;

    public MessageDialog(Context activity, Message message) {
        // The cast requires an AppCompatActivity; any other Context throws ClassCastException
        // here.
        this.activity = (AppCompatActivity) activity;
        this.message = message;
        getStoredUserProfile();
        showDialog();
    }

    private void getStoredUserProfile() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity);

        UserProfile userProfile = preferenceHelper.getUserProfile();

        // Writes profile data into the Message passed in, so the caller's object is changed; a
        // stored profile is assumed to exist.
        message.setToken(userProfile.getToken());
        message.setUserId(userProfile.getId());
    }

    private void showDialog() {
        View customView = activity.getLayoutInflater().inflate(R.layout.dialog_message_importer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(customView);

        TextView titleTV = customView.findViewById(R.id.messageTitleTV);
        EditText messageET = customView.findViewById(R.id.messageET);
        TextView cancelTV = customView.findViewById(R.id.messageCancelTV);
        TextView sendTV = customView.findViewById(R.id.messageSendTV);

        // "%s %s" joins the localized prefix and the sender's name with a single space.
        titleTV.setText(String.format("%s %s", activity.getString(R.string.send_message_to), message.getSenderName()));

        // The dialog is created before the listeners are wired, so the cancel listener can capture
        // it and the success callback can dismiss it.
        alertDialog = builder.create();

        sendTV.setOnClickListener(getSendOnclickListener(messageET));
        cancelTV.setOnClickListener(getDismissDialogOnCLickListener(alertDialog));

        alertDialog.show();
    }

    private View.OnClickListener getSendOnclickListener(final EditText messageET) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String messageBody = messageET.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty and shows an
                // error on the field instead of calling the API.
                if (!messageBody.isEmpty()) {
                    message.setBody(messageBody);
                    callApiToSendMessage();
                } else {
                    messageET.setError(activity.getString(R.string.please_enter_message));
                }
            }
        };
    }

    private View.OnClickListener getDismissDialogOnCLickListener(final AlertDialog alertDialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        };
    }

    private void callApiToSendMessage() {
        ProgressDialog.show(activity, false);
        // Passes the profile's user id and the message's sender id, along with a post built from
        // the token, subject and body.
        new MessagePresenter(this).sendMessage(message.getUserId(), message.getSenderId(), getMessagePost());
    }

    private MessagePost getMessagePost() {
        MessagePost messagePost = new MessagePost();
        messagePost.setApiToken(message.getToken());
        messagePost.setSubject(message.getSubject());
        messagePost.setBody(message.getBody());
        return messagePost;
    }

    @Override
    public void onMessageSentSuccess() {
        ProgressDialog.dismiss();
        // Only success closes the compose dialog; both error callbacks leave it open with the
        // typed text.
        alertDialog.dismiss();
        MyToast.show(activity, activity.getString(R.string.message_sent), false);
    }

    @Override
    public void onMessageError(String errorMessage) {
        dismissDialogAndShowError("onMessageError", errorMessage);
    }

    @Override
    public void onMessageThrowable(Throwable throwable) {
        // Handled the same way as an API error, using the throwable's message text.
        dismissDialogAndShowError("onMessageThrowable", throwable.getMessage());
    }

    /**
     * Hides the progress indicator, shows errorMessage in a toast, and logs it tagged with the
     * callback name passed in source.
     */
    private void dismissDialogAndShowError(String source, String errorMessage) {
        ProgressDialog.dismiss();
        MyToast.show(activity, errorMessage, true);
        Log.e(TAG, source + ": " + errorMessage);
    }
}
