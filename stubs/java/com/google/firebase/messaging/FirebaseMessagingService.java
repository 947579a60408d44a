// Plain stand-in for the Firebase client (not served by any registry here; the push server is a
// host that can't be had), written from this app's calls. The host delivers each message by
// calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
