/*
 * On a tap, shows the chapterDialog of Verses for the book number, chapter count and book name
 * that Verses holds at click time; HeaderClickListener makes the same call.
 */
package fenvodor.in.afrikaans;

import android.view.View;

/**
 * Tapping the title opens the chapter menu for the current book.
 */
class TitleClickListener implements View.OnClickListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    TitleClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {
        verses.chapterDialog.showChapterMenu(verses.bookNumber, verses.chapterCount, verses.bookName);
    }
}
