// Stand-in for the in-app billing availability check. The billing stand-in lives in the process,
// so it is always there.
package com.anjlab.android.iab.v3;

import android.content.Context;

public class d {

    private d() {
    }

    /**
     * Whether a billing service is there to talk to.
     */
    public static boolean a(Context context) {
        return true;
    }
}
