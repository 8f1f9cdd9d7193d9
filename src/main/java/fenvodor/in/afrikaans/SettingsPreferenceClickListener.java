/*
 * Opens the reminder time picker when the preference is tapped.
 */
package fenvodor.in.afrikaans;

import android.annotation.TargetApi;
import android.os.Build;
import android.preference.Preference;

class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    SettingsPreferenceClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onPreferenceClick(Preference preference) {
        settings.showTimePicker();
        // Returning false tells the preference framework that the click was not consumed.
        return false;
    }
}
