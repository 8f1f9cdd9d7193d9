/*
 * Handles a tap in the chapter grid. It reads the chapter number from the tapped cell, saves it as
 * the book's last-read chapter, closes the picker dialog, and opens Verses at that book and
 * chapter with the chapter count and book name.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ChapterClickListener implements AdapterView.OnItemClickListener {
    final ChapterMenu picker;
    final String bookName;
    final Dialog dialog;
    final int bookNumber;
    final int chapterCount;

    ChapterClickListener(ChapterMenu picker, String bookName, Dialog dialog, int bookNumber, int chapterCount) {
        this.picker = picker;
        this.bookName = bookName;
        this.dialog = dialog;
        this.bookNumber = bookNumber;
        this.chapterCount = chapterCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.selectedChapterView = (TextView) view.findViewById(R.id.ongeregtiGheid);
        // The cell text must be a plain integer, or valueOf throws NumberFormatException.
        Integer chapter = Integer.valueOf(picker.selectedChapterView.getText().toString());
        view.setSelected(true);
        SharedPreferences.Editor prefEdit = picker.prefs.edit();
        // The key is "last" plus the book name, so for a bookName of "X" chapter 7 is saved as
        // "lastX" = "7".
        prefEdit.putString("last" + bookName, String.valueOf(chapter));
        prefEdit.apply();

        dialog.dismiss();

        Intent intent = new Intent(picker.context, Verses.class);
        // A new-task flag is needed because picker.context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Book", bookNumber);
        intent.putExtra("Chap", chapter);
        intent.putExtra("hierDie", chapterCount);
        intent.putExtra("BookName", bookName);
        picker.context.startActivity(intent);
    }
}
