// Stand-in for the Facebook audience-network SDK's in-stream video adapter type (s).
package com.facebook.ads.internal.adapters;

public interface s {
}
