/*
 * Sends a header tap to the chapterDialog of Verses. It reads the book number, chapter count and
 * book name from Verses at click time, so the menu matches the current book.
 */
package fenvodor.in.afrikaans;

import android.view.View;

/**
 * Like TitleClickListener, this opens the chapter menu for the current book.
 */
class HeaderClickListener implements View.OnClickListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    HeaderClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        verses.chapterDialog.showChapterMenu(verses.bookNumber, verses.chapterCount, verses.bookName);
    }
}
