// Stand-in for the Facebook share content of a link: the quote and the link to share.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final String quote;
    private final Uri link;

    private ShareLinkContent(Builder builder) {
        quote = builder.quote;
        link = builder.link;
    }

    public String getQuote() {
        return quote;
    }

    public Uri getLink() {
        return link;
    }

    public static class Builder {
        private String quote;
        private Uri link;

        /**
         * Sets the quote.
         */
        public Builder d(String quote) {
            this.quote = quote;
            return this;
        }

        /**
         * Sets the link.
         */
        public Builder a(Uri link) {
            this.link = link;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
