/*
 * Handles p events by calling the renderer's onSeek() each time one is delivered.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.p;
import com.facebook.ads.internal.view.f.b.q;

class w extends q {

    final MediaViewVideoRenderer a;

    w(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(p abstractEvent) {
        a.onSeek();
    }

}
