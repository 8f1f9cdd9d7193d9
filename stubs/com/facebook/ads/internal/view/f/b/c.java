// Stand-in for the Facebook audience-network SDK's subscriber to the video completed event (b_2).
package com.facebook.ads.internal.view.f.b;

public abstract class c {

    public abstract void a(b_2 event);
}
