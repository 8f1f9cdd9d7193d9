package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the main screen book list: decodes names and highlights the selected book.
 */
class MainBookAdapter extends VerseCursorAdapter {
    final MainActivity activity;

    /**
     * @param activity master class
     * @param context the activity
     * @param layout row layout
     * @param c cursor
     * @param from columns to bind
     * @param to views to bind to
     * @param flags passed on to the base adapter
     */
    MainBookAdapter(MainActivity activity, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* inflate the layout */
        View itemView = super.getView(position, convertView, parent);
        /* grab our textviews */
        TextView bookIdView = (TextView) itemView.findViewById(R.id.eienaAr);
        TextView bookNameView = (TextView) itemView.findViewById(R.id.gebreEk);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.book);

        // parseInt throws if the id column does not hold a number.
        int bookId = Integer.parseInt(bookIdView.getText().toString());
        /* decode the book name */
        String bookName = bookNameView.getText().toString();
        // The key is the "oorgeBly" preference read in MainActivity.
        String decryptedBook = activity.appHelper.decryptRc4(bookName, activity.decryptKey);
        bookNameView.setText(
            decryptedBook
        );

        // This list has no header, so the row position is used unchanged; both branches set the
        // tint for recycled rows.
        if (bookId == activity.selectedBookId) {
            activity.bookListView.setItemChecked(position, true);
            int colorPri = activity.getResources().getColor(R.color.colorDarkGray);
            imageView.setColorFilter(colorPri);
        } else {
            int colorPri = activity.getResources().getColor(R.color.colorPrimary);
            imageView.setColorFilter(colorPri);
        }

        return itemView;
    }
}
