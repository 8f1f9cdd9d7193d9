// Stand-in for the Google Mobile Ads start-up call. There is no ad network to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        // Nothing to start: no ad network is reached.
    }
}
