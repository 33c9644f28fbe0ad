// Stands in for Twitter Kit's TweetComposer (com.twitter.sdk.android, not served): the builder collects the
// tweet, and show() posts nothing, as when the user closes the composer without tweeting.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public void show() {
        }
    }
}
