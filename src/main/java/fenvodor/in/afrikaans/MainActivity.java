/*
 * Shows the book list. onCreate sets up a custom toolbar, reads saved values from the
 * "BiblePreferences" file, attaches a MainBookAdapter with no cursor yet, and starts loader 0. The
 * loader queries Dienaars.booksUri in the background. onLoadFinished then hands the cursor to the
 * adapter, stores its row count as "bookTotal" and posts a scroll, while onLoaderReset detaches
 * the cursor. The back key opens an exit dialog instead of leaving at once.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Main screen: the list of books, loaded through the Dienaars content provider.
 */
public class MainActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    AppHelper appHelper;
    AdController analytics;
    SharedPreferences preferences;
    /**
     * Read from preference "oorgeBly"; "DEFAULT" is returned when nothing was stored there.
     */
    String decryptKey;
    /**
     * 0 when no "lastBook" value was ever stored.
     */
    int selectedBookId;
    int adCounter;
    boolean adFree;
    ListView bookListView;
    TextView selectedIdView, selectedNameView, toolbarTitle;
    VerseCursorAdapter bookAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_menu);
        appHelper = new AppHelper();
        analytics = new AdController();

        ActionBar bar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; then toolbarTitle
        // stays null and the home click listener is never attached.
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            // Inflated without a parent, so the layout parameters on the toolbar layout's root are
            // not applied.
            View customToolbar = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            toolbarTitle = (TextView) customToolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.app_name));
            toolbarTitle.setOnClickListener(new HomeClickListener(this));
            bar.setCustomView(customToolbar);
            bar.setDisplayShowCustomEnabled(true);
        }

        preferences = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        decryptKey = preferences.getString("oorgeBly", "DEFAULT");
        selectedBookId = preferences.getInt("lastBook", 0);
        adCounter = preferences.getInt("exits", 0);
        adFree = preferences.getBoolean("bedRywesed", false);

        bookListView = (ListView) findViewById(R.id.librosListing);
        // The cursor starts null, so the list is empty until onLoadFinished swaps one in; "_id" is
        // bound to eienaAr and "nombre" to gebreEk, pairwise by index.
        bookAdapter = new MainBookAdapter(this, this, R.layout.list_books, null,
                new String[]{"_id", "nombre"}, new int[]{R.id.eienaAr, R.id.gebreEk}, 0);
        bookListView.setAdapter(bookAdapter);
        bookListView.setOnItemClickListener(new MainBookItemClickListener(this));
        // Loader id 0 is the only loader here; initLoader reuses an existing loader with that id
        // instead of creating a new query.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press, and the superclass back handling is never
        // called, so leaving goes through the dialog's exit button.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.findViewById(R.id.more_apps).setOnClickListener(new MoreAppsClickListener(this, dialog));
        dialog.findViewById(R.id.exit_app).setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, Dienaars.booksUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the previous cursor; the CursorLoader owns and closes the
        // cursors it delivers.
        bookAdapter.swapCursor(data);
        // Verses stops at the last book by this count.
        preferences.edit().putInt("bookTotal", data.getCount()).apply();
        // Posted to the list's message queue so the scroll runs after the new rows have been laid
        // out.
        bookListView.post(new ScrollToChapterRunnable(this));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor, so the list does not
        // read a closed cursor.
        bookAdapter.swapCursor(null);
    }
}
