/*
 * Click handler that passes the verse adapter's current cursor to the Verses activity's
 * speakChapter method.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class SoundClickListener implements View.OnClickListener {
     final Verses verses;

     SoundClickListener(Verses verses) {
         this.verses = verses;
     }
          @Override
          public void onClick(View view) {
              verses.speakChapter(verses.verseAdapter.getCursor());
          }
      }
