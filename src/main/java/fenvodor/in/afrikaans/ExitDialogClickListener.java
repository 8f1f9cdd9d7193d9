/*
 * Dismisses the exit dialog, then either shows an interstitial or ends the app.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    final Dialog dialog;

    /**
     * @param activity master class
     * @param dialog current dialog
     */
    ExitDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // All four tests must hold: adCounter above zero, a network connection, not ad-free, and
        // an interstitial counter of at least 2. A counter of 1 exits instead.
        if (activity.adCounter > 0 && activity.appHelper.isNetworkConnected() && !activity.adFree && ((Bible) activity
            .getApplication()).getInterstitialCounter() > 1) {
            activity.analytics.showInterstitial(activity.adCounter);
        } else {
            // finishAffinity closes this task's activities before System.exit(0) stops the
            // process.
            activity.finishAffinity();
            System.exit(0);
        }
    }
}
