/*
 * Opens the exit_url string resource with an ACTION_VIEW intent when tapped, started from the
 * Subscription activity it holds, so Android picks the app that handles that URI.
 */
package fenvodor.in.afrikaans;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's page from the subscription screen.
 */
class BrandClickListener implements View.OnClickListener {
    final Subscription subscription;

    BrandClickListener(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(subscription.getString(R.string.exit_url)));
        subscription.startActivity(intent);
    }
}
