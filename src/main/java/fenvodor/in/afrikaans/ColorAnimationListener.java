package fenvodor.in.afrikaans;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies each frame of a colour animation to the background; in mode 1 it also repaints title,
 * subtitle and both icons.
 */
class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final View background;
    final int mode;
    final TextView titleText, subtitleText;
    final ImageView menuIcon, shareIcon;
    final AppHelper helper;

    ColorAnimationListener(AppHelper helper, View background, int mode, TextView titleText, TextView subtitleText, ImageView menuIcon, ImageView shareIcon) {
        this.helper = helper;
        this.background = background;
        this.mode = mode;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With ArgbEvaluator the animated value is a boxed ARGB Integer, so the cast holds.
        background.setBackgroundColor((Integer) animation.getAnimatedValue());
        // In any other mode only the background changes and text and icon colours stay as they
        // were.
        if (mode == 1) {
            titleText.setTextColor(helper.context.getResources().getColor(R.color.colorBlack));
            subtitleText.setTextColor(helper.context.getResources().getColor(R.color.colorPrimary));
            menuIcon.setColorFilter(helper.context.getResources().getColor(R.color.colorPrimary));
            shareIcon.setColorFilter(helper.context.getResources().getColor(R.color.colorFB));
        }
    }
}
