// Stand-in for the Facebook audience-network SDK's InterstitialAd. Nothing ever fills: loadAd()
// calls nothing back and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.AdLoader;

public class InterstitialAd implements Ad {

    AdLoader e_3;
    boolean f;
    boolean g_3;
    InterstitialAdListener h;
    // The relay an adapter would report to; made by loadAd.
    p relay;

    /**
     * Ignores both arguments, which the SDK uses to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.h = listener;
    }

    public void loadAd() {
        e_3 = new AdLoader();
        relay = new p(this);
    }

    public boolean show() {
        // No ad is ever loaded, so none is shown.
        return false;
    }
}
