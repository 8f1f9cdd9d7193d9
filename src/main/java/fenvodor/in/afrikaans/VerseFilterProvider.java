package fenvodor.in.afrikaans;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class VerseFilterProvider implements FilterQueryProvider {
    final Verses verses;

    /**
     * @param verses master class
     */
    VerseFilterProvider(Verses verses) {
        this.verses = verses;
    }

    @Override
    public Cursor runQuery(CharSequence string) {
        Cursor myCursor;
        // An empty filter reloads the whole chapter, so clearing the search restores the list.
        if (string == null || string.length() == 0) {
            myCursor = verses.bibleDb.getVerses(verses.bookNumber, verses.chapterNumber);
        } else {
            // Two or more characters search only the current book and chapter.
            if (string.length() > 1) {
                myCursor = verses.bibleDb.searchVerses(verses.bookNumber, verses.chapterNumber, string.toString());
            } else {
                // A single character is too short to search, so the whole chapter is returned.
                myCursor = verses.bibleDb.getVerses(verses.bookNumber, verses.chapterNumber);
            }
        }

        return myCursor;
    }
}
