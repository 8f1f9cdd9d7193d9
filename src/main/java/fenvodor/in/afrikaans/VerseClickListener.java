/*
 * Opens a favorite verse in the verse screen. It reads book, chapter and verse from the tapped
 * row, looks up the book's chapter count, and hands everything to saveAndOpenVerse.
 */
package fenvodor.in.afrikaans;

import android.view.View;
import android.widget.TextView;

class VerseClickListener implements View.OnClickListener {
    final FavoritesAdapter favoritesAdapter;

    /**
     * @param favoritesAdapter master class
     */
    VerseClickListener(FavoritesAdapter favoritesAdapter) {
        this.favoritesAdapter = favoritesAdapter;
    }

    @Override
    public void onClick(View view) {
        /* grab the views and values to open in verse screen */
        TextView verseNumberView = (TextView) view.findViewById(R.id.ver_num);
        // As FavoritesAdapter wrote them, bookView holds the decrypted book name and bookIdView
        // holds the raw book number.
        TextView bookView = (TextView) view.findViewById(R.id.ver_book);
        TextView chapterView = (TextView) view.findViewById(R.id.ver_chap);
        TextView bookIdView = (TextView) view.findViewById(R.id.book_id);
        String bookName = bookView.getText().toString();
        String chapterTitle = chapterView.getText().toString();
        // FavoritesAdapter shows the chapter as, for example, "3:", so the last character is
        // removed before parsing; parseInt("3:") would throw NumberFormatException.
        chapterTitle = favoritesAdapter.favorites.uiHelper.removeLastChar(chapterTitle);
        int chapterNumber = Integer.parseInt(chapterTitle);
        int bookId = Integer.parseInt(bookIdView.getText().toString());
        int verseNumber = Integer.parseInt(verseNumberView.getText().toString());
        // The chapter count comes from the database for the numeric book id, not from the row.
        int totalChapters = favoritesAdapter.favorites.bibleDb.getChapterCount(bookId);

        favoritesAdapter.favorites.uiHelper.saveAndOpenVerse(bookName, chapterNumber, bookId, verseNumber, totalChapters);
    }
}
