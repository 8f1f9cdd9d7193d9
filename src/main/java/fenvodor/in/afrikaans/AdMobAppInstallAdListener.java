package fenvodor.in.afrikaans;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Shows an AdMob native app-install ad in adLayout once it has loaded.
 */
class AdMobAppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    AdMobAppInstallAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // Inflated with no parent; the ad is bound before the view is added to adLayout.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) verses.getLayoutInflater()
            .inflate(R.layout.admob_app, null);

        /* attach the native app install ad to the ad view and display it */
        verses.bindAppInstallAd(nativeAppInstallAd, adView);
        verses.adLayout.addView(adView);
    }
}
