// Stand-in for the Firebase push message service. No push service reaches the process here, so
// messages and new tokens come only from a test that calls these methods directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called with a push message.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Called with a new registration token.
     */
    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike Firebase's service, which returns a binder.
        return null;
    }
}
