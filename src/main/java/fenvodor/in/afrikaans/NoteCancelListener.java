package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;

/**
 * Closes the dialog without saving the note. A cancel by this button, back or a tap outside
 * releases the cursor and database hold from showNotesPopup.
 */
class NoteCancelListener implements View.OnClickListener, DialogInterface.OnCancelListener {
    final NotesDialog notes;
    final Dialog dialog;
    final Cursor cursor;

    NoteCancelListener(NotesDialog notes, Dialog dialog, Cursor cursor) {
        this.notes = notes;
        this.dialog = dialog;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cursor.close();
        notes.database.release();
    }
}
