/*
 * Opens the Verses activity's context menu, reached through the adapter's verses field and
 * anchored on whichever view was clicked.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class ContextMenuClickListener implements View.OnClickListener {
    final VerseListAdapter host;

    /**
     * @param host master class
     */
    ContextMenuClickListener(VerseListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.verses.openContextMenu(view);
    }
}
