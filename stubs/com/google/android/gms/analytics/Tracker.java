// Stand-in for a Google Analytics tracker. It sends nothing: it keeps the hits it was sent and the
// last screen name in memory, where a test reads them with getHits() and getScreenName().
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Sets the name of the screen being shown.
     */
    public void f(String screenName) {
        this.screenName = screenName;
    }

    // a, b and c turn tracking settings on or off; this tracker sends nothing, so they change
    // nothing.

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    /**
     * Sends a hit: here it is kept.
     */
    public void a(Map<String, String> hit) {
        hits.add(new HashMap<>(hit));
    }

    /**
     * The hits sent so far, oldest first.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }

    public String getScreenName() {
        return screenName;
    }
}
