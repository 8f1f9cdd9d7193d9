/*
 * Applies adapter events to an InstreamVideoAdView. a(View) fills the whole view with the rendered
 * view and, when a_2.b passes for the context a.a, overlays a c drawable that m toggles on long
 * press. a(AdAdapter) marks the ad loaded; the other events reach listener g only when it is set.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.view.b.c;

class n extends a_2 {

    final InstreamVideoAdView a;

    n(InstreamVideoAdView videoAdView) {
        this.a = videoAdView;
    }

    @Override
    public void a(View view) {
        if (view == null) {
            throw new IllegalStateException("Cannot present null view");
        }

        a.h = view;

        a.removeAllViews();
        // MATCH_PARENT on both axes makes the ad view fill the InstreamVideoAdView.
        a.h.setLayoutParams(
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        a.addView(a.h);

        if (com.facebook.ads.internal.l.a_2.b(a.a)) {
            a.j = new c();
            // The overlay receives a.b and the package name, and d_3.a().a() only when d_3.a() is
            // non-null.
            a.j.a(
                a.b);
            a.j.b(
                a.a.getPackageName());
            if (a.d_3.a() != null) {
                a.j.a(
                    a.d_3.a().a());
            }
            a.h.getOverlay().add(
                a.j);
            a.h.setOnLongClickListener(
                new m(this));
        }
    }


    @Override
    public void a(AdAdapter adapter) {
        // Without d_3, nothing happens: f_3 is left unchanged and no load is reported.
        if (a.d_3 == null) {
            return;
        }

        // f_3 is set before the listener check, so the ad counts as loaded even when no listener
        // exists.
        a.f_3 = true;

        if (a.g == null) {
            return;
        }

        a.g.onAdLoaded(a);
    }

    @Override
    public void a(com.facebook.ads.internal.protocol.a_2 adError) {
        if (a.g == null) {
            return;
        }

        a.g.onError(a, AdError.getAdErrorFromWrapper(adError));
    }

    @Override
    public void a() {
        if (a.g == null) {
            return;
        }

        a.g.onAdClicked(a);
    }

    @Override
    public void b() {
        if (a.g == null) {
            return;
        }

        a.g.onLoggingImpression(a);
    }

    @Override
    public void c() {
        if (a.g == null) {
            return;
        }

        a.g.onAdVideoComplete(a);
    }
}
