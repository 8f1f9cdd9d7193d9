/*
 * Clicking the home title logs a click event and then has the app helper show its rating prompt
 * over the main activity.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    /**
     * @param activity master class
     */
    HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.analytics.trackEvent("Home title", "Click", "Play");
        activity.appHelper.showRatePrompt(activity);
    }
}
