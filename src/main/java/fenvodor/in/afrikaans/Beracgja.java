/*
 * Applies the stored night-mode setting, logs a "Settings" open event, and then starts the
 * Settings activity at once; pressing back only finishes this activity.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Beracgja extends android.support.v7.app.AppCompatActivity {
    SharedPreferences prefs;
    int modType;
    private AdController tracker;

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        tracker = new AdController();
        prefs = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        // When "modType" has never been stored, the default MODE_NIGHT_NO keeps the light theme.
        modType = prefs.getInt("modType", android.support.v7.app.AppCompatDelegate.MODE_NIGHT_NO);
        android.support.v7.app.AppCompatDelegate.setDefaultNightMode(modType);

        tracker.trackEvent("Settings", "Open" ,"From notification");
        Intent intent = new Intent(this, Settings.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps Settings off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
