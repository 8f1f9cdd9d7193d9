/*
 * Click handler for a note's menu button that opens the Notes activity's context menu for the
 * clicked view.
 */
package fenvodor.in.afrikaans;

import android.view.View;

//on note menu click listener
class NoteMenuClickListener implements View.OnClickListener {
           final NotesAdapter adapter;

           NoteMenuClickListener(NotesAdapter adapter) {
               this.adapter = adapter;
           }

           @Override
           public void onClick(View view) {
               adapter.notes.openContextMenu(view);

           }
       }
