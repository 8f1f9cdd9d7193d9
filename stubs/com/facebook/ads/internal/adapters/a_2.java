// Stand-in for the Facebook audience-network SDK's adapter listener base; every event does nothing
// until a relay overrides it.
package com.facebook.ads.internal.adapters;

import android.view.View;

public class a_2 {

    public void a(View view) {
    }

    public void a(AdAdapter adapter) {
    }

    public void a(com.facebook.ads.internal.protocol.a_2 adError) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
