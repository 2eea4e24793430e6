package com.zaltadex.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity's repeating alarm.
 */
public class TrackingMessagesService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
