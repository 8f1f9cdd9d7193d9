/*
 * Relays InterstitialAd adapter events to its listener h, skipping each one when h is null.
 * Loading sets f to true before onAdLoaded, and a(View) does nothing.
 */
package com.facebook.ads;

import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.a_2;

class p extends a_2 {

    final InterstitialAd a;

    p(InterstitialAd interstitialAd) {
        this.a = interstitialAd;
    }

    @Override
    public void a(View view) {
        // No-op
    }

    @Override
    public void a(AdAdapter adapter) {
        a.f = true;
        if (a.h != null) {
            a.h.onAdLoaded(a);
        }
    }

    @Override
    public void a(com.facebook.ads.internal.protocol.a_2 adError) {
        if (a.h != null) {
            a.h.onError(
                a,
                AdError.getAdErrorFromWrapper(adError));
        }
    }

    @Override
    public void a() {
        if (a.h != null) {
            a.h.onAdClicked(a);
        }
    }

    @Override
    public void b() {
        if (a.h != null) {
            a.h.onLoggingImpression(a);
        }
    }

    @Override
    public void d() {
        if (a.h != null) {
            a.h.onInterstitialDisplayed(a);
        }
    }

    @Override
    public void e() {
        // On dismissal, g_3 is cleared and e_3 has c() called on it and is set to null before the
        // listener hears onInterstitialDismissed.
        a.g_3 = false;

        if (a.e_3 != null) {
            a.e_3.c();
            a.e_3 = null;
        }

        if (a.h != null) {
            a.h.onInterstitialDismissed(a);
        }
    }

    @Override
    public void f() {
        // Only a listener implementing InterstitialAdExtendedListener receives the
        // activity-destroyed event; a plain listener gets nothing.
        if (a.h instanceof InterstitialAdExtendedListener) {
            InterstitialAdExtendedListener listener =
                (InterstitialAdExtendedListener) a.h;
            listener.onInterstitialActivityDestroyed();
        }
    }
}
