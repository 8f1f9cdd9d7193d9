package fenvodor.in.afrikaans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles a tap on the main book list: saves the book and opens its chapters.
 */
class MainBookItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    /**
     * @param activity master class
     */
    MainBookItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long row) {
        /* grab the views and values of the clicked book */
        activity.selectedIdView = (TextView) view.findViewById(R.id.eienaAr);
        final Integer bookNumber = Integer.valueOf(activity.selectedIdView.getText().toString());
        activity.selectedNameView = (TextView) view.findViewById(R.id.gebreEk);
        // The name view already holds the decoded text set by MainBookAdapter.
        String bookName = activity.selectedNameView.getText().toString();

        /* set the last book as preference */
        SharedPreferences.Editor tweakEdit = activity.preferences.edit();
        // apply() writes in the background, so the value is saved without blocking the tap.
        tweakEdit.putInt("lastBook", bookNumber);
        tweakEdit.apply();
        /* mark view as selected */
        view.setSelected(true);
        /* send the user to the chapters activity for selected book */
        Intent intent = new Intent(activity, Chapters.class);
        // No task flags are needed here because the start comes from the activity itself.
        intent.putExtra("Book", bookNumber);
        intent.putExtra("BookName", bookName);
        activity.startActivity(intent);
    }
}
