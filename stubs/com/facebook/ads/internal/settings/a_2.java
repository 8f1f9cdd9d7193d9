// Stand-in for the Facebook audience-network SDK's settings class (settings.a_2) and its enum of
// interstitial kinds (a_3).
package com.facebook.ads.internal.settings;

public class a_2 {

    public enum a_3 {
        FULL_SCREEN_VIDEO,
        REWARDED_VIDEO,
        INTERSTITIAL_WEB_VIEW,
        BROWSER,
        INTERSTITIAL_OLD_NATIVE_VIDEO,
        INTERSTITIAL_NATIVE_VIDEO,
        INTERSTITIAL_NATIVE_IMAGE,
        INTERSTITIAL_NATIVE_CAROUSEL
    }
}
