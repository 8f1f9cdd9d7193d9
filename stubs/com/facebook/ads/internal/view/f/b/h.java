// Stand-in for the Facebook audience-network SDK's video paused event.
package com.facebook.ads.internal.view.f.b;

public class h {
}
