/*
 * Drives the Chapters and Verses screens through their UI. The chapter grid and the chapter dialog
 * are checked for highlighting the chapter stored under "last" plus the book name, and for the
 * Verses intent a tap starts. The options menu is checked for the screens and dialog it opens. The
 * book dialog is checked for its checked row and for the Chapters intent a tap starts.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.view.menu.MenuBuilder;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChaptersTest extends AppTest {

    Chapters chapters(int book, String name) {
        // No chapter count is passed; the "hierDie" value in the later Verses intent comes from
        // Chapters itself.
        return start(Chapters.class, new Intent(app, Chapters.class).putExtra("Book", book).putExtra("BookName", name));
    }

    @Test
    public void chapterGridHighlightsTheLastChapterAndOpensVerses() throws Exception {
        // Stored before the activity starts, so the grid treats chapter 2 as last read.
        prefs.edit().putString("lastEksodus", "2").apply();
        Chapters chapters = chapters(2, "Eksodus");
        GridView grid = chapters.chaptersGrid;
        loaded(grid, 2);
        // Row 1 holds chapter 2, the stored one, so its text is white; row 0 stays black.
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(1).findViewById(R.id.ongeregtiGheid)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) grid.getChildAt(0).findViewById(R.id.ongeregtiGheid)).getCurrentTextColor());

        // Tapping row 0 opens chapter 1 and overwrites the stored last chapter with "1".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent verses = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Verses.class.getName(), verses.getComponent().getClassName());
        assertEquals(2, verses.getIntExtra("Book", 0));
        assertEquals(1, verses.getIntExtra("Chap", 0));
        // "hierDie" carries chapterCount: Eksodus has two chapters in this database.
        assertEquals(2, verses.getExtras().getInt("hierDie"));
        assertEquals("Eksodus", verses.getStringExtra("BookName"));
        assertEquals("1", prefs.getString("lastEksodus", null));
    }

    @Test
    public void chapterMenuOpensFavouritesNotesAndTheBookMenu() {
        Chapters chapters = chapters(1, "Genesis");
        // Filled by onCreateOptionsMenu so that findItem returns real items to select.
        MenuBuilder menu = new MenuBuilder(chapters);
        chapters.onCreateOptionsMenu(menu);
        chapters.onOptionsItemSelected(menu.findItem(R.id.favorites));
        assertEquals(Favorites.class.getName(), shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
        chapters.onOptionsItemSelected(menu.findItem(R.id.notes));
        assertEquals(Notes.class.getName(), shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
        chapters.onOptionsItemSelected(menu.findItem(R.id.books));
        // The books item shows a dialog instead of starting an activity; finding its book list
        // proves the dialog opened.
        assertNotNull(latestDialog().findViewById(R.id.librosListing));
    }

    @Test
    public void bookMenuFromTheTitleChecksTheCurrentBookAndOpensAnother() throws Exception {
        Chapters chapters = chapters(2, "Eksodus");
        chapters.toolbarTitle.performClick();
        Dialog dialog = latestDialog();
        ListView books = (ListView) dialog.findViewById(R.id.librosListing);
        loaded(books, 4);
        // Book id 2 is checked at list position 2, and position 3 holds book 3, Levitikus.
        assertEquals(2, books.getCheckedItemPosition());
        assertEquals("Levitikus", text(books.getChildAt(3), R.id.gebreEk));

        books.performItemClick(books.getChildAt(3), 3, 3);
        Intent next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Chapters.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("Book", 0));
        assertEquals("Levitikus", next.getStringExtra("BookName"));
        // Choosing a book also stores it as "lastBook" and dismisses the dialog.
        assertEquals(3, prefs.getInt("lastBook", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chapterMenuDialogHighlightsTheLastReadAndOpensIt() throws Exception {
        prefs.edit().putString("lastGenesis", "2").apply();
        // Verses opens Genesis chapter 1 of 2; the dialog opened from its title reads
        // "lastGenesis" to pick the highlight.
        Verses verses = start(Verses.class, verses(1, 1, 2, "Genesis"));
        verses.titleView.performClick();
        GridView grid = (GridView) latestDialog().findViewById(R.id.capitulosListing);
        loaded(grid, 2);
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(1).findViewById(R.id.ongeregtiGheid)).getCurrentTextColor());

        // Tapping chapter 2 starts Verses for book 1, chapter 2, and stores "2" again.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(verses).getNextStartedActivity();
        assertEquals(Verses.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("Chap", 0));
        assertEquals(1, next.getIntExtra("Book", 0));
        assertEquals("2", prefs.getString("lastGenesis", null));
    }
}
