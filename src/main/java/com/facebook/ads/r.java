package com.facebook.ads;

import com.facebook.ads.internal.view.b.e;

class r implements e {

    final MediaView b;
    final NativeAd a;

    r(MediaView mediaView, NativeAd nativeAd) {
        this.b = mediaView;
        this.a = nativeAd;
    }

    @Override
    public void a(boolean playing) {
        boolean isVolumeOpened = playing;
        a.a().a(isVolumeOpened, true);
    }
}
