// Stand-in for the Facebook audience-network SDK's MediaViewVideoRenderer. Nothing ever plays;
// the on... methods are hooks for subclasses.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaViewVideoRenderer extends FrameLayout {

    NativeAd i;
    // The relays the player would report its events to.
    final t preparedRelay = new t(this);
    final u playedRelay = new u(this);
    final v pausedRelay = new v(this);
    final w seekRelay = new w(this);
    final x completedRelay = new x(this);
    final y volumeRelay = new y(this);
    final z errorRelay = new z(this);

    public MediaViewVideoRenderer(Context context) {
        super(context);
    }

    public float getVolume() {
        // Nothing plays, so the volume stays at full.
        return 1.0f;
    }

    protected void onPrepared() {
    }

    protected void onPlayed() {
    }

    protected void onPaused() {
    }

    protected void onSeek() {
    }

    protected void onCompleted() {
    }

    protected void onVolumeChanged() {
    }

    protected void onError() {
    }
}
