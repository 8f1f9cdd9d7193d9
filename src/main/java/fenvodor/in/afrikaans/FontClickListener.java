/*
 * Click handler for the Verses font control: it logs a Chapter/Click/Font event and opens the
 * font-size dialog with the screen's current verse, book, chapter, count, name and daily flag.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final Verses verses;

    FontClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onClick(View view) {

        verses.analytics.trackEvent("Chapter", "Click", "Font");

        verses.textSizeDialog.showFontDialog(verses.verseNumber, verses.bookNumber, verses.chapterNumber, verses.chapterCount, verses.bookName, verses.dailyFlag);
    }
}
