package fenvodor.in.afrikaans;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class RatePopupListener implements View.OnClickListener {

	final Dialog dialog;
	final Activity activity;
	final SharedPreferences prefs;
	final int position;
	final AppHelper formatter;

	RatePopupListener(AppHelper formatter, Dialog dialog, int position, Activity activity, SharedPreferences prefs) {
		this.formatter = formatter;
		this.dialog = dialog;
		this.position = position;
		this.activity = activity;
		this.prefs = prefs;
	}

	/**
	 * Handles the "No" answer of the rate popup: logs the event with the position, shows an
	 * apology toast and stores numRun as 100.
	 */
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.formatter.ads.trackEvent("Rate Popup", "No", String.valueOf(this.position));
		Toast toast = Toast.makeText(this.activity, this.activity.getString(R.string.like_sorry), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		this.prefs.edit().putInt("numRun", 100).apply();
	}
}
