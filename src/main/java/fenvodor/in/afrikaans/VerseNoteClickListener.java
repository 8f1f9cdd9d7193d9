/*
 * On each click, passes the stored verse id to the notes dialog. It reaches the dialog through
 * host.verses, so it uses whatever dialog that field holds at click time.
 */
package fenvodor.in.afrikaans;

import android.view.View;

/**
 * Opens the notes dialog for the verse captured when the listener was created.
 */
class VerseNoteClickListener implements View.OnClickListener {
    final VerseListAdapter host;

    final int verseId;

    /**
     * @param host master class
     * @param verseId id of the row's verse
     */
    VerseNoteClickListener(VerseListAdapter host, int verseId) {
        this.host = host;
        this.verseId = verseId;
    }

    @Override
    public void onClick(View view) {
        // The verse is fixed at construction and does not follow later navigation.
        host.verses.notesDialog.showNotesPopup(verseId);
    }
}
