/*
 * Maps each constant of enum c to a case number, 1 to 4, in the order AN, ADMOB, FLURRY, INMOBI,
 * so that a switch over c can branch on a fixed int. The array has one slot per constant, and any
 * slot not set here stays 0.
 */
package com.facebook.ads;

import com.facebook.ads.internal.n.c;

class h {
    static final int[] $SwitchMap$com$facebook$ads$internal$n$c = new int[c.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time skips only its own
        // slot.
        try {
            $SwitchMap$com$facebook$ads$internal$n$c[c.AN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$n$c[c.ADMOB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$n$c[c.FLURRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$n$c[c.INMOBI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
