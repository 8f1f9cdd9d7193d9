/*
 * Saves the typed note for one verse and reopens Verses at that verse, then closes the notes
 * dialog and releases the cursor and the database hold that showNotesPopup opened.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class NoteSaveListener implements View.OnClickListener {
    final NotesDialog notes;
    final int book, bookId;
    final Dialog dialog;
    final Cursor cursor;
    final String chapter, verse, bookName;

    NoteSaveListener(NotesDialog notes, int book, String chapter, String verse, int bookId, String bookName, Dialog dialog, Cursor cursor) {
        this.notes = notes;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.bookId = bookId;
        this.bookName = bookName;
        this.dialog = dialog;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View v) {
        String finalNote = notes.noteInput.getText().toString().trim();

        // An empty note after trimming is neither saved nor navigated to, but the dialog still
        // closes and the cleanup below still runs.
        if (!finalNote.equals("")) {
            // book is the book number used to key notes, while bookId selects the book in the
            // Verses extras. chapter and verse must be integer strings.
            notes.database.saveNote(book, Integer.parseInt(chapter), Integer.parseInt(verse), finalNote);
            Intent intent = new Intent(notes.context, Verses.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Book", bookId);
            intent.putExtra("Chap", Integer.parseInt(chapter));
            intent.putExtra("hierDie", notes.database.getChapterCount(bookId));
            intent.putExtra("BookName", bookName);
            intent.putExtra("Ver", Integer.parseInt(verse));
            notes.context.startActivity(intent);
        }
        // dismiss does not fire the dialog's OnCancelListener, so NoteCancelListener's cleanup
        // does not also run, and the cursor and hold are released once here.
        dialog.dismiss();
        cursor.close();
        notes.database.release();
    }
}
