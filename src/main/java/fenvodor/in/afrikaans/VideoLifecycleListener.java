/*
 * Receives video lifecycle callbacks for an ad in Verses; only the end of playback is overridden,
 * and it just calls the base callback.
 */
package fenvodor.in.afrikaans;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final Verses verses;

    VideoLifecycleListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
