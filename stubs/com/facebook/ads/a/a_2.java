// Stand-in for the Facebook audience-network SDK's listener for an in-stream video adapter (s).
package com.facebook.ads.a;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.adapters.s;

public interface a_2 {

    void a(s ad);

    void a(s ad, AdError adError);

    void a(s ad, View view);

    void b(s ad);

    void c(s ad);

    void d(s ad);
}
