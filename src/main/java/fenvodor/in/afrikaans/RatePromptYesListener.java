/*
 * Handles the Yes button of the rate prompt: it closes the dialog, logs the choice with rateCount,
 * and shows a centred thank-you toast. It then stores 100 under numRun in the preferences file it
 * was given and opens the app's Play Store page.
 */
package fenvodor.in.afrikaans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class RatePromptYesListener implements View.OnClickListener {
    final AppHelper helper;
    final Dialog dialog;
    final Activity activity;
    final SharedPreferences preferences;
    final int rateCount;

    RatePromptYesListener(AppHelper helper, Dialog dialog, int rateCount, Activity activity, SharedPreferences preferences) {
        this.helper = helper;
        this.dialog = dialog;
        this.rateCount = rateCount;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // helper.ads is assigned by showRatePrompt, which also creates this listener, so it is set
        // by the time of a click.
        helper.ads.trackEvent("Rate Popup", "Yes", String.valueOf(rateCount));

        Toast toast = Toast.makeText(activity, activity.getString(R.string.like_vote), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        preferences.edit().putInt("numRun", 100).apply();

        // The page is chosen by the running app's package name, so it follows whatever package the
        // build installs as.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
