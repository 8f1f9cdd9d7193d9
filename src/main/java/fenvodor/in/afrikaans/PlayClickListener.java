package fenvodor.in.afrikaans;

import android.view.View;

/**
 * Tapping play opens the chapter menu for the current book.
 */
class PlayClickListener implements View.OnClickListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    PlayClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        verses.chapterDialog.showChapterMenu(verses.bookNumber, verses.hierarchyId, verses.bookName);
    }
}
