// Stand-in for the Facebook audience-network SDK's AdError.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /**
     * Carries no error code, unlike the SDK's AdError.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static AdError getAdErrorFromWrapper(com.facebook.ads.internal.protocol.a_2 wrapper) {
        return new AdError(wrapper.getMessage());
    }
}
