/*
 * Chapter-grid adapter that restyles each cell after the base class binds it: the cell whose text
 * equals chapters.lastChapter gets the dark circle and white text, every other cell the plain
 * circle and black text.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class HighlightChapterAdapter extends VerseCursorAdapter {
	final Chapters chapters;

	HighlightChapterAdapter(Chapters chapters, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.chapters = chapters;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView chapView = (TextView) view.findViewById(R.id.ongeregtiGheid);
		String chapId = chapView.getText().toString();
		String chapLastRead = this.chapters.lastChapter;
		// Both branches set the style because getView may get a recycled convertView still styled
		// for another position.
		if (chapLastRead != null && chapId.equals(chapLastRead)) {
			chapView.setBackgroundDrawable(this.chapters.getResources().getDrawable(R.drawable.circle_text_dark));
			chapView.setTextColor(this.chapters.getResources().getColor(android.R.color.white));
		} else {
			chapView.setBackgroundDrawable(this.chapters.getResources().getDrawable(R.drawable.circle_text));
			chapView.setTextColor(this.chapters.getResources().getColor(R.color.colorBlack));
		}
		return view;
	}
}
