/*
 * Handles a tap on a chapter cell in the Chapters grid. It reads the chapter number from the
 * cell's text, marks that cell with the gray circle and white text, and saves the number in the
 * activity's preferences under "last" plus the book name. It then starts Verses with the book id,
 * chapter, chapter count and book name as extras. It reads and writes fields of the Chapters
 * activity directly, so preferences, bookId, bookName, chapterCount and daily must all be set
 * before the first tap.
 */
package fenvodor.in.afrikaans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens the tapped chapter in Verses and stores it as the last chapter read for this book.
 */
class ChaptersItemClickListener implements AdapterView.OnItemClickListener {
    final  Chapters  chapters;
    ChaptersItemClickListener(Chapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Overwritten on every tap, so chapterView always holds the most recently tapped cell.
        chapters.chapterView = (TextView)view.findViewById(R.id.ongeregtiGheid);
        // The cell's text is the chapter number itself; text that is not an integer throws
        // NumberFormatException here.
        Integer chapNum = Integer.valueOf(chapters.chapterView.getText().toString());
        view.setSelected(true);
        chapters.chapterView.setBackgroundResource(R.drawable.circle_text_gray);
        chapters.chapterView.setTextColor(chapters.getResources().getColor(android.R.color.white));

        SharedPreferences.Editor editor = chapters.preferences.edit();
        // For example, tapping chapter 1 of "Eksodus" stores "lastEksodus" = "1", replacing any
        // earlier value for that book.
        editor.putString("last"+chapters.bookName, String.valueOf(chapNum));
        editor.apply();

        // AppTest.verses builds an intent with these same four extra keys.
        Intent intent = new Intent(chapters, Verses.class);
        intent.putExtra("Book", chapters.bookId);
        intent.putExtra("Chap", chapNum);
        intent.putExtra("hierDie", chapters.chapterCount);
        intent.putExtra("BookName", chapters.bookName);

        // finish() only marks this activity to close, so the startActivity below still runs from
        // it.
        if (chapters.daily != 0) {
            chapters.finish();
        }
        chapters.startActivity(intent);
    }
}
