/*
 * Long-press handler for InstreamVideoAdView. If h or j is null it returns false, leaving the
 * press unconsumed; otherwise it sizes j to h and toggles j's a() flag.
 */
package com.facebook.ads;

import android.view.View;

class m implements View.OnLongClickListener {

    final n a;

    m(n listener) {
        this.a = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (a.a.h == null
            || a.a.j == null) {
            return false;
        }
        a.a.j.setBounds(0,
            0,
            a.a.h.getWidth(),
            a.a.h.getHeight());
        a.a.j.a(
            !a.a.j.a());
        return true;
    }

}
