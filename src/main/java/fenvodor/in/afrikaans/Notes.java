/*
 * Shows every verse that has a note. A CursorLoader queries Dienaars.notesUri, and NotesAdapter
 * binds the nine columns in fromColumns to the views in toViewIds, pairwise by index. A long press
 * on a row opens a context menu cut down to the note item, which reads the verse id from that row
 * and opens the notes popup. A BibleDatabase is acquired in onCreate and released in onDestroy, so
 * those two calls must stay paired.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the verses that have a note, loaded from Dienaars.notesUri.
 */
public class Notes extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    TextView verseIdView, verseTextView, verseNumberView, markView, chapterView, bookView, bookIdView, italicView;
    BibleDatabase bibleDb;
    AppHelper helper;
    String decryptKey;
    int markColor, whiteColor, fontSize;
    float verseTextSize, bookTextSize;
    ListView listView;
    VerseCursorAdapter adapter;
    /**
     * Built during field initialisation, before onCreate runs, so its constructor receives this
     * activity before any view or field is set.
     */
    NotesDialog notesDialog = new NotesDialog(this);

    /**
     * Must keep the same length and order as toViewIds: "_id" goes to skuldofFer, "texto" to
     * ver_texto, and so on until "date" goes to note_date.
     */
    String[] fromColumns = {"_id", "texto", "numero", "capitulo", "libro", "mark", "bis", "notas", "date"};
    int[] toViewIds = {R.id.skuldofFer, R.id.ver_texto, R.id.ver_num, R.id.ver_chap, R.id.ver_book, R.id.ver_mark, R.id.ver_bis, R.id.ver_nota, R.id.note_date};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);
        helper = new AppHelper();

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
            View customToolbar = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            ((TextView) customToolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.notes));
            bar.setCustomView(customToolbar);
            bar.setDisplayShowCustomEnabled(true);
        }

        SharedPreferences prefs = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        decryptKey = prefs.getString("oorgeBly", "DEFAULT");
        // 0 when no font size was ever saved.
        fontSize = prefs.getInt("fontSize", 0);
        whiteColor = getResources().getColor(R.color.colorWhite);
        markColor = getResources().getColor(R.color.colorMark);

        bibleDb = new BibleDatabase(this);
        bibleDb.acquire();

        listView = (ListView) findViewById(R.id.versiculosList);
        adapter = new NotesAdapter(this, this, R.layout.list_notes, null, fromColumns, toViewIds, 0);
        listView.setAdapter(adapter);
        // Registering the list makes a long press on any row call onCreateContextMenu below.
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new NotesItemClickListener(this));
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.verses_menu, menu);
        // Every item in verses_menu except note is hidden, so the menu shows that single entry.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(menu.getItem(i).getItemId() == R.id.note);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.note) {
            // targetView is the long-pressed row, so its skuldofFer text is that row's verse id;
            // text that is not an integer makes parseInt throw NumberFormatException.
            View row = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).targetView;
            TextView verseId = (TextView) row.findViewById(R.id.skuldofFer);
            notesDialog.showNotesPopup(Integer.parseInt(verseId.getText().toString()));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, Dienaars.notesUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    @Override
    public void onDestroy() {
        // Released before the superclass teardown, matching the acquire in onCreate.
        bibleDb.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
