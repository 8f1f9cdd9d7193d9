/*
 * Clicking the menu button on a favorites row opens the Favorites activity's context menu,
 * anchored on that button and reached through the adapter's favorites field.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final FavoritesAdapter favoritesAdapter;

    /**
     * @param favoritesAdapter master class
     */
    MenuClickListener(FavoritesAdapter favoritesAdapter) {
        this.favoritesAdapter = favoritesAdapter;
    }

    @Override
    public void onClick(View view) {
        favoritesAdapter.favorites.openContextMenu(view);
    }
}
