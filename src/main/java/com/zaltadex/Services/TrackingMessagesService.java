/*
 * Each start reads the stored profile and asks MessagePresenter for the inbox, passing itself as
 * the view, so the reply comes back through one of the three MessageView callbacks below. On
 * success every message with a new id gets its own notification, the enlarged id set is saved and
 * the service stops. Both error callbacks only stop it and leave the saved ids alone, so those
 * messages are considered again on the next start.
 */
package com.zaltadex.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zaltadex.R;
import com.zaltadex.mvp.model.UserProfile;
import com.zaltadex.mvp.model.response.MessageResponse;
import com.zaltadex.mvp.presenter.MessagePresenter;
import com.zaltadex.mvp.view.MessageView;
import com.zaltadex.ui.activities.NotificationActivity;
import com.zaltadex.utilities.Constants;
import com.zaltadex.utilities.helpers.PreferenceHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Started by MainActivity's repeating alarm. Reads the signed-in user's inbox and posts a
 * notification, which opens NotificationActivity, for each message whose id it has not seen
 * before. The seen ids are kept in the app's preferences.
 */
public class TrackingMessagesService extends Service implements MessageView {

    /**
     * Channel id used from Android O on; the channel is created again on every result, which the
     * platform accepts for an id that already exists.
     */
    private static final String CHANNEL_ID = "messages";
    /**
     * Preference key of the ids already notified, stored as decimal strings.
     */
    private static final String SEEN_MESSAGES = "SEEN_MESSAGES";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UserProfile userProfile = new PreferenceHelper(this).getUserProfile();
        new MessagePresenter(this).getInboxMessages(userProfile.getId(), userProfile.getToken());
        // If the process dies while the request is pending, the system does not restart the
        // service with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onGetMessages(List<MessageResponse> messages) {
        SharedPreferences preferences = getSharedPreferences(Constants.PreferenceKeys.PREF_NAME, MODE_PRIVATE);
        // Copied into a new set because the one returned by getStringSet must not be modified in
        // place.
        Set<String> seen = new HashSet<>(preferences.getStringSet(SEEN_MESSAGES, new HashSet<String>()));
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.messages), NotificationManager.IMPORTANCE_DEFAULT));
        for (MessageResponse message : messages) {
            // add returns false for an id already present, so a message seen on an earlier run, or
            // repeated in this list, is not notified twice. E.g. stored {"5"} and inbox ids 5 and
            // 7: only 7 is notified and {"5","7"} is saved.
            if (seen.add(String.valueOf(message.getId()))) {
                // The message id also serves as request code and notification id, so each message
                // gets its own PendingIntent and notification slot; every one opens
                // NotificationActivity without extras.
                PendingIntent open = PendingIntent.getActivity(this, message.getId(), new Intent(this, NotificationActivity.class), 0);
                manager.notify(message.getId(), new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_messages)
                        .setContentTitle(message.getFromName())
                        .setContentText(message.getSubject())
                        .setContentIntent(open)
                        .setAutoCancel(true)
                        .build());
            }
        }
        preferences.edit().putStringSet(SEEN_MESSAGES, seen).apply();
        stopSelf();
    }

    @Override
    public void onGetMessagesError(String errorMessage) {
        stopSelf();
    }

    @Override
    public void onGetMessagesThrowable(Throwable throwable) {
        stopSelf();
    }
}
