// Stand-in for the Facebook audience-network SDK's video volume change event.
package com.facebook.ads.internal.view.f.b;

public class v {
}
