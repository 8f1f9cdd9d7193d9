/*
 * Adapts the internal interface k to the public MediaViewListener. Each of its eight callbacks,
 * a() through h(), becomes one listener event with the MediaView b as source.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.k;

class s implements k {

    final MediaView b;
    final MediaViewListener a;

    s(MediaView mediaView, MediaViewListener listener) {
        this.b = mediaView;
        this.a = listener;
    }

    @Override
    public void a() {
        // The volume is read from b.d_3 at the time of the callback, not passed in with it.
        a.onVolumeChange(b, b.d_3.getVolume());
    }

    @Override
    public void b() {
        a.onPause(b);
    }

    @Override
    public void c() {
        a.onPlay(b);
    }

    @Override
    public void d() {
        a.onFullscreenBackground(b);
    }

    @Override
    public void e() {
        a.onFullscreenForeground(b);
    }

    @Override
    public void f() {
        a.onExitFullscreen(b);
    }

    @Override
    public void g() {
        a.onEnterFullscreen(b);
    }

    @Override
    public void h() {
        a.onComplete(b);
    }
}
