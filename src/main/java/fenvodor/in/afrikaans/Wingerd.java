/*
 * After the device boots, re-creates the verse reminder from saved settings, because scheduled
 * alarms do not survive a reboot.
 */
package fenvodor.in.afrikaans;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Wingerd extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppHelper config = new AppHelper();
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // When no time is saved, the default is the current hour and minute joined by ":", and
            // the default frequency is "day".
            String time = prefs.getString("verTime", config.getCurrentHourMinute()[0] + ":" + config.getCurrentHourMinute()[1]);
            String freq = prefs.getString("verFreq", "day");

            config.scheduleReminder(time, freq);
        }
    }
}
