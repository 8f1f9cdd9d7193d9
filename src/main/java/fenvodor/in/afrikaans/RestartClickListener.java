/*
 * Closes the dialog, schedules Opgeslaan to launch about 100 ms later, then ends the process, so
 * the app restarts from that activity.
 */
package fenvodor.in.afrikaans;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final Subscription subscription;
    final Dialog dialog;

    RestartClickListener(Subscription subscription, Dialog dialog) {
        this.subscription = subscription;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent mStartActivity = new Intent(subscription, Opgeslaan.class);
        // FLAG_CANCEL_CURRENT replaces any pending intent that already uses this request code.
        PendingIntent mPendingIntent = PendingIntent.getActivity(subscription, 3432456, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) subscription.getSystemService(Context.ALARM_SERVICE);
        // If AlarmManager is unavailable, nothing is scheduled and the app still exits without
        // restarting.
        if (alarm != null) {
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        }
        System.exit(0);
    }
}
