/*
 * Reacts to AdMob banner events for Verses. Only a failed load does anything: it logs the error
 * code and then asks Verses for a Facebook ad instead.
 */
package fenvodor.in.afrikaans;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    BannerAdListener(Verses verses) {
        this.verses = verses;
    }

    /**
     * The empty callbacks mean that opening, closing or leaving through the banner changes nothing
     * here.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        verses.analytics.trackEvent("Google Admob", "Banner", "Error: " + errorCode);
        verses.loadFacebookAd();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
