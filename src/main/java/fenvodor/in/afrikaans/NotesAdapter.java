/*
 * Cursor adapter for the notes list. After the base class binds a row, getView rewrites that row
 * in place: it decrypts the book name and verse text, recolors marked rows, applies italics and
 * the user's font size, and attaches click listeners. It stores each row's views in fields on
 * Notes, so those fields point at whichever row was bound last.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class NotesAdapter extends VerseCursorAdapter {
    final Notes notes;

    NotesAdapter(Notes notes, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.notes = notes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        notes.verseIdView = (TextView) view.findViewById(R.id.skuldofFer);
        notes.verseTextView = (TextView) view.findViewById(R.id.ver_texto);
        notes.verseNumberView = (TextView) view.findViewById(R.id.ver_num);
        notes.markView = (TextView) view.findViewById(R.id.ver_mark);
        notes.chapterView = (TextView) view.findViewById(R.id.ver_chap);
        notes.bookView = (TextView) view.findViewById(R.id.ver_book);
        notes.bookIdView = (TextView) view.findViewById(R.id.book_id);
        ImageView menuButton = (ImageView) view.findViewById(R.id.ver_menu);
        notes.italicView = (TextView) view.findViewById(R.id.ver_bis);

        // At this point ver_book still holds the numeric book id from the cursor; the id is parsed
        // here, and the text is replaced with the name further down.
        int bookId = Integer.parseInt(notes.bookView.getText().toString());
        String bookName = notes.bibleDb.getBookNameById(bookId);
        String chapterNumber = notes.chapterView.getText().toString();

        // Both the book name and the verse text go through decryptRc4 with the activity's
        // decryptKey before display.
        String decryptedBook = notes.helper.decryptRc4(bookName, notes.decryptKey);
        String verseText = notes.helper.decryptRc4(notes.verseTextView.getText().toString(), notes.decryptKey);
        String italic = String.valueOf(notes.italicView.getText());
        String marked = String.valueOf(notes.markView.getText());
        // Copies that id into book_id so NoteClickListener can still read it after ver_book shows
        // the name.
        notes.bookIdView.setText(notes.bookView.getText().toString());
        notes.verseTextView.setText(Html.fromHtml(verseText));
        notes.bookView.setText(decryptedBook);
        // NoteClickListener strips the trailing ':' again through removeLastChar.
        notes.chapterView.setText(chapterNumber + ":");

        // "0" gives white and "1" gives notes.markColor; any other numeric string is used directly
        // as a color int, and a non-numeric one throws NumberFormatException.
        int markColor = Integer.parseInt(marked);
        if (markColor == 1) markColor = notes.markColor;
        view.setBackgroundColor(marked.equals("0") ?
             notes.whiteColor : markColor);
        if (italic.equals("1")) {
            notes.verseTextView.setTypeface(null, Typeface.ITALIC);
        } else {
            notes.verseTextView.setTypeface(null, Typeface.NORMAL);
        }

        //record the current text sizes in sp and apply the user's font size if set
        notes.verseTextSize = notes.verseTextView.getTextSize() / notes.getResources().getDisplayMetrics().scaledDensity;
        notes.bookTextSize = notes.bookView.getTextSize() / notes.getResources().getDisplayMetrics().scaledDensity;

        // With fontSize 16, the book, chapter and verse-number views get 18sp and the verse text
        // gets 16sp; a value of zero or less keeps the layout's sizes.
        if (notes.fontSize > 0) {
            notes.bookView.setTextSize(notes.fontSize + 2);
            notes.chapterView.setTextSize(notes.fontSize + 2);
            notes.verseNumberView.setTextSize(notes.fontSize + 2);
            notes.verseTextView.setTextSize(notes.fontSize);
        }

        view.setOnClickListener(new NoteClickListener(this));

        //on note menu click listener
        menuButton.setOnClickListener(new NoteMenuClickListener(this));
        return view;
    }

    }
