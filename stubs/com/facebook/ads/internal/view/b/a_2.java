// Stand-in for the Facebook audience-network SDK's ad web view (view.b.a_2): a plain view.
package com.facebook.ads.internal.view.b;

import android.content.Context;
import android.view.View;

public class a_2 extends View {

    private final ViewabilityChecker viewabilityChecker = new ViewabilityChecker();

    public a_2(Context context) {
        super(context);
    }

    public ViewabilityChecker getViewabilityChecker() {
        return viewabilityChecker;
    }
}
