/*
 * Handles v events by calling the renderer's onVolumeChanged() each time one is delivered.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.v;
import com.facebook.ads.internal.view.f.b.w;

class y extends w {

    final MediaViewVideoRenderer a;

    y(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(v event) {
        a.onVolumeChanged();
    }

}
