/*
 * On each d event, calls a(false, true) on i.a() when i is set, and then calls the renderer's
 * onError().
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.f.b.d;
import com.facebook.ads.internal.view.f.b.e;

class z extends e {

    final MediaViewVideoRenderer a;

    z(MediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public void a(d event) {
        if (a.i != null) {
            a.i.a().a(false, true);
        }
        a.onError();
    }

}
