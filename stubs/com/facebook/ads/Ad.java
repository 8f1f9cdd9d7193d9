// Stand-in for the Facebook audience-network SDK's Ad: what the listeners are handed.
package com.facebook.ads;

public interface Ad {
}
