/*
 * Handles b_2 events by calling the renderer's onCompleted() each time one is delivered.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.b_2;
import com.facebook.ads.internal.view.f.b.c;

class x extends c {

    final MediaViewVideoRenderer a;

    x(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(b_2 event) {
        a.onCompleted();
    }

}
