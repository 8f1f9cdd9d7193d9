package fenvodor.in.afrikaans;

import android.view.View;

/**
 * Opens the notes dialog for the chapter captured when the listener was created.
 */
class ChapterClickListener3 implements View.OnClickListener {
    final VerseListAdapter host;

    final int chapter;

    /**
     * @param host master class
     * @param chapter current chapter
     */
    ChapterClickListener3(VerseListAdapter host, int chapter) {
        this.host = host;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View view) {
        // The chapter is fixed at construction and does not follow later navigation.
        host.verses.notesDialog.showNotesPopup(chapter);
    }
}
