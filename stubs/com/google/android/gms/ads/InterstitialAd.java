// Stand-in for the Google Mobile Ads interstitial. A load never fills, so it is never loaded and
// never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        // A second id replaces the first here; Google Mobile Ads throws IllegalStateException
        // instead.
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // No ad network answers, so nothing fills and nothing is called back.
    }

    public boolean isLoaded() {
        // No load ever fills.
        return false;
    }

    public void show() {
        // Never loaded, so there is nothing to show.
    }
}
