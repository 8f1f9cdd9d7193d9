/*
 * Touch listener that turns flings into four direction callbacks, which are empty here, so a
 * subclass overrides the ones it needs. onTouch passes every event to a GestureDetector, and the
 * inner listener sorts each fling by its dominant axis.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each ACTION_UP also calls performClick, so a click listener on the view fires even when
        // the gesture was a swipe.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // With false here, onTouch normally returns false for ACTION_DOWN, so the view's own
            // touch handling is not suppressed.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and the fling is treated as unhandled.
                e.printStackTrace();
            }
            // Always false, so a fling is never reported as consumed.
            return false;
        }

    }

}
