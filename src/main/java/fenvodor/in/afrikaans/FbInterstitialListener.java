/*
 * Passes Facebook Audience Network interstitial callbacks to the shared AdController. Errors and
 * clicks become tracking events under "FB Ads" / "Interstitial". Dismissing an ad reloads the
 * controller's facebookInterstitial. Displayed, loaded and impression callbacks do nothing.
 */
package fenvodor.in.afrikaans;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialListener implements InterstitialAdListener {

    final AdController ads;

    FbInterstitialListener(AdController ads) {
        this.ads = ads;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Reloads the same facebookInterstitial object the controller holds rather than building a new
     * ad.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        //Facebook close button is clicked
        ads.facebookInterstitial.loadAd();
    }

    /**
     * The label carries the SDK's error message text, not a numeric code.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        ads.trackEvent("FB Ads", "Interstitial", "Error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        ads.trackEvent("FB Ads", "Interstitial", "Click");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
