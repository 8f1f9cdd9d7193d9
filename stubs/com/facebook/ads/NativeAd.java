// Stand-in for the Facebook audience-network SDK's NativeAd, as the media relays use it.
package com.facebook.ads;

import com.facebook.ads.internal.VideoState;

public class NativeAd {

    private final VideoState videoState = new VideoState();

    public VideoState a() {
        return videoState;
    }
}
