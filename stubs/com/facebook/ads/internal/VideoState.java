// Stand-in for the Facebook audience-network SDK's object that NativeAd.a() gives the media relays
// to report video state to. It reports nothing.
package com.facebook.ads.internal;

public class VideoState {

    public void a(boolean first, boolean second) {
    }
}
