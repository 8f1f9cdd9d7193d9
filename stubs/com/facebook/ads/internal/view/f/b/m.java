// Stand-in for the Facebook audience-network SDK's subscriber to the video prepared event (l).
package com.facebook.ads.internal.view.f.b;

public abstract class m {

    public abstract void a(l event);
}
