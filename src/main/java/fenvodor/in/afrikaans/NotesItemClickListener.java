/*
 * Item click handler for the notes list that marks the tapped row selected and restarts the Notes
 * activity's loader 0, so Notes, acting as the loader callbacks, queries and delivers its cursor
 * again.
 */
package fenvodor.in.afrikaans;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//on note item click listener
class NotesItemClickListener implements AdapterView.OnItemClickListener {
    final Notes notes;

    NotesItemClickListener(Notes notes) {
        this.notes = notes;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RelativeLayout verseHolder = (RelativeLayout) view.findViewById(R.id.ver_holder);
        TextView verseIdView = (TextView) verseHolder.findViewById(R.id.skuldofFer);
        view.setSelected(true);
        notes.getSupportLoaderManager().restartLoader(0, null, notes);
    }
}
