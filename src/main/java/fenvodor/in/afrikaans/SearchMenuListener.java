/*
 * Tracks whether the Verses search view is open. Expanding sets searching and greys the sound
 * icon; collapsing clears the flag and restores the primary colour.
 */
package fenvodor.in.afrikaans;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchMenuListener implements MenuItemCompat.OnActionExpandListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    SearchMenuListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        verses.searching = false;
        verses.soundIcon.setColorFilter(verses.getResources().getColor(R.color.colorPrimary));
        // Restarting loader 0 with Verses as the callbacks makes Verses reload its verse list
        // through the loader once the search closes.
        verses.getSupportLoaderManager().restartLoader(0, null, verses);

        return true; /* return true to collapse action view */
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        verses.analytics.trackEvent("Chapter", "Click", "Search");
        verses.searching = true;
        verses.soundIcon.setColorFilter(verses.getResources().getColor(R.color.colorGray));

        return true; /* return true to expand action view */
    }
}
