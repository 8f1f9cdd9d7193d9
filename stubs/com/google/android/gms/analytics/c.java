// Stand-in for Google Analytics: the one analytics object of the process, which gives out
// trackers. Nothing is sent anywhere; each tracker keeps its hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

public class c {
    private static c instance;

    private c() {
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /**
     * A setting of the analytics object; nothing is sent here, so it changes nothing.
     */
    public void a(int value) {
    }

    /**
     * Gives a tracker for the given tracking id.
     */
    public Tracker b(String trackingId) {
        return new Tracker(trackingId);
    }
}
