/*
 * SimpleCursorAdapter that binds columns to views exactly as its superclass does. bindView adds
 * only a cast of the row to RelativeLayout, so each row layout must have a RelativeLayout root or
 * binding throws ClassCastException.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;

public class VerseCursorAdapter extends SimpleCursorAdapter implements Filterable {

    public VerseCursorAdapter(Context ctx, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(ctx, layout, cursor, from, to, flags);
    }

    // Bind values from cursor columns to views
    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        super.bindView(view, ctx, cursor);
        RelativeLayout verse = (RelativeLayout) view;
    }

}
