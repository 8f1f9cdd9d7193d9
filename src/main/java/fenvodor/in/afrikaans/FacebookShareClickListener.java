/*
 * Logs the share, then passes the verse text and a Play Store link for this app to the Facebook
 * share builder and dialog.
 */
package fenvodor.in.afrikaans;

import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;

class FacebookShareClickListener implements View.OnClickListener {
    final VerseListAdapter host;

    final String shareText;

    /**
     * @param host master class
     * @param shareText verse text
     */
    FacebookShareClickListener(VerseListAdapter host, String shareText) {
        this.host = host;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View view) {
        host.verses.analytics.trackEvent("Verse", "Menu", "Facebook");
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.d(shareText);
        // The package name appears twice in the link: once as the id parameter, and once as the
        // term inside the URL-encoded referrer parameter, where %3D stands for '=' and %26 for
        // '&'.
        builder.a(Uri.parse("https://play.google.com/store/apps/details?id="
            + host.verses.getPackageName()
            + "&referrer=utm_source%3Dapp%26utm_medium%3Dfb%26utm_term%3D"
            + host.verses.getPackageName()
        ));
        ShareLinkContent content = builder.build();
        com.facebook.share.a.c dialog = new com.facebook.share.a.c(host.verses);
        dialog.a(content);
    }
}
