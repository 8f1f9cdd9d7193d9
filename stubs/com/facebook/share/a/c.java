// Stand-in for the Facebook share dialog. It shows nothing: it keeps what it was last asked to
// share, where a test reads it with c.getLastShared() (the app makes a new dialog for each share,
// so what was shared is kept for the process, not for one dialog).
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class c {
    private static ShareLinkContent lastShared;

    private final Activity activity;

    public c(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the content: here it is kept.
     */
    public void a(ShareLinkContent content) {
        lastShared = content;
    }

    public static ShareLinkContent getLastShared() {
        return lastShared;
    }
}
