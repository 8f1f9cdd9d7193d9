// Stand-in for the Facebook audience-network SDK's AdView (banner). Nothing ever fills: loadAd()
// calls nothing back.
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.AdLoader;
import com.facebook.ads.internal.view.b.c;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    final DisplayMetrics b;
    final int c;
    AdLoader e;
    AdListener f;
    View g_3;
    c h;
    // The relay an adapter would report to; made by loadAd.
    j relay;

    public AdView(Context context, String placementId, int heightDp) {
        super(context);
        this.placementId = placementId;
        this.b = context.getResources().getDisplayMetrics();
        this.c = heightDp;
    }

    public void loadAd() {
        e = new AdLoader();
        relay = new j(this, placementId);
    }
}
