/*
 * Starts the purchase of Subscription.productId on click, but only when the network is up, the
 * subscription screen is initialized, and both billing-library checks pass; otherwise the click is
 * ignored.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final Subscription subscription;

    PurchaseClickListener(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onClick(View v) {
        if (subscription.utils.isNetworkConnected() && subscription.initialized && com.anjlab.android.iab.v3.d.a(subscription.context) && subscription.billing.e()) {

            subscription.billing.a(subscription.self, Subscription.productId);
        }
    }
}
