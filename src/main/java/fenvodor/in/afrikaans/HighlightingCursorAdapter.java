/*
 * Draws each chapter cell of the picker grid, giving the cell whose text matches picker.lastRead a
 * dark circle and white text, and every other cell the plain circle and black text.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class HighlightingCursorAdapter extends VerseCursorAdapter {
    final ChapterMenu picker;

    HighlightingCursorAdapter(ChapterMenu picker, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);

        this.picker = picker;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        TextView text = (TextView) v.findViewById(R.id.ongeregtiGheid);
        // The cast assumes the TextView holds a String; another CharSequence type would throw
        // ClassCastException.
        String chapter = (String) text.getText();

        // A null lastRead means no cell is highlighted. Both branches set the background and the
        // colour because convertView can be reused, and a recycled cell would otherwise keep an
        // earlier highlight.
        if (picker.lastRead != null && chapter.equals(picker.lastRead)) {
            text.setBackgroundDrawable(picker.context.getResources().getDrawable(R.drawable.circle_text_dark));
            text.setTextColor(picker.context.getResources().getColor(android.R.color.white));
        } else {
            text.setBackgroundDrawable(picker.context.getResources().getDrawable(R.drawable.circle_text));
            text.setTextColor(picker.context.getResources().getColor(R.color.colorBlack));
        }

        return v;
    }
}
