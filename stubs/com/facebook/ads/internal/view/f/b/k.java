// Stand-in for the Facebook audience-network SDK's subscriber to the video played event (j).
package com.facebook.ads.internal.view.f.b;

public abstract class k {

    public abstract void a(j event);
}
