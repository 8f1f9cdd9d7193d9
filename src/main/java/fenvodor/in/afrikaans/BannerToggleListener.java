/*
 * Counts clicks on a view and writes the "noBanner" preference at two click counts, first turning
 * it on, then off.
 */
package fenvodor.in.afrikaans;

import android.content.SharedPreferences;
import android.view.View;

/*
 * Toggles the banner based on onClick events
 */
class BannerToggleListener implements View.OnClickListener {
	final SharedPreferences prefs;
	final AppHelper helper;
	int clickCount;

	BannerToggleListener(AppHelper helper, SharedPreferences prefs) {
		this.helper = helper;
		this.prefs = prefs;
		// Starting at 1, the fourth click reaches 5 and the ninth reaches 10; counts past 10 write
		// nothing.
		this.clickCount = 1;
	}

	@Override
	public void onClick(View view) {
		this.clickCount++;
		if (this.clickCount == 5) {
			this.prefs.edit().putBoolean("noBanner", true).apply();
		} else if (this.clickCount == 10) {
			this.prefs.edit().putBoolean("noBanner", false).apply();
		}
	}
}
