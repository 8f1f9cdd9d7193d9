/*
 * Drives the favourites and notes screens against the seeded Bible database. Each test first
 * writes a bookmark or a note through BibleDatabase, then starts the screen so that it reads that
 * row back. It then checks the rendered row, the Verses intent a tap sends, and what the row's
 * context menu changes. The database write has to come before start, because the list is filled
 * from the database when the screen opens.
 */
package fenvodor.in.afrikaans;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.*;

public class FavoritesNotesTest extends AppTest {

    /**
     * Each call returns a new handle that is already acquired, since acquire must run before any
     * query. All handles share the same stored data, so a bookmark written through one handle is
     * seen through another.
     */
    BibleDatabase database() {
        BibleDatabase db = new BibleDatabase(app);
        db.acquire();
        return db;
    }

    @Test
    public void favouritesListBookmarkedVersesThatOpenAndLeaveTheList() throws Exception {
        // In the seeded data, bookmark key "2" is Genesis 1:2, as the intent extras below show.
        // That verse is drawn at row 1, and the list holds two rows in all.
        database().toggleBookmark("2");
        Favorites favorites = start(Favorites.class, new Intent());
        ListView list = favorites.listView;
        loaded(list, 2);
        assertEquals("Genesis", text(list.getChildAt(1), R.id.ver_book));
        assertEquals("Die water het blink gelê onder die hemel.", text(list.getChildAt(1), R.id.ver_texto));

        list.getChildAt(1).performClick();
        Intent verse = nextStarted();
        assertEquals(Verses.class.getName(), verse.getComponent().getClassName());
        assertEquals(1, verse.getIntExtra("Book", 0));
        assertEquals(1, verse.getIntExtra("Chap", 0));
        assertEquals(2, verse.getIntExtra("Ver", 0));

        // Unbookmarking from the menu changes the database at once. The list only drops from 2
        // rows to 1 after it reloads, which is why the test waits.
        contextItem(list.getChildAt(1), R.id.fav);
        assertFalse(database().isBookmarked("2"));
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void favouritesRowMenuMarksAndCopies() throws Exception {
        // Key "4" is Genesis 2:1, the first verse of the second chapter.
        database().toggleBookmark("4");
        Favorites favorites = start(Favorites.class, new Intent());
        ListView list = favorites.listView;
        loaded(list, 2);
        contextItem(list.getChildAt(1), R.id.mark);
        latestDialog().findViewById(R.id.blue).performClick();
        String blue = String.valueOf(favorites.getResources().getColor(R.color.ingeAnt));
        // The mark colour is kept as the colour's int written in decimal text. Each poll lays the
        // list out again, so the row view reflects the reloaded adapter.
        waitFor(() -> {
            layout(list);
            return blue.equals(text(list.getChildAt(1), R.id.ver_mark));
        });
        contextItem(list.getChildAt(1), R.id.copy);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text is the reference and the verse joined with no separator between them.
        assertEquals("Genesis 2:1Die tuin was groen en vol vrugte.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void notesListNotedVersesThatOpenAndEditTheirNote() throws Exception {
        // saveNote takes a book value (20 here, which the list shows as Eksodus), then chapter 2
        // and verse 3.
        database().saveNote(20, 2, 3, "Lofsang");
        Notes notes = start(Notes.class, new Intent());
        ListView list = notes.listView;
        loaded(list, 1);
        assertEquals("Lofsang", text(list.getChildAt(0), R.id.ver_nota));
        assertEquals("Eksodus", text(list.getChildAt(0), R.id.ver_book));
        assertEquals("Toe het hulle 'n lied van dank gesing.", text(list.getChildAt(0), R.id.ver_texto));

        list.getChildAt(0).performClick();
        Intent verse = nextStarted();
        assertEquals(2, verse.getIntExtra("Book", 0));
        assertEquals(2, verse.getIntExtra("Chap", 0));
        assertEquals(3, verse.getIntExtra("Ver", 0));

        // The note item opens the note editor already filled with the stored note.
        contextItem(list.getChildAt(0), R.id.note);
        assertEquals("Lofsang", text(latestDialog().getWindow().getDecorView(), R.id.ver_nota));
    }
}
