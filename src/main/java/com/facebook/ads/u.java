/*
 * On each j event, calls a(true, true) on i.a() when i is set, and then calls the renderer's
 * onPlayed().
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.j;
import com.facebook.ads.internal.view.f.b.k;

class u extends k {

    final MediaViewVideoRenderer a;

    u(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(j event) {
        if (a.i != null) {
            a.i.a().a(true, true);
        }
        a.onPlayed();
    }

}
