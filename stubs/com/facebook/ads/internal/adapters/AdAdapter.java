// Stand-in for the Facebook audience-network SDK's AdAdapter.
package com.facebook.ads.internal.adapters;

public interface AdAdapter {

    // The text the debug overlay shows for this adapter.
    String a();
}
