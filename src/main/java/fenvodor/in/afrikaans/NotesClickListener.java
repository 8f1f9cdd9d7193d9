/*
 * Click handler that forwards every click to the given Verses activity's toggleNotes method.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class NotesClickListener implements View.OnClickListener {
            final Verses verses;

            NotesClickListener(Verses verses) {
                this.verses = verses;
            }

            @Override
            public void onClick(View view) {
                    verses.toggleNotes();
            }
        }
