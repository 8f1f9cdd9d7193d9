// Stand-in for the Facebook audience-network SDK's video played event.
package com.facebook.ads.internal.view.f.b;

public class j {
}
