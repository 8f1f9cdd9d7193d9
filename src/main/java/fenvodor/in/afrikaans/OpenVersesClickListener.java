/*
 * Click handler that confirms the font-size dialog and reopens Verses at the same place. It keeps
 * the position values it was given when it was built. On click it applies the editor's pending
 * edits, closes the dialog and starts Verses with those values as extras.
 */
package fenvodor.in.afrikaans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class OpenVersesClickListener implements View.OnClickListener {
    final FontSizeDialog fontSizeDialog;
    final SharedPreferences.Editor editor;
    final Dialog dialog;
    final int verseNumber;
    final int bookNumber;
    final int chapterNumber;
    final int chapterCount;
    final String bookName;
    final int dailyFlag;

    OpenVersesClickListener(FontSizeDialog fontSizeDialog, SharedPreferences.Editor editor, Dialog dialog, int verseNumber, int bookNumber, int chapterNumber, int chapterCount, String bookName, int dailyFlag) {
        this.fontSizeDialog = fontSizeDialog;
        this.editor = editor;
        this.dialog = dialog;
        this.verseNumber = verseNumber;
        this.bookNumber = bookNumber;
        this.chapterNumber = chapterNumber;
        this.chapterCount = chapterCount;
        this.bookName = bookName;
        this.dailyFlag = dailyFlag;
    }

    @Override
    public void onClick(View view) {
        // Commits the edits queued in the shared editor, such as a fontSize put while the seek bar
        // moved, before the new screen starts.
        editor.apply();
        dialog.dismiss();
        Intent openVerses = new Intent(fontSizeDialog.context, Verses.class);
        // CLEAR_TOP removes any activities above an existing Verses instance, so the current
        // screen is replaced rather than stacked a second time.
        openVerses.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openVerses.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openVerses.putExtra("Ver", verseNumber);
        openVerses.putExtra("Book", bookNumber);
        openVerses.putExtra("Chap", chapterNumber);
        // Under the key "hierDie" the chapter count is sent.
        openVerses.putExtra("hierDie", chapterCount);
        openVerses.putExtra("BookName", bookName);
        openVerses.putExtra("Daily", dailyFlag);
        ((Activity) fontSizeDialog.context).overridePendingTransition(0, 0);
        // The line above casts fontSizeDialog.context to Activity, so the dialog must have been
        // built with an Activity context.
        fontSizeDialog.context.startActivity(openVerses);
    }
}
