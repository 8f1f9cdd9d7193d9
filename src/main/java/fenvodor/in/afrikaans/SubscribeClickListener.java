/*
 * Logs a Preferences/Button/Subscribe analytics event through the settings screen's AdController,
 * then opens the Subscription screen.
 */
package fenvodor.in.afrikaans;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

class SubscribeClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    SubscribeClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onPreferenceClick(Preference preference) {

        settings.ads.trackEvent("Preferences", "Button", "Subscribe");
        Intent subscribe = new Intent(settings, Subscription.class);
        settings.startActivity(subscribe);

        // Returning true marks the click as handled.
        return true;
    }
}
