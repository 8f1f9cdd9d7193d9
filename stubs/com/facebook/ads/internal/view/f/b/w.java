// Stand-in for the Facebook audience-network SDK's subscriber to the video volume change event (v).
package com.facebook.ads.internal.view.f.b;

public abstract class w {

    public abstract void a(v event);
}
