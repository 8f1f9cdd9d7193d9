// Stand-in for the Google Mobile Ads ad listener. The app's listeners extend it and override the
// events they need; nothing here calls them, since no ad ever fills.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
