package app.social;

// The social sign-in kit's shared instance.
public class SocialSdk {

    private static final SocialSdk instance = new SocialSdk();

    public static SocialSdk getInstance() {
        return instance;
    }
}
