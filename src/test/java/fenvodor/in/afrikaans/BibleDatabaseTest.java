/*
 * Tests BibleDatabase directly on the database AppTest rebuilds, with acquire called before each
 * test. It covers bookmark and mark toggles, one note row per verse, search highlighting and
 * blessing rotation.
 */
package fenvodor.in.afrikaans;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class BibleDatabaseTest extends AppTest {
    BibleDatabase db;

    @Before
    public void open() {
        db = new BibleDatabase(app);
        db.acquire();
    }

    @Test
    public void bookmarksAndMarksToggle() {
        // Each toggle returns the new state: true on the first call and false on the second,
        // matching the check that follows it.
        assertTrue(db.toggleBookmark("3"));
        assertTrue(db.isBookmarked("3"));
        assertFalse(db.toggleBookmark("3"));
        assertFalse(db.isBookmarked("3"));
        assertTrue(db.toggleMark("3", 1));
        assertTrue(db.isMarked("3"));
        assertFalse(db.toggleMark("3", 1));
        assertFalse(db.isMarked("3"));
    }

    @Test
    public void aSecondNoteOnAVerseUpdatesItsRow() {
        // getNoteId is 0 while the verse has no note.
        assertEquals(0, db.getNoteId(10, 1, 3));
        db.saveNote(10, 1, 3, "Eerste");
        int id = db.getNoteId(10, 1, 3);
        db.saveNote(10, 1, 3, "Tweede");
        assertEquals(id, db.getNoteId(10, 1, 3));
        // The note text is followed by '|' and more; only the prefix is checked.
        assertTrue(db.getNote(10, 1, 3).startsWith("Tweede|"));
        Cursor notes = db.getNotes();
        assertEquals(1, notes.getCount());
        notes.moveToFirst();
        assertEquals("Tweede", notes.getString(notes.getColumnIndex("notas")));
        assertEquals(3, notes.getInt(notes.getColumnIndex("numero")));
    }

    @Test
    public void searchHighlightsLiteralMatchesAndClosesAnEmptyResult() {
        // "VOL" matches "vol" regardless of case, and the font tag wraps the verse's own
        // lower-case word.
        Cursor found = db.searchVerses(1, 2, "VOL");
        assertEquals(2, found.getCount());
        found.moveToFirst();
        assertEquals("Die tuin was groen en <font color='#3f51b5'>vol</font> vrugte.", found.getString(found.getColumnIndex("texto")));
        // An empty result comes back as an already closed cursor, and ".*" is matched as literal
        // text, so it finds nothing.
        assertTrue(db.searchVerses(1, 2, "see").isClosed());
        assertTrue(db.searchVerses(1, 1, ".*").isClosed());
    }

    @Test
    public void blessingsRotateFromTheLeastSent() {
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Three calls give three different texts at index 4, and each list has five entries.
            texts.add(db.getBlessing().get(4));
        }
        assertEquals(3, texts.size());
        assertEquals(5, db.getBlessing().size());
    }
}
