// Stand-in for the Facebook audience-network SDK's enum of ad networks (n.c).
package com.facebook.ads.internal.n;

public enum c {
    AN,
    ADMOB,
    FLURRY,
    INMOBI
}
