// Stand-in for the Google Mobile Ads banner size. Only the size the app asks for exists.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * A banner as wide as the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
