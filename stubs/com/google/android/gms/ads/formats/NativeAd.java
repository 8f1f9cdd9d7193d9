// Stand-in for the Google Mobile Ads native ad assets: only the image asset is named by the app.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {

    private NativeAd() {
    }

    /**
     * An image of a native ad.
     */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
