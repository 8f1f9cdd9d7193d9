package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds favorites rows: decodes the book name and verse text, sets the highlight colour and
 * applies the chosen font size.
 */
class FavoritesAdapter extends VerseCursorAdapter {
    final Favorites favorites;

    /**
     * @param favorites master class
     * @param context the activity
     * @param layout row layout
     * @param c cursor
     * @param from columns to bind
     * @param to views to bind to
     * @param flags passed on to the base adapter
     */
    FavoritesAdapter(Favorites favorites, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.favorites = favorites;
    }

    /**
     * Assumes ver_book arrives holding the numeric book id and ver_mark holds an integer;
     * otherwise parseInt throws NumberFormatException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* inflate the layout */
        View itemView = super.getView(position, convertView, parent);
        /* grab our textviews */
        favorites.verseIdView = (TextView) itemView.findViewById(R.id.skuldofFer);
        // These fields on Favorites are overwritten on every row bind, so they refer to the most
        // recently bound row.
        favorites.verseTextView = (TextView) itemView.findViewById(R.id.ver_texto);
        favorites.numberView = (TextView) itemView.findViewById(R.id.ver_num);
        favorites.markView = (TextView) itemView.findViewById(R.id.ver_mark);
        favorites.chapterView = (TextView) itemView.findViewById(R.id.ver_chap);
        favorites.bookView = (TextView) itemView.findViewById(R.id.ver_book);
        favorites.bookIdView = (TextView) itemView.findViewById(R.id.book_id);
        final ImageView menuButton = (ImageView) itemView.findViewById(R.id.ver_menu);

        /* grab verse data */
        int bookNumber = Integer.parseInt(favorites.bookView.getText().toString());
        String bookName = favorites.bibleDb.getBookNameById(bookNumber);
        String chapterData = favorites.chapterView.getText().toString();
        String decryptedBook = favorites.uiHelper.decryptRc4(bookName, favorites.decryptKey);
        String verseText = favorites.uiHelper.decryptRc4(favorites.verseTextView.getText().toString(), favorites.decryptKey);
        String mark = String.valueOf(favorites.markView.getText());

        /* set the correct values to the verse text view's */
        favorites.bookIdView.setText(favorites.bookView.getText().toString());
        favorites.verseTextView.setText(Html.fromHtml(verseText));
        favorites.bookView.setText(decryptedBook);
        favorites.chapterView.setText(chapterData + ":");

        // Mark "0" gives white, "1" gives markColor, and any other number is used directly as the
        // colour.
        int markColor = Integer.parseInt(mark);

        /* assign the verse highlight color */
        if (markColor == 1) {
            markColor = favorites.markColor;
        }

        itemView.setBackgroundColor(mark.equals("0") ? favorites.whiteColor : markColor);

        /* remember the current text sizes in sp */
        favorites.verseTextSize = favorites.verseTextView.getTextSize() / favorites.getResources().getDisplayMetrics().scaledDensity;
        // Both values are px divided by scaledDensity, i.e. sp; e.g. 42px at a scale of 3.0 gives
        // 14sp.
        favorites.bookTextSize = favorites.bookView.getTextSize() / favorites.getResources().getDisplayMetrics().scaledDensity;

        /* adjust
         * font size if one is set
         */
        if (favorites.fontSize > 0) {
            // Headers are drawn 2sp larger than the verse text, e.g. fontSize 16 gives 18sp
            // headers; 0 or below keeps the layout sizes.
            favorites.bookView.setTextSize(favorites.fontSize + 2);
            favorites.chapterView.setTextSize(favorites.fontSize + 2);
            favorites.numberView.setTextSize(favorites.fontSize + 2);
            favorites.verseTextView.setTextSize(favorites.fontSize);
        }

        /* set the click listeners */
        itemView.setOnClickListener(new VerseClickListener(this));
        // New listeners are attached on each bind, so recycled rows always point at this adapter.
        menuButton.setOnClickListener(new MenuClickListener(this));

        return itemView;
    }
}
