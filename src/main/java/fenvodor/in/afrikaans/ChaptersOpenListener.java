/*
 * On click, opens the book menu of the Chapters screen's book picker, passing the bookId that
 * screen currently holds.
 */
package fenvodor.in.afrikaans;

import android.view.View;

class ChaptersOpenListener implements View.OnClickListener {
    final Chapters chapters;
    ChaptersOpenListener(Chapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onClick(View v) {
        chapters.bookPicker.showBookMenu(chapters.bookId);
    }
}
