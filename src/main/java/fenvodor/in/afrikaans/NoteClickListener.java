/*
 * Click handler for a note row. It reads the verse number, book name, chapter and book id that
 * NotesAdapter wrote into the row's text views, then asks the helper to save and open that verse
 * with the book's chapter count.
 */
package fenvodor.in.afrikaans;

import android.view.View;
import android.widget.TextView;

//on note click listener
       class NoteClickListener implements View.OnClickListener {
           final NotesAdapter adapter;

           NoteClickListener(NotesAdapter adapter) {
               this.adapter = adapter;
           }

           @Override
           public void onClick(View view) {
               TextView verNum = (TextView) view.findViewById(R.id.ver_num);
               TextView verBook = (TextView) view.findViewById(R.id.ver_book);
               TextView verChap = (TextView) view.findViewById(R.id.ver_chap);
               TextView verBookId = (TextView) view.findViewById(R.id.book_id);

               final String bookName = verBook.getText().toString();
               // The chapter view shows the chapter followed by ':', so its text goes through
               // removeLastChar before parseInt.
               int chapter = Integer.parseInt(adapter.notes.helper.removeLastChar( verChap.getText().toString()));
               // book_id holds the numeric id that NotesAdapter copied there before it replaced
               // ver_book's text with the decrypted name.
               int bookId =  Integer.parseInt(verBookId.getText().toString());
               int verseNumber = Integer.parseInt(verNum.getText().toString());

               Notes notes = adapter.notes;
               // The chapter count comes from bibleDb for the same book id that is passed
               // alongside it.
               notes.helper.saveAndOpenVerse( bookName, chapter, bookId, verseNumber, notes.bibleDb.getChapterCount(bookId));
           }
       }
