// Stand-in for the Facebook audience-network SDK's loader behind AdView, InterstitialAd and
// InstreamVideoAdView. Nothing ever fills, so it never holds an adapter.
package com.facebook.ads.internal;

import com.facebook.ads.internal.adapters.AdAdapter;

public class AdLoader {

    // The adapter that loaded an ad; none here.
    public AdAdapter a() {
        return null;
    }

    // Starts the loaded adapter; there is none.
    public void b() {
    }

    // Releases the loaded adapter; there is none.
    public void c() {
    }
}
