package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without saving the note.
 */
class NoteCancelListener implements View.OnClickListener {
    final NotesDialog notes;
    final Dialog dialog;

    NoteCancelListener(NotesDialog notes, Dialog dialog) {
        this.notes = notes;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
