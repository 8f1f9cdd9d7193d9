// Stand-in for the Facebook audience-network SDK's internal error (protocol.a_2), which AdError
// wraps.
package com.facebook.ads.internal.protocol;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
