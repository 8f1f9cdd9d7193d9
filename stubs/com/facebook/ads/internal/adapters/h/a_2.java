// Stand-in for the Facebook audience-network SDK's native-ad adapter callback (h.a_2).
package com.facebook.ads.internal.adapters.h;

public interface a_2 {

    void a();
}
