/*
 * When a() fires, calls a(true, true) on the object that the NativeAd's a() returns.
 */
package com.facebook.ads;

class q implements com.facebook.ads.internal.adapters.h.a_2 {

    final MediaView b;
    final NativeAd a;

    q(
        MediaView mediaView,
        NativeAd nativeAd) {
        this.b = mediaView;
        this.a = nativeAd;
    }

    @Override
    public void a() {
        a.a().a(true, true);
    }

}
