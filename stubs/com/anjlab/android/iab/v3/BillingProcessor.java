// Stand-in for the in-app billing processor. It answers unpaid: initializing tells the handler it
// is ready, and every purchase ends in the handler's onBillingError. Only a test's own call of
// onProductPurchased delivers a purchase.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingProcessor {

    /**
     * The error code a purchase ends with: nothing can be bought here.
     */
    private static final int PURCHASE_NOT_AVAILABLE = 1;

    private final IBillingHandler handler;
    private boolean initialized;

    /**
     * Context, license key and merchant id are ignored here; the library uses the context to bind
     * its billing service and the license key to check purchase signatures.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * Initializes billing and tells the handler it is ready.
     */
    public void c() {
        initialized = true;
        handler.d();
    }

    /**
     * Whether billing is initialized and not released.
     */
    public boolean e() {
        return initialized;
    }

    /**
     * Starts a purchase of the product. Nothing is sold here, so it ends in the handler's
     * onBillingError.
     */
    public void a(Activity activity, String productId) {
        handler.onBillingError(PURCHASE_NOT_AVAILABLE,
                new IllegalStateException("No purchase of " + productId + " is possible here"));
    }

    /**
     * Releases billing.
     */
    public void g() {
        initialized = false;
    }

    /**
     * Handles the result of a purchase screen. No purchase screen is ever opened here, so no
     * result is billing's own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface IBillingHandler {

        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingError(int errorCode, Throwable error);

        /**
         * Not sent by this stand-in.
         */
        void c();

        /**
         * Billing is initialized.
         */
        void d();
    }
}
