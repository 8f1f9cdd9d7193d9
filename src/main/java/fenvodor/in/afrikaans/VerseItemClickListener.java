/*
 * Handles a tap on a verse row by either opening the colour sheet or clearing an existing mark,
 * then reloads the verse list.
 */
package fenvodor.in.afrikaans;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VerseItemClickListener implements AdapterView.OnItemClickListener {
    final Verses verses;
    VerseItemClickListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelativeLayout verseHolder = (RelativeLayout)view.findViewById(R.id.ver_holder);
        // The skuldofFer text holds the verse id passed to the sheet or to toggleMark; a ver_mark
        // of "0" leads to the colour sheet, and any other value is cleared with toggleMark(id, 0).
        String verseId = String.valueOf(((TextView) verseHolder.findViewById(R.id.skuldofFer)).getText());
        String verseMark = String.valueOf(((TextView) verseHolder.findViewById(R.id.ver_mark)).getText());
        // The row background must be a ColorDrawable for this cast; its colour becomes the
        // animation's start.
        ColorDrawable drawable = (ColorDrawable)view.getBackground();
        int color = drawable.getColor();
        if (verseMark.equals("0")) {
            verses.showColorSheet(verseId, position, color);
        }
        else {
            verses.bibleDb.toggleMark(verseId, 0);
            verses.appHelper.animateBackground(verseHolder, color, verses.colorWhite, 300, verses.dailyFlag);
            verses.appHelper.showSnackbar(verses.findViewById(android.R.id.content), String.valueOf(verses.getResources().getText(R.string.mark_ok_del)), "SHORT");
        }
        view.setSelected(true);
        // Restarting loader 0 with Verses as the callbacks reloads the rows so that they show the
        // changed mark.
        verses.getSupportLoaderManager().restartLoader(0, null, verses);
    }
}
