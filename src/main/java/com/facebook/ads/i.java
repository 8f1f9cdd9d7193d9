/*
 * Long-press handler for the AdView's current view. It sizes b.h to that view's width and height,
 * then toggles b.h's a() flag.
 */
package com.facebook.ads;

import android.view.View;

class i implements View.OnLongClickListener {

    final j a;

    i(j listener) {
        this.a = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        this.a.b.h.setBounds(0,
            0,
            a.b.g_3.getWidth(),
            a.b.g_3.getHeight());
        a.b.h.a(!a.b.h.a());
        // Returning true consumes the press, so no other long-click handling runs.
        return true;
    }

}
