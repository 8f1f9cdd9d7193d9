// Stand-in for the Facebook audience-network SDK's video completed event.
package com.facebook.ads.internal.view.f.b;

public class b_2 {
}
