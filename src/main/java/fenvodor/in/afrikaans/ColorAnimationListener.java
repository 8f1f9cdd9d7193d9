/*
 * Gets one callback per animation frame from the animator built in AppHelper.animateBackground,
 * which passes on the caller's mode; VerseItemClickListener passes the dailyFlag of Verses.
 */
package fenvodor.in.afrikaans;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies each frame of a colour animation to the background; in mode 1 it also repaints the
 * verse text, its number and both icons.
 */
class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final View background;
    final int mode;
    final TextView verseText, verseNumber;
    final ImageView menuIcon, shareIcon;
    /**
     * Used only to reach its context for resolving the colour resources.
     */
    final AppHelper helper;

    ColorAnimationListener(AppHelper helper, View background, int mode, TextView verseText, TextView verseNumber, ImageView menuIcon, ImageView shareIcon) {
        this.helper = helper;
        this.background = background;
        this.mode = mode;
        this.verseText = verseText;
        this.verseNumber = verseNumber;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ArgbEvaluator yields a boxed Integer, which is unboxed here as the ARGB colour for this
        // frame.
        background.setBackgroundColor((Integer) animation.getAnimatedValue());
        // The mode 1 colours are fixed resources and are not interpolated, so every frame sets the
        // same values again.
        if (mode == 1) {
            verseText.setTextColor(helper.context.getResources().getColor(R.color.colorBlack));
            verseNumber.setTextColor(helper.context.getResources().getColor(R.color.colorPrimary));
            menuIcon.setColorFilter(helper.context.getResources().getColor(R.color.colorPrimary));
            shareIcon.setColorFilter(helper.context.getResources().getColor(R.color.colorFB));
        }
    }
}
