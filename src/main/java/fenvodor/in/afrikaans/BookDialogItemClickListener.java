package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles a tap on a book in the popup: saves it as the last book and opens its chapters.
 */
class BookDialogItemClickListener implements AdapterView.OnItemClickListener {
    final BookMenu bookMenu;
    final Dialog dialog;

    /**
     * @param bookMenu master class
     * @param dialog book dialog
     */
    BookDialogItemClickListener(BookMenu bookMenu, Dialog dialog) {
        this.bookMenu = bookMenu;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long row) {
        /* grab the views and values of the clicked book */
        bookMenu.selectedIdView = (TextView) view.findViewById(R.id.eienaAr);
        final Integer bookNumber = Integer.valueOf(bookMenu.selectedIdView.getText().toString());
        bookMenu.selectedNameView = (TextView) view.findViewById(R.id.gebreEk);
        // This view already holds the decoded name set by BookDialogAdapter.
        String bookName = bookMenu.selectedNameView.getText().toString();

        /* set the last book as preference */
        SharedPreferences.Editor tweakEdit = bookMenu.preferences.edit();
        // Uses the same "lastBook" key as MainBookItemClickListener.
        tweakEdit.putInt("lastBook", bookNumber);
        tweakEdit.apply();
        /* mark view as selected */
        view.setSelected(true);
        // The dialog is dismissed before starting Chapters.
        dialog.dismiss();
        /* send the user to the chapters activity for selected book */
        Intent intent = new Intent(bookMenu.context, Chapters.class);
        /* clear the activities above it */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required when starting an activity from a context that is not an Activity;
        // CLEAR_TOP drops activities above an existing Chapters.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Book", bookNumber);
        intent.putExtra("BookName", bookName);
        bookMenu.context.startActivity(intent);
    }
}
