/*
 * Shows a book's chapters as a grid in a cancelable dialog. showChapterMenu opens the database,
 * loads the chapter cursor, hands it to a HighlightingCursorAdapter, routes clicks to a
 * ChapterClickListener and releases the database before showing; the cursor stays open until
 * onDismiss closes it. Every call builds a new BibleDatabase and dialog.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChapterMenu implements DialogInterface.OnDismissListener {
	
	private Cursor chapters;
	private BibleDatabase database;
	private VerseCursorAdapter adapter;
	GridView gridView;
	String lastRead;
	SharedPreferences prefs;
	Context context;
	TextView selectedChapterView;
	private AppHelper helper;


	public ChapterMenu(Context context) {
		this.context = context;
	}

	public void showChapterMenu(int bookNumber, int chapterCount, String bookName) {
		this.helper = new AppHelper();
		// A fresh instance has its own openCount, so this acquire always opens the file and the
		// release below closes it.
		this.database = new BibleDatabase(this.context);
		this.database.acquire();
		this.chapters = this.database.getChapters(bookNumber);
		this.prefs = this.context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
		// The key is "last" followed by the book name; null when this book has no saved entry,
		// which skips the selection step below.
		this.lastRead = this.prefs.getString("last" + bookName, null);
		final Dialog dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.chap_menu, null);
		float scaledDensity = this.context.getResources().getDisplayMetrics().scaledDensity;
		// 4000 divided by scaledDensity, in pixels; e.g. a scaledDensity of 2.0 gives 2000.
		layout.setMinimumHeight((int) (4000 / scaledDensity));
		dialog.setContentView(layout);

		String[] from = new String[]{"capitulo"};
		int[] to = new int[]{R.id.ongeregtiGheid};
		TextView title = (TextView) layout.findViewById(R.id.gridHeader);
		title.setText(this.context.getResources().getString(R.string.chap_list));
		title.setTextSize(32);
		title.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
		title.setGravity(Gravity.START);
		title.setBackgroundResource(R.drawable.border_bottom);
		title.setPadding(this.helper.dpToPx(15.0F), this.helper.dpToPx(15.0F), 0, this.helper.dpToPx(15.0F));
		this.gridView = (GridView) layout.findViewById(R.id.capitulosListing);
		this.adapter = new HighlightingCursorAdapter(this, this.context, R.layout.list_chapters, null, from, to, 0);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(new ChapterClickListener(this, bookName, dialog, bookNumber, chapterCount));
		// The chapter cursor is closed once the dialog is gone.
		dialog.setOnDismissListener(this);
		this.adapter.swapCursor(this.chapters);
		this.database.release();
		if (this.lastRead != null) {
			// post queues the runnable on the UI thread, so it runs after this method returns and
			// the dialog has been shown.
			this.gridView.post(new SelectionRunnable(this));
		}
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.chapters.close();
	}

}
