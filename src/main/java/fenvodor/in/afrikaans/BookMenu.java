package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/* this class handles the book selection popup */
public class BookMenu implements DialogInterface.OnDismissListener {
    ListView bookList; /* inflated list of books from cursor */
    private VerseCursorAdapter bookAdapter; /* custom book adapter */
    Context context;
    TextView selectedIdView; /* internal book id of the selected book */
    TextView selectedNameView; /* name view of the selected book */
    AppHelper appHelper;
    private BibleDatabase dbHelper;
    private Cursor booksCursor;
    SharedPreferences preferences; /* shared preferences of the app */
    String decryptKey;

    /**
     * @param context the activity that shows the menu
     */
    public BookMenu(Context context) {
        this.context = context;
    }

    /**
     * @param bookId current book
     */
    public void showBookMenu(int bookId) {
        // Helpers and the book cursor are created fresh each time the menu opens.
        appHelper = new AppHelper();
        dbHelper = new BibleDatabase(context);
        // The database is held from here until release, after the cursor has been handed to the
        // adapter.
        dbHelper.acquire();
        booksCursor = dbHelper.getBooks();
        preferences = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        // This string is the key for decoding the book names in BookDialogAdapter.
        decryptKey = preferences.getString("oorgeBly", "DEFAULT");
        /* set new dialog with custom tree menu view */
        Dialog customDialog = new Dialog(context);
        /* remove title from dialog view */
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        /* make the dialog backs button friendly */
        customDialog.setCancelable(true);
        /* inflate the content view from XML view */
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.book_menu, null);
        // The pixel count goes down as scaledDensity goes up, e.g. 4000 / 2.0 = 2000px.
        rl.setMinimumHeight((int) (4000 / context.getResources().getDisplayMetrics().scaledDensity));
        /* set the content view of the dialog */
        customDialog.setContentView(rl);
        /* columns bound to the book row */
        String[] fromColumns = {"_id", "nombre"};
        int[] toViews = {R.id.eienaAr, R.id.gebreEk}; /* The TextView used to show the book row */

        /* set a custom header view */
        /* create the header text view programmatically */
        TextView headerView = new TextView(context);
        headerView.setText(context.getResources().getString(R.string.book_list));
        headerView.setTextSize(32);
        headerView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        headerView.setGravity(Gravity.START);
        headerView.setBackgroundResource(R.drawable.border_bottom);
        // Padding is 15dp on the left, top and bottom and none on the right.
        headerView.setPadding(appHelper.dpToPx(15), appHelper.dpToPx(15), 0, appHelper.dpToPx(15));

        /* set the layout parameters for the header with full width and wrap-content height */
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // A newly created TextView usually has no params yet, so the else branch normally runs.
        if (params != null) {
            params.width = AbsListView.LayoutParams.MATCH_PARENT;
            params.height = AbsListView.LayoutParams.WRAP_CONTENT;
        } else {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        }

        /* set the layout parameters on the view */
        headerView.setLayoutParams(params);

        /* create list of books */
        bookList = (ListView) rl.findViewById(R.id.librosListing);
        // The header takes position 0 and cannot be selected, so every book row sits one position
        // lower; it is added before setAdapter.
        bookList.addHeaderView(headerView, null, false);
        bookList.setDivider(null);

        /* adapter for the list of books */
        bookAdapter = new BookDialogAdapter(this, context,
            R.layout.list_books, null, /* null cursor */
            fromColumns, toViews, 0, bookId);

        /* plug the adapter */
        bookList.setAdapter(bookAdapter);

        /* item on click listener */
        bookList.setOnItemClickListener(new BookDialogItemClickListener(this, customDialog));
        /* the book cursor is closed once the dialog is gone */
        customDialog.setOnDismissListener(this);

        /* set cursor to adapter */
        bookAdapter.swapCursor(booksCursor);
        dbHelper.release();
        /* scroll to the current book */
        bookList.post(new SelectPositionRunnable(this, bookId));
        /* finally everything is set, show the dialog */
        customDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        booksCursor.close();
    }
}
