package fenvodor.in.afrikaans;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Shows an AdMob native content ad in adLayout once it has loaded.
 */
class AdMobContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    AdMobContentAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {

        // Inflated with no parent, so adLayout gives the view its layout params when it is added.
        NativeContentAdView adView = (NativeContentAdView) verses.getLayoutInflater()
            .inflate(R.layout.admob_cont, null);

        /* attach the native content ad to the ad view and display it */
        verses.bindContentAd(nativeContentAd, adView);
        verses.adLayout.addView(adView);
    }
}
