// Stand-in for Google+ sharing (play-services-plus, not served): PlusShare.Builder builds a plain share intent
// (ACTION_SEND) from the type, text, stream and content URL that the project gives it.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
    private PlusShare() {
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity) {
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setStream(Uri stream) {
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            return this;
        }

        public Builder setContentUrl(Uri url) {
            intent.putExtra("com.google.android.apps.plus.CONTENT_URL", url);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
