/*
 * Shows a cancelable dialog for one verse with its decrypted text, book name, chapter and any
 * saved note, which the user can edit. showNotesPopup acquires the database, opens the verse
 * cursor and fills the views. It then hands both the cursor and the database to NoteSaveListener
 * and NoteCancelListener, which also read this object's database and noteInput fields. The book
 * name and verse text are stored encrypted and are decrypted with a key read from
 * BiblePreferences.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class NotesDialog {

    Context context;
    SharedPreferences preferences;
    /**
     * Package-private; NoteSaveListener reads the text to save from it.
     */
    EditText noteInput;
    /**
     * Replaced on each showNotesPopup call, and the listeners call release on whichever instance
     * the field holds when they run.
     */
    BibleDatabase database;

    private TextView verseText, verseNumber, chapterText, bookText, noteDate;
    private Button okButton, cancelButton;
    private String decryptKey;

    public NotesDialog(Context context) {
        this.context = context;
    }
    /**
     * id is the verse row id. The database hold and cursor opened here are released by the save
     * listener or, when the dialog is cancelled, by the cancel listener.
     */
    public void showNotesPopup(int id) {
        AppHelper appHelper = new AppHelper();

        database = new BibleDatabase(context);
        database.acquire();
        Cursor cursor = database.getVerseById(id);

        preferences = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        // The oorgeBly preference supplies the key that decryptRc4 uses for both the book name and
        // the verse text.
        decryptKey = preferences.getString("oorgeBly","DEFAULT");

        Dialog notesDialog = new Dialog(context);

        notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notesDialog.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        ScrollView notesView = (ScrollView) inflater.inflate(R.layout.notes_popup, null);

        // 4000 divided by scaledDensity: at 2.0 the minimum height is 2000 px, and at 4.0 it is
        // 1000 px.
        float minHeight = 4000/(context.getResources().getDisplayMetrics().scaledDensity);
        notesView.setMinimumHeight((int) minHeight);

        String bookNumber;
        String verse = cursor.getString(cursor.getColumnIndex("numero"));
        String BookId = cursor.getString(cursor.getColumnIndex("libro"));
        String Chapter = cursor.getString(cursor.getColumnIndex("capitulo"));
        // BookId comes from the libro column. The name comes from a separate lookup and the verse
        // text from the texto column, and both are decrypted with decryptKey.
        String BookName = appHelper.decryptRc4(database.getBookNameById(Integer.parseInt(BookId)), decryptKey);
        int bookId = Integer.parseInt(BookId);
        // The book number, not bookId, keys the note lookup here and the save in NoteSaveListener;
        // bookId keys the name lookup and the Verses extras.
        bookNumber = String.valueOf(database.getBookNumber(bookId));
        String decryptedVerse = appHelper.decryptRc4(cursor.getString(cursor.getColumnIndex("texto")), decryptKey);
        String note = database.getNote(Integer.parseInt(bookNumber), Integer.parseInt(Chapter), Integer.parseInt(verse));

        verseText = notesView.findViewById(R.id.ver_texto);
        verseNumber = notesView.findViewById(R.id.ver_num);
        chapterText = notesView.findViewById(R.id.ver_chap);
        bookText = notesView.findViewById(R.id.ver_book);
        noteInput = notesView.findViewById(R.id.ver_nota);
        noteDate = notesView.findViewById(R.id.note_date);
        okButton = notesView.findViewById(R.id.ok);
        cancelButton = notesView.findViewById(R.id.cancel);

        bookText.setText(BookName);
        chapterText.setText(Chapter+":");
        verseNumber.setText(verse);
        verseText.setText(decryptedVerse);

        if (note!=null) {
            // A stored note holds the text and a timestamp in formatDate's input pattern, joined
            // by a pipe. The pipe is escaped because split takes a regex, where a bare pipe would
            // match empty strings.
            String[] splitNote = note.split("\\|");
            noteInput.setText(splitNote[0]);
            String noteTime = "("+appHelper.formatDate(splitNote[1])+")";
            noteDate.setText(noteTime);
        }
        else {
            // With no saved note the date line is hidden and the input starts empty.
            noteDate.setVisibility(View.GONE);
        }
        notesDialog.setContentView(notesView);
        notesDialog.show();

        // Attaching after show() works because clicks are only delivered on this thread after the
        // method returns. Either listener below takes over the cursor and database hold.
        okButton.setOnClickListener(new NoteSaveListener(this, Integer.parseInt(bookNumber), Chapter, verse, bookId, BookName, notesDialog, cursor));

        // One instance serves both the button and the dialog's cancel event. The button only calls
        // cancel, which fires onCancel, so the cleanup code sits in one place for Cancel, back and
        // outside taps.
        NoteCancelListener cancelListener = new NoteCancelListener(this, notesDialog, cursor);
        cancelButton.setOnClickListener(cancelListener);
        notesDialog.setOnCancelListener(cancelListener);
    }
}
