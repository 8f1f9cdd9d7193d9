/*
 * Handles h events by calling the renderer's onPaused() each time one is delivered.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.h;
import com.facebook.ads.internal.view.f.b.i;

class v extends i {

    final MediaViewVideoRenderer a;

    v(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(h event) {
        a.onPaused();
    }

}
