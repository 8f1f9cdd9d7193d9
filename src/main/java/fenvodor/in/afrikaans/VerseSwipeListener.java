/*
 * Maps the four swipe directions reported by SwipeTouchListener onto the Verses screen. Horizontal
 * swipes call navigateChapter with "prev" or "next", and vertical swipes show or hide menuTop. The
 * context goes to the superclass, which detects the gestures. Verses must have menuTop set before
 * the first vertical swipe arrives.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.view.View;

/**
 * Swipes on the verse screen move between chapters or show and hide the top menu.
 */
class VerseSwipeListener extends SwipeTouchListener {
    final Verses verses;

    /**
     * @param verses master class
     * @param context application context
     */
    VerseSwipeListener(Verses verses, Context context) {
        super(context);
        this.verses = verses;
    }

    @Override
    public void onSwipeRight() {
        // Right swipe goes back a chapter; left swipe goes forward.
        verses.navigateChapter("prev");
    }

    @Override
    public void onSwipeLeft() {
        verses.navigateChapter("next");
    }

    @Override
    public void onSwipeDown() {
        verses.menuTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwipeUp() {
        verses.menuTop.setVisibility(View.GONE);
    }
}
