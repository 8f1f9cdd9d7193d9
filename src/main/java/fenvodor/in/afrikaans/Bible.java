/*
 * Application subclass that stores itself in a static field during onCreate, so other classes can
 * reach an application Context through getInstance. Activities share the AdMob and Facebook
 * interstitial objects and an interstitial counter through its getters and setters.
 */
package fenvodor.in.afrikaans;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class Bible extends android.support.multidex.MultiDexApplication {

    private static Bible instance;

    public com.facebook.ads.InterstitialAd getFacebookInterstitial() {
        return facebookInterstitial;
    }

    public void setFacebookInterstitial(com.facebook.ads.InterstitialAd facebookInterstitial) {
        this.facebookInterstitial = facebookInterstitial;
    }

    private com.facebook.ads.InterstitialAd facebookInterstitial;

    public InterstitialAd getAdMobInterstitial() {
        return adMobInterstitial;
    }

    public void setAdMobInterstitial(InterstitialAd adMobInterstitial) {
        this.adMobInterstitial = adMobInterstitial;
    }

    private InterstitialAd adMobInterstitial;

    public int getInterstitialCounter() {
        return interstitialCounter;
    }

    public void setInterstitialCounter(int interstitialCounter) {
        this.interstitialCounter = interstitialCounter;
    }

    private int interstitialCounter;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
    /**
     * Returns null until onCreate has run; Chapters and LinkMovementHandler use the result as a
     * plain Context.
     */
    public static Context getInstance() {
        return instance;
    }
}
