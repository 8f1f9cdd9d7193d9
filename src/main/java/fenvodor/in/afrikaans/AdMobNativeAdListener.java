/*
 * Handles a failed AdMob native ad load by logging the error code to analytics and then asking
 * Verses for an AdMob banner in its place.
 */
package fenvodor.in.afrikaans;

import com.google.android.gms.ads.AdListener;

class AdMobNativeAdListener extends AdListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    AdMobNativeAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        verses.analytics.trackEvent("Google Admob", "Native", "Error: " + errorCode);
        verses.loadAdMobBanner();
    }
}
