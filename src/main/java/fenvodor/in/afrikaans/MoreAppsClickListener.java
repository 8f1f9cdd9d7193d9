/*
 * Sends the user from the exit dialog to the address held in the exit_url string resource, then
 * closes the app's activities.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final MainActivity activity;

    final Dialog dialog;

    /**
     * @param activity master class
     * @param dialog current dialog
     */
    MoreAppsClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.analytics.trackEvent("Exit menu", "Button", "More");
        // The dialog is dismissed first, and the ACTION_VIEW intent is started before
        // finishAffinity, so the viewer opens as this task's activities finish.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(activity.getString(R.string.exit_url)));
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
