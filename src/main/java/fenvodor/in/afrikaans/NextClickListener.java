/*
 * Click handler that asks the given Verses activity to move to the next chapter by calling
 * navigateChapter with "next".
 */
package fenvodor.in.afrikaans;

import android.view.View;

class NextClickListener implements View.OnClickListener {
               final Verses verses;

     NextClickListener(Verses verses) {
         this.verses = verses;
     }


                @Override
                public void onClick(View view) {
                    verses.navigateChapter( "next");
                }

      }
