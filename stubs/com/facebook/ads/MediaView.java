// Stand-in for the Facebook audience-network SDK's MediaView. Nothing ever plays.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    final MediaViewVideoRenderer d_3;
    // The relays the player would report to; made when a listener or an ad is set.
    s listenerRelay;
    q adRelay;
    r volumeRelay;

    public MediaView(Context context) {
        super(context);
        d_3 = new MediaViewVideoRenderer(context);
        addView(d_3);
    }

    public void setListener(MediaViewListener listener) {
        listenerRelay = new s(this, listener);
    }

    public void setNativeAd(NativeAd nativeAd) {
        adRelay = new q(this, nativeAd);
        volumeRelay = new r(this, nativeAd);
    }
}
