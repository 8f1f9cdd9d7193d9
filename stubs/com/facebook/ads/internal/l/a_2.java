// Stand-in for the Facebook audience-network SDK's check (l.a_2) that turns the debug overlay on.
package com.facebook.ads.internal.l;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class a_2 {

    // The overlay is shown only in a debuggable app.
    public static boolean b(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
