/*
 * Handles the callbacks for InstreamVideoAdView that carry the s ad object. It sets the same
 * loaded flag f_3, installs the view full-size as n does but with no overlay or long-press
 * handler, and forwards errors, clicks and video completion to g when it is set. c(s) does
 * nothing.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.a.a_2;
import com.facebook.ads.internal.adapters.s;

class o implements a_2 {

    final InstreamVideoAdView a;

    o(InstreamVideoAdView videoAdView) {
        this.a = videoAdView;
    }

    @Override
    public void a(s ad) {
        // f_3 is set before the listener check, so the loaded state does not depend on g being
        // present.
        a.f_3 = true;

        if (a.g == null) {
            return;
        }

        a.g.onAdLoaded(a);
    }

    @Override
    public void a(s ad, AdError adError) {
        if (a.g == null) {
            return;
        }

        a.g.onError(a, adError);
    }

    @Override
    public void a(s ad, View view) {
        if (view == null) {
            throw new IllegalStateException("Cannot present null view");
        }

        a.h = view;

        a.removeAllViews();
        a.h.setLayoutParams(
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        a.addView(a.h);
    }

    @Override
    public void b(s ad) {
        if (a.g == null) {
            return;
        }

        a.g.onAdClicked(a);
    }

    @Override
    public void c(s ad) {
    }

    @Override
    public void d(s ad) {
        if (a.g == null) {
            return;
        }

        a.g.onAdVideoComplete(a);
    }
}
