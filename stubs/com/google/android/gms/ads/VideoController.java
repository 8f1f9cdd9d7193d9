// Stand-in for the Google Mobile Ads video controller of a native ad. It keeps the callbacks it is
// given; no video plays here, so they are never called.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
