/*
 * Activity that shows the user's favourite verses in a cursor-backed list and acts on a verse
 * through a long-press menu. onCreate builds the list, its header and a loading overlay, then
 * starts loader 0. onLoadFinished swaps the cursor in and hides the overlay. Menu actions read a
 * verse's fields back from the row's TextViews, change it through bibleDb, and restart loader 0 so
 * the list shows the change. Colour marking takes two steps: showColorSheet stores the verse id
 * and row position in preferences, and gegaAn, which handles a click on a colour view, reads them
 * back.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lists favourite verses from Dienaars.favsUri through a cursor load under id 0. Each row
 * has a context menu for copy, bookmark, share, colour mark and notes.
 */
public class Favorites extends android.support.v7.app.AppCompatActivity implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {

    ListView listView;

    public Context appContext;
    float verseTextSize, bookTextSize;
    TextView titleView;
    VerseCursorAdapter adapter;
    BibleDatabase bibleDb;
    int fontSize;
    /**
     * Preference file "BiblePreferences". It also carries the verse id and row position from
     * showColorSheet to gegaAn.
     */
    SharedPreferences prefs;
    String decryptKey;
    TextView verseIdView, verseTextView, numberView,markView, chapterView, bookView, bookIdView;
    /**
     * Built with this activity when the object is constructed, before onCreate runs; used for the
     * notes popup.
     */
    NotesDialog noteHelper = new NotesDialog(this);
    private AdController analytics;
    /**
     * Holds the most recent colour sheet so gegaAn can dismiss it; it stays null until
     * showColorSheet runs.
     */
    private android.support.design.widget.BottomSheetDialog bottomSheet;

    /**
     * White overlay holding a spinner, drawn over the content until the first load finishes.
     */
    RelativeLayout loadingContainer;
    AppHelper uiHelper;
    /**
     * Paired index by index with toViewIds, so _id fills R.id.skuldofFer and mark fills
     * R.id.ver_mark; both arrays must keep the same length and order.
     */
    String[] fromColumns = {
            "_id",
            "texto",
            "numero",
            "capitulo",
            "libro",
            "mark"};

    int[] toViewIds = {R.id.skuldofFer, R.id.ver_texto, R.id.ver_num, R.id.ver_chap, R.id.ver_book, R.id.ver_mark};
    /**
     * White also serves as the unmarked background: onCreateContextMenu compares a row's
     * background with it to choose the mark title.
     */
    int whiteColor, markColor;

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {

        // Drops the cursor so the adapter stops holding one the loader is about to close.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader,
                               Cursor data) {

        loadingContainer.setVisibility(View.INVISIBLE);

        adapter.swapCursor(data);

        // An empty result only adds a snackbar message; the overlay was already hidden above.
        if (data.getCount()==0) {
            String emptyMessage =  String.valueOf(this.getResources().getText(R.string.favorites_empty));
            uiHelper.showSnackbar(findViewById(android.R.id.content), emptyMessage, "LONG");
        }

    }

    /**
     * Saves the verse id and list position under two preference keys for gegaAn, then shows the
     * colour sheet. apply writes to disk later, but the in-memory values can be read at once, so
     * gegaAn sees them.
     */
    public void showColorSheet(String verseId, int position) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("skuldofFer_color", verseId);
        editor.putInt("aanRoep_color", position);
        editor.apply();

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog, null);
        // A new dialog is made on each call, and the field keeps only the latest one.
        bottomSheet = new android.support.design.widget.BottomSheetDialog(this);

        bottomSheet.setContentView(view);
        bottomSheet.show();

    }

    /**
     * Applies the colour of the clicked view to the verse saved by showColorSheet, falling back to
     * "1" and position 0 if nothing was saved. When toggleMark returns true the row fades from
     * white to the colour and a confirmation appears; when it returns false the row fades from the
     * colour back to white.
     */
    public void gegaAn(View view) {

        String verse = prefs.getString("skuldofFer_color", "1");
        int position = prefs.getInt("aanRoep_color", 0);
        // The row for the saved position, looked up through uiHelper; the background animation
        // runs on this view.
        View currentItemView = uiHelper.getListItemView(position, listView);
        int gray = getResources().getColor(R.color.reGverdig);
        int blue = getResources().getColor(R.color.ingeAnt);
        int green = getResources().getColor(R.color.brOeders);
        int skyblue = getResources().getColor(R.color.geBlaas);
        int marineblue = getResources().getColor(R.color.opGestaan);
        int pink = getResources().getColor(R.color.veRbruik);
        int yellow = getResources().getColor(R.color.gevangenSkap);

        // An id that matches none of the seven colours changes nothing, but the loader is still
        // restarted and the sheet dismissed.
        switch (view.getId()) {
            case R.id.blue:
                if (bibleDb.toggleMark( verse, blue)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, blue, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, blue, whiteColor, 300, 0);
                }
                break;

            case R.id.green:

                if (bibleDb.toggleMark(verse, green)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, green, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, green, whiteColor, 300, 0);
                }
                break;

            case R.id.gray:

                if (bibleDb.toggleMark( verse, gray)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, gray, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, gray, whiteColor, 300, 0);
                }
                break;

            case R.id.skyblue:
                if (bibleDb.toggleMark(verse, skyblue)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, skyblue, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, skyblue, whiteColor, 300, 0);
                }
                break;

            case R.id.pink:
                if (bibleDb.toggleMark(verse, pink)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, pink, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, pink, whiteColor, 300, 0);
                }
                break;

            case R.id.marineblue:
                if (bibleDb.toggleMark(verse, marineblue)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, marineblue, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, marineblue, whiteColor, 300, 0);
                }
                break;

            case R.id.yellow:

                if (bibleDb.toggleMark(verse, yellow)) {
                    uiHelper.animateBackground(currentItemView, whiteColor, yellow, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                } else {
                    uiHelper.animateBackground(currentItemView, yellow, whiteColor, 300, 0);
                }
                break;

        }
        view.setSelected(true);
        // Re-queries the data so the rows are bound again with the mark values now stored.
        getSupportLoaderManager().restartLoader(0, null, this);

        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int adapterIndex = info.position;

        RelativeLayout itemView = (RelativeLayout) info.targetView;
        TextView ver_id = itemView.findViewById(R.id.skuldofFer);
        TextView ver_num = itemView.findViewById(R.id.ver_num);
        TextView ver_text = itemView.findViewById(R.id.ver_texto);
        TextView ver_chap = itemView.findViewById(R.id.ver_chap);
        TextView ver_book = itemView.findViewById(R.id.ver_book);
        TextView ver_mark = itemView.findViewById(R.id.ver_mark);
        String verseId = String.valueOf(ver_id.getText());
        String ver_n = String.valueOf(ver_num.getText());
        String ver_ch = String.valueOf(ver_chap.getText());
        String ver_te = String.valueOf(ver_text.getText());
        String ver_bo = String.valueOf(ver_book.getText());
        String ver_ma = String.valueOf(ver_mark.getText());

        // The only separator added is the space after the book; chapter, number and text are
        // joined with nothing between them, so any other spacing must already be in the TextView
        // text.
        String shareText = ver_bo + " " + ver_ch + ver_n + ver_te;

        switch (item.getItemId()) {

            case R.id.copy:

                // The cast to the older android.text.ClipboardManager works because the platform
                // clipboard service extends it; a null service skips both the copy and its
                // snackbar.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setText(shareText);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.copy_ok)), "SHORT");
                }

                return true;

            case R.id.fav:

                // true means the verse was bookmarked and false means the bookmark was removed;
                // restarting loader 0 then re-queries the list.
                if (bibleDb.toggleBookmark(verseId)) {
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.fav_ok)), "SHORT");
                } else {
                    uiHelper.showSnackbar( findViewById(android.R.id.content),String.valueOf(getResources().getText(R.string.fav_ok_del)), "SHORT");
                }
                getSupportLoaderManager().restartLoader(0, null, this);

                return true;

            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_text));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));

                return true;

            case R.id.whats:
                Intent whatsApp = new Intent();
                whatsApp.setAction(Intent.ACTION_SEND);
                // The menu shows this item only when uiHelper.isPackageInstalled reports the
                // package, which keeps this explicit-package intent resolvable.
                whatsApp.setPackage("com.whatsapp");
                whatsApp.putExtra(Intent.EXTRA_TEXT, shareText);
                whatsApp.setType("text/plain");
                startActivity(whatsApp);

                return true;

            case R.id.mark:

                // Assumes the row background is a plain ColorDrawable, or the cast throws; this
                // colour is where the fade to white starts.
                int currentBackgroundColor = ((ColorDrawable) itemView.getBackground()).getColor();

                // "0" in the mark column means unmarked and opens the colour sheet; any other
                // value clears the mark by toggling with colour 0 and fades the row to white.
                if (ver_ma.equals("0")) {

                    showColorSheet(verseId, adapterIndex);

                } else  {

                    bibleDb.toggleMark( verseId, 0);
                    uiHelper.animateBackground(itemView, currentBackgroundColor, whiteColor, 300, 0);
                    uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok_del)), "SHORT");

                }
                getSupportLoaderManager().restartLoader(0, null, this);

                return true;

            case R.id.note:

                // The id text must parse as an int, or parseInt throws NumberFormatException.
                noteHelper.showNotesPopup( Integer.parseInt(verseId));

                return true;

            default:
                return super.onContextItemSelected(item);

        }

    }

    @Override
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);

        setContentView(R.layout.favorites);

        appContext = Bible.getInstance();
        uiHelper = new AppHelper();
        analytics = new AdController();

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.toolbar, null);
            titleView = customView.findViewById(R.id.toolbar_title);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        if (analytics.tracker != null) {
            analytics.tracker.f("Favorites");
        }

        titleView.setText(getResources().getString(R.string.favorites));

        // fontSize defaults to 0 when no value has been saved.
        prefs = this.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        decryptKey = prefs.getString("oorgeBly", "DEFAULT");
        fontSize = prefs.getInt("fontSize", 0);

        getSupportLoaderManager().initLoader(0, null, this);

        whiteColor = getResources().getColor(R.color.colorWhite);
        markColor = getResources().getColor(R.color.colorMark);

        bibleDb = new BibleDatabase(this);
        // Matched by release in onDestroy; the context-menu and colour actions use this handle.
        bibleDb.acquire();

        listView = findViewById(R.id.versiculosList);

        loadingContainer = new RelativeLayout(this);
        loadingContainer.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        ProgressBar loadingIndicator = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        loadingIndicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingIndicator.setIndeterminate(true);
        // The same spinner is the list's empty view, so the list shows or hides it depending on
        // whether the adapter has rows.
        listView.setEmptyView(loadingIndicator);

        // 100 by 100 raw pixels, centred. These params replace the MATCH_PARENT ones set above
        // when the spinner is added.
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(100, 100);
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        loadingContainer.addView(loadingIndicator, spinnerParams);

        ViewGroup currentParent = findViewById(android.R.id.content);
        // Because it is added after the inflated layout, the overlay is drawn on top of it.
        currentParent.addView( loadingContainer);

        TextView favoritesTV = new TextView(this);
        favoritesTV.setText(getResources().getString(R.string.favorites));
        favoritesTV.setTextSize(34f);
        favoritesTV.setTextColor(getResources().getColor(R.color.colorPrimary));
        favoritesTV.setPadding(uiHelper.dpToPx(15), uiHelper.dpToPx(15), 0, uiHelper.dpToPx(15));
        favoritesTV.setGravity(Gravity.START);

        // A new TextView has no layout params yet, so the else branch normally runs; a list header
        // needs AbsListView params.
        AbsListView.LayoutParams tvparams = (AbsListView.LayoutParams) favoritesTV.getLayoutParams();
        if (tvparams != null) {
            tvparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        else {
            tvparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        favoritesTV.setLayoutParams(tvparams);
        // The header is not selectable, and it shifts positions: list position 1 is the first
        // cursor row, which is the position the context menu reports.
        listView.addHeaderView(favoritesTV, null, false);

        // Starts with no cursor, which the loader supplies. Flags 0 registers no content observer,
        // so the list changes only when the loader is restarted.
        adapter = new FavoritesAdapter(this, this, R.layout.list_verses_fav, null, fromColumns, toViewIds, 0);

        listView.setAdapter(adapter);

        registerForContextMenu(listView);

        listView.setOnItemClickListener(new FavoriteItemClickListener(this));

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.verses_menu, menu);
        MenuItem fav = menu.findItem(R.id.fav);
        MenuItem mark = menu.findItem(R.id.mark);
        MenuItem whatsApp = menu.findItem(R.id.whats);
        MenuItem listen = menu.findItem(R.id.listen);

        AdapterView.AdapterContextMenuInfo itemInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        RelativeLayout view = (RelativeLayout) itemInfo.targetView;
        TextView ver_id = view.findViewById(R.id.skuldofFer);

        String verseId = String.valueOf(ver_id.getText());

        listen.setVisible(false);

        if (uiHelper.isPackageInstalled("com.whatsapp")) {
            whatsApp.setVisible(true);
        } else {
            whatsApp.setVisible(false);
        }


        // The title changes only for bookmarked verses; otherwise the title from the menu resource
        // stays.
        if (bibleDb.isBookmarked(verseId)) {
            fav.setTitle(getResources().getText(R.string.fav_del));
        }

        int currentBackgroundColor = ((ColorDrawable) view.getBackground()).getColor();

        if (currentBackgroundColor == whiteColor) {
            mark.setTitle(getResources().getText(R.string.mark));
        } else {
            mark.setTitle(getResources().getText(R.string.mark_del));
        }

    }

    /**
     * Builds the load for Dienaars.favsUri on every call; the id and bundle arguments are
     * ignored.
     */
    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {

        return new android.support.v4.content.CursorLoader(this, Dienaars.favsUri, null, null, null, null);
    }

    @Override
    public void onDestroy() {

        // Releases the database handle acquired in onCreate before the activity is torn down.
        bibleDb.release();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up button finishes the activity; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
