// Stand-in for the Facebook audience-network SDK's helper (protocol.g) that sizes a shown ad view.
package com.facebook.ads.internal.protocol;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class g {

    public static void a(DisplayMetrics metrics, View view, int heightDp) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            Math.round(heightDp * metrics.density)));
    }
}
