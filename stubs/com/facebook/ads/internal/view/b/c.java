// Stand-in for the Facebook audience-network SDK's debug overlay (view.b.c) over a shown ad view.
// It draws nothing, so it keeps only whether it is shown.
package com.facebook.ads.internal.view.b;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class c extends Drawable {

    private boolean shown;

    public void a(boolean shown) {
        this.shown = shown;
    }

    public boolean a() {
        return shown;
    }

    public void a(String text) {
    }

    public void b(String packageName) {
    }

    public void a(ViewabilityChecker viewabilityChecker) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
