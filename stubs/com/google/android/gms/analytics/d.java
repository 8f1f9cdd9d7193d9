// Stand-in for the Google Analytics event builder: it collects an event's category, action and
// label and builds the hit that a tracker is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {
    private final Map<String, String> hit = new HashMap<>();

    public void b(String category) {
        // Google Analytics uses the keys &ec, &ea and &el, not these.
        hit.put("category", category);
    }

    public void a(String action) {
        hit.put("action", action);
    }

    public void c(String label) {
        hit.put("label", label);
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
