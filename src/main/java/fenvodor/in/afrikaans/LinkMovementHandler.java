/*
 * Link movement method that intercepts taps on URL spans whose target starts with "B". It parses
 * the book, chapter and verse from the link, looks the book up in BibleDatabase, saves the chapter
 * as last read and opens Verses at that verse. Every other touch goes to LinkMovementMethod's own
 * handling. A new database helper is acquired for each touch event and released on both return
 * paths.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementHandler extends LinkMovementMethod {
    SharedPreferences preferences;
    String decryptKey;
    private static LinkMovementHandler instance = new LinkMovementHandler();
    BibleDatabase dbHelper;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Context context = Bible.getInstance();
        AppHelper helper = new AppHelper();
        preferences = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        // The key defaults to "DEFAULT" and is passed to decryptRc4 with the book name.
        decryptKey = preferences.getString("oorgeBly", "DEFAULT");
        dbHelper = new BibleDatabase(context);
        dbHelper.acquire();
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to layout coordinates by removing the
            // padding and adding the scroll, then finds the character offset under it.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                String url = link[0].getURL();
                if (url.startsWith("B")) {
                    // Expects a target such as "B:12 3:4-6": bookPart[1] is 12, the chapter is 3,
                    // and the verse is 4, the part before any dash.
                    String[] split = url.split(" ");
                    String[] bookPart = split[0].split(":");
                    String[] chapterAndVerse = split[1].split(":");
                    int chapNumber = Integer.parseInt(chapterAndVerse[0]);
                    int verseNumber = Integer.parseInt(chapterAndVerse[1].split("-")[0]);
                    String bookName = helper.decryptRc4(dbHelper.getBookName(Integer.parseInt(bookPart[1])),decryptKey);

                    // The number from the link is mapped to a book id through getBookId, and that
                    // id is used for the chapter count and the intent extras.
                    int bookIdConverted = dbHelper.getBookId(Integer.parseInt(bookPart[1]));
                    int chapterCount = dbHelper.getChapterCount( bookIdConverted);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Writes the same "last" plus book name key that Chapters reads to preselect a
                    // chapter.
                    editor.putString("last" + bookName, String.valueOf(chapNumber));
                    editor.putInt("lastBook", bookIdConverted);
                    editor.apply();

                    Intent intent = new Intent(context, Verses.class);
                    // The context is the application context from Bible.getInstance, and starting
                    // an activity from a context that is not an activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Book", bookIdConverted);
                    intent.putExtra("Chap", chapNumber);
                    intent.putExtra("Ver", verseNumber);
                    intent.putExtra("hierDie", chapterCount);
                    intent.putExtra("BookName", bookName);

                    context.startActivity(intent);
                    dbHelper.release();
                    return true;
                }
            }
        }
        dbHelper.release();
        return super.onTouchEvent(widget, buffer, event);
    }
}
