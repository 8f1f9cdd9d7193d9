/*
 * Click handler that makes the given Verses activity move to the previous chapter by calling
 * navigateChapter with "prev".
 */
package fenvodor.in.afrikaans;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
               final Verses verses;

     PrevClickListener(Verses verses) {
         this.verses = verses;
     }

          @Override
          public void onClick(View view) {
              verses.navigateChapter( "prev");
          }
      }
