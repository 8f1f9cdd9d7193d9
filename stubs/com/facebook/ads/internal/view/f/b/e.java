// Stand-in for the Facebook audience-network SDK's subscriber to the video error event (d).
package com.facebook.ads.internal.view.f.b;

public abstract class e {

    public abstract void a(d event);
}
