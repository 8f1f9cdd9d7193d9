// Stand-in for the Facebook audience-network SDK's InstreamVideoAdListener.
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {

    void onAdVideoComplete(Ad ad);
}
