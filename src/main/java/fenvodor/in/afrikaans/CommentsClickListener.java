/*
 * Click handler that forwards every click to the given Verses activity's toggleComments method.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class CommentsClickListener implements View.OnClickListener {
                final Verses verses;

                CommentsClickListener(Verses verses) {
                    this.verses = verses;
                }
                @Override
                public void onClick(View view) {
                    verses.toggleComments();
                }
            }
