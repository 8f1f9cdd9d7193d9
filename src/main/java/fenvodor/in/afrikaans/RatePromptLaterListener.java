/*
 * Closes the rate prompt without logging anything or touching preferences, so nothing records this
 * choice.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.view.View;

class RatePromptLaterListener implements View.OnClickListener {
    final AppHelper helper;
    final Dialog dialog;

    RatePromptLaterListener(AppHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
