// Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android:tweet-composer, not served). TweetShare.Builder
// gathers a tweet's text, link and picture; show() hands them to the Twitter app (ACTION_SEND) where it is installed,
// else opens the tweet page of the web site with the text and link (the picture can't go that way). An activity that
// can't be found throws ActivityNotFoundException, as startActivity does.
package com.twitter.sdk.android.tweetcomposer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

public class TweetShare {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String WEB_INTENT = "https://twitter.com/intent/tweet";

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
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

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() throws ActivityNotFoundException {
            Intent intent = appIntent();
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = webIntent();
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        private String textWithUrl() {
            String body = text == null ? "" : text;
            if (url == null) {
                return body;
            }
            return TextUtils.isEmpty(body) ? url.toString() : body + " " + url;
        }

        private Intent appIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(TWITTER_PACKAGE);
            intent.putExtra(Intent.EXTRA_TEXT, textWithUrl());
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }

        private Intent webIntent() {
            Uri.Builder uri = Uri.parse(WEB_INTENT).buildUpon();
            uri.appendQueryParameter("text", text == null ? "" : text);
            if (url != null) {
                uri.appendQueryParameter("url", url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, uri.build());
        }
    }
}
