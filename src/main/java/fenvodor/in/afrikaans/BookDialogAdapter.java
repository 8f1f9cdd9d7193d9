package fenvodor.in.afrikaans;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds book rows in the popup book menu: decodes names and highlights the current book.
 */
class BookDialogAdapter extends VerseCursorAdapter {
    final BookMenu bookMenu;
    final int checkedBookId;

    /**
     * @param bookMenu master class
     * @param context the activity
     * @param layout row layout
     * @param c cursor
     * @param from columns to bind
     * @param to views to bind to
     * @param flags passed on to the base adapter
     * @param checkedBookId book to mark as checked
     */
    BookDialogAdapter(BookMenu bookMenu, Context context, int layout, Cursor c, String[] from, int[] to, int flags, int checkedBookId) {
        super(context, layout, c, from, to, flags);
        this.bookMenu = bookMenu;
        this.checkedBookId = checkedBookId;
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
        final int bookId = Integer.parseInt(bookIdView.getText().toString());
        /* decode the book name */
        String bookName = bookNameView.getText().toString();
        // The key is the "oorgeBly" preference string read in BookMenu.showBookMenu.
        String decryptedBook = bookMenu.appHelper.decryptRc4(bookName, bookMenu.decryptKey);
        bookNameView.setText(
            decryptedBook
        );

        /* the list has a header view, so rows are shifted by one */
        if (bookId == checkedBookId) {
            // Checked position is one more than the row position because the list has a header
            // row.
            bookMenu.bookList.setItemChecked(position + 1, true);
            int colorPri = bookMenu.context.getResources().getColor(R.color.colorDarkGray);
            imageView.setColorFilter(colorPri);
        } else {
            // Both branches set the tint because recycled rows may still carry the checked colour.
            int colorPri = bookMenu.context.getResources().getColor(R.color.colorPrimary);
            imageView.setColorFilter(colorPri);
        }

        return itemView;
    }
}
