// Stand-in for the Facebook audience-network SDK's subscriber to the video seek event (p).
package com.facebook.ads.internal.view.f.b;

public abstract class q {

    public abstract void a(p event);
}
