// Stand-in for the Facebook audience-network SDK's subscriber to the video paused event (h).
package com.facebook.ads.internal.view.f.b;

public abstract class i {

    public abstract void a(h event);
}
