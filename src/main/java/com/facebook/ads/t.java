/*
 * Handles l events by calling the renderer's onPrepared() each time one is delivered.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.l;
import com.facebook.ads.internal.view.f.b.m;

class t extends m {

    final MediaViewVideoRenderer a;

    t(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(l event) {
        a.onPrepared();
    }

}
