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
	final int rateCount;
	final AppHelper helper;

	RatePopupListener(AppHelper helper, Dialog dialog, int rateCount, Activity activity, SharedPreferences prefs) {
		this.helper = helper;
		this.dialog = dialog;
		this.rateCount = rateCount;
		this.activity = activity;
		this.prefs = prefs;
	}

	/**
	 * Handles the "No" answer of the rate popup: logs the event with the rate count, shows an
	 * apology toast and stores numRun as 100.
	 */
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		this.helper.ads.trackEvent("Rate Popup", "No", String.valueOf(this.rateCount));
		Toast toast = Toast.makeText(this.activity, this.activity.getString(R.string.like_sorry), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		this.prefs.edit().putInt("numRun", 100).apply();
	}
}
