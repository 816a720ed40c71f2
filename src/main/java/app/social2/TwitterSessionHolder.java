/*
 * Lazily creates one TwitterAuthClient per holder, using double-checked locking on the
 * TwitterLoginButton class.
 */
package app.social2;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class TwitterSessionHolder {
    public volatile TwitterAuthClient instance;

    public TwitterAuthClient getSession() {
        TwitterAuthClient instance = this.instance;
        if (this.instance == null) {
            synchronized (TwitterLoginButton.class) {
                instance = TwitterSessionHolder.this.instance;
                // Checked again under the lock so a thread that waited reuses the client another
                // thread just stored instead of creating a second one.
                if (this.instance == null) {
                    instance = new TwitterAuthClient();
                    TwitterSessionHolder.this.instance = instance;
                }
            }
        }
        return instance;
    }
}
