// Stand-in for the Facebook audience-network SDK's InstreamVideoAdView. Nothing ever fills:
// loadAd() calls nothing back.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.AdLoader;
import com.facebook.ads.internal.view.b.c;

public class InstreamVideoAdView extends RelativeLayout implements Ad {

    final Context a;
    final String b;
    AdLoader d_3;
    boolean f_3;
    InstreamVideoAdListener g;
    View h;
    c j;
    // The relays an adapter would report to; made by loadAd.
    n adapterRelay;
    o videoRelay;

    public InstreamVideoAdView(Context context, String placementId) {
        super(context);
        this.a = context;
        this.b = placementId;
    }

    public void loadAd() {
        d_3 = new AdLoader();
        adapterRelay = new n(this);
        videoRelay = new o(this);
    }
}
