/*
 * Passes AdMob interstitial callbacks to an AdController. A failed load becomes a tracking event,
 * and closing an ad asks the controller to load the next one, so a new interstitial is requested
 * after each one is shown.
 */
package fenvodor.in.afrikaans;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {

    final AdController ads;

    AdmobInterstitialListener(AdController ads) {
        this.ads = ads;
    }


    // Invoked when an interstitial ad is loaded.
    @Override
    public void onAdLoaded() {
        // Do nothing at the moment
    }

    // Invoked when an interstitial ad fails to load.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The numeric code is added to the label, so error code 3 is tracked as "Error: 3" under
        // "Admob" / "Interstitial".
        ads.trackEvent("Admob", "Interstitial", "Error: " + errorCode);
    }

    // Invoked when an interstitial ad opens.
    @Override
    public void onAdOpened() {
        // Do nothing
    }

    // Invoked when an interstitial ad is closed.
    @Override
    public void onAdClosed() {
        ads.loadAdMobAd();
    }

    // Invoked when user has left the app
    @Override
    public void onAdLeftApplication() {
        // Do nothing
    }
}
