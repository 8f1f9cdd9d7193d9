/*
 * Dismisses the Dialog passed in at construction when the view it is attached to is clicked;
 * nothing else runs on the click.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the font dialog without storing the size.
 */
class FontCancelListener implements View.OnClickListener {
    final FontSizeDialog fontSizeDialog;
    final Dialog dialog;

    FontCancelListener(FontSizeDialog fontSizeDialog, Dialog dialog) {
        this.fontSizeDialog = fontSizeDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
