/*
 * Handles taps on a favorites row by marking the row selected and restarting loader 0 on
 * Favorites. Favorites is also the loader callback, so the favorites list is queried again.
 */
package fenvodor.in.afrikaans;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final Favorites favorites;

    /**
     * @param favorites master class
     */
    FavoriteItemClickListener(Favorites favorites) {
        this.favorites = favorites;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long row) {
        // The row layout must contain the verse holder, because the next lookup runs inside it.
        RelativeLayout verseHolder = (RelativeLayout) view.findViewById(R.id.ver_holder);
        TextView verseIdView = (TextView) verseHolder.findViewById(R.id.skuldofFer);
        /* mark view as selected and reload the favorites */
        view.setSelected(true);
        favorites.getSupportLoaderManager().restartLoader(0, null, favorites);
    }
}
