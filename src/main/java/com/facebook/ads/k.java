/*
 * Maps each a_2.a_3 constant to a case number, 1 to 8, from FULL_SCREEN_VIDEO through
 * INTERSTITIAL_NATIVE_CAROUSEL, so that a switch over that enum can branch on a fixed int. The
 * array is sized by values().length, so there is one slot per constant, and a slot left at 0
 * matches no case.
 */
package com.facebook.ads;

import com.facebook.ads.internal.settings.a_2;

class k {
    /**
     * The array is filled once, by the static block, when k is first loaded.
     */
    static final int[] $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3 = new int[a_2.a_3.values().length];

    static {
        // Each assignment sits in its own try, so a constant absent at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.FULL_SCREEN_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.REWARDED_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.INTERSTITIAL_WEB_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.BROWSER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.INTERSTITIAL_OLD_NATIVE_VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.INTERSTITIAL_NATIVE_VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.INTERSTITIAL_NATIVE_IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a_2$a_3[a_2.a_3.INTERSTITIAL_NATIVE_CAROUSEL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
