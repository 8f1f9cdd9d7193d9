/*
 * Applies adapter events to an AdView. a(View) swaps the rendered view in, reports the load, and,
 * when a_2.b passes for the context, overlays a c drawable that i toggles on long press. Errors,
 * clicks and impressions reach the listener f only when it is set.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.protocol.g;
import com.facebook.ads.internal.view.b.c;

class j extends a_2 {

    final AdView b;
    final String a;

    j(AdView adView, String placementId) {
        this.b = adView;
        this.a = placementId;
    }

    @Override
    public void a(View view) {
        if (view == null) {
            throw new IllegalStateException("Cannot present null view");
        }

        // The view is stored in g_3 before the layout changes, so that i can later read it for its
        // size.
        b.g_3 = view;

        b.removeAllViews();
        b.addView(b.g_3);

        if (b.g_3 instanceof com.facebook.ads.internal.view.b.a_2) {
            g.a(b.b, b.g_3, b.c);
        }

        if (b.f != null) {
            b.f.onAdLoaded(b);
        }

        // The overlay is built only when this context check passes. It gets the placement id, the
        // package name and, if e.a() is non-null, e.a().a().
        if (com.facebook.ads.internal.l.a_2.b(b.getContext())) {
            b.h = new c();
            b.h.a(a);
            b.h.b(b.getContext().getPackageName());
            if (b.e.a() != null) {
                b.h.a(b.e.a().a());
            }
            if (b.g_3 instanceof com.facebook.ads.internal.view.b.a_2) {
                b.h.a(((com.facebook.ads.internal.view.b.a_2) b.g_3).getViewabilityChecker());
            }
            b.g_3.setOnLongClickListener(
                new i(this));
            b.g_3.getOverlay().add(b.h);
        }
    }

    @Override
    public void a(AdAdapter adapter) {
        // Here only e.b() runs; the listener learns of the load later, in a(View).
        if (b.e != null) {
            b.e.b();
        }
    }

    @Override
    public void a(com.facebook.ads.internal.protocol.a_2 adError) {
        if (b.f != null) {
            b.f.onError(b,
                AdError.getAdErrorFromWrapper(adError));
        }
    }

    @Override
    public void a() {
        if (b.f != null) {
            b.f.onAdClicked(b);
        }
    }

    @Override
    public void b() {
        if (b.f != null) {
            b.f.onLoggingImpression(b);
        }
    }

}
