package app.social2;

import app.twitterlogin.LoginClient;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class TwitterSessionHolder {
    public volatile LoginClient instance;

    public LoginClient getSession() {
        LoginClient instance = this.instance;
        if (this.instance == null) {
            synchronized (TwitterLoginButton.class) {
                instance = TwitterSessionHolder.this.instance;
                if (this.instance == null) {
                    instance = new LoginClient();
                    TwitterSessionHolder.this.instance = instance;
                }
            }
        }
        return instance;
    }
}
