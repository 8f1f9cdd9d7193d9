/*
 * Shows the chapters of one book in a grid. onCreate reads the book id and name from the launching
 * intent and starts loader 0, and the cursor from Dienaars' chapters URI is swapped into a
 * HighlightChapterAdapter when it arrives. The chapter last stored for the book under "last" plus
 * its name is selected after layout through SelectChapterRunnable. The options menu leads to
 * favorites, notes and a book picker.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

public class Chapters extends android.support.v7.app.AppCompatActivity implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {
    private AppHelper appHelper;
    /**
     * Binds the cursor's "capitulo" column to the ongeregtiGheid text view in each grid cell, so
     * the two arrays must stay the same length and in the same order.
     */
    String[] columns = new String[]{"capitulo"};
    int[] viewIds = new int[]{R.id.ongeregtiGheid};
    Context appContext;
    Integer bookId, daily, chapterCount;
    GridView chaptersGrid;
    BookMenu bookPicker = new BookMenu(this);
    VerseCursorAdapter chaptersAdapter;
    private AdController ads;
    TextView chapterView, subtitleView, toolbarTitle;
    SharedPreferences preferences;
    String bookName, lastChapter;

    /**
     * Back opens MainActivity with a left-to-right slide instead of running the default finish.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters);
        appContext = Bible.getInstance();
        appHelper = new AppHelper();
        ads = new AdController();
        appHelper.countClickAndShowAd(this);
        android.support.v7.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayShowTitleEnabled(false);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customToolbar = inflater.inflate(R.layout.toolbar, null);
            toolbarTitle = (TextView) customToolbar.findViewById(R.id.toolbar_title);
            bar.setCustomView(customToolbar);
            bar.setDisplayShowCustomEnabled(true);
        }
        // The analytics tracker may be null, so the screen name is reported only when one exists.
        com.google.android.gms.analytics.Tracker tracker = ads.tracker;
        if (tracker != null) {
            tracker.f("Chapters");
        }
        Bundle parameters = getIntent().getExtras();

        if (parameters != null) {
            bookId = parameters.getInt("Book");
            bookName = parameters.getString("BookName");
            daily = parameters.getInt("Daily");
            // bookId must be assigned before initLoader, because onCreateLoader passes it to the
            // query.
            getSupportLoaderManager().initLoader(0, null, this);
            toolbarTitle.setText(bookName);
            preferences = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
            // Null when this book has no stored chapter; LinkMovementHandler writes the same key
            // when a cross-reference link is followed.
            lastChapter = preferences.getString("last" + bookName, null);
            chaptersGrid = (GridView) findViewById(R.id.capitulosList);
            chapterView = (TextView) findViewById(R.id.ongeregtiGheid);
            chaptersAdapter = new HighlightChapterAdapter(this, this, R.layout.list_chapters, null, columns, viewIds, 0);
            chaptersGrid.setAdapter(chaptersAdapter);
            chaptersGrid.setOnItemClickListener(new ChaptersItemClickListener(this));
        }
        toolbarTitle.setOnClickListener(new ChaptersOpenListener(this));
        // Posting defers the selection to a later pass of the UI thread's queue, after onCreate
        // has returned.
        if (lastChapter != null) chaptersGrid.post(new SelectChapterRunnable(this));
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle passedData) {
        Uri chapsUri = Dienaars.chapsUri;
        // The book id travels in the sortOrder argument, and Dienaars parses it back with
        // Integer.valueOf for getChapters: bookId 5 becomes "5" and then 5 again.
        return new android.support.v4.content.CursorLoader(this, chapsUri, null, null, null, String.valueOf(bookId));
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        chaptersAdapter.swapCursor(data);
        // Records the number of chapter rows returned; it stays null until the first load
        // finishes.
        chapterCount = data.getCount();
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        // Drops the adapter's reference to the old cursor when the loader is reset.
        chaptersAdapter.swapCursor(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.chap_menu, menu);

        MenuItem noteItem = menu.findItem(R.id.notes);
        String notary = getResources().getString(R.string.notary);

        // The notary string resource decides whether the notes entry is shown, and the value "0"
        // hides it.
        if (notary.equals("0")) noteItem.setVisible(false);

        return true;  // Return true to display menu
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.favorites:
                startActivity(new Intent(this, Favorites.class));
                return true;

            case R.id.notes:
                startActivity(new Intent(this, Notes.class));
                return true;

            case R.id.books:
                bookPicker.showBookMenu(bookId);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
