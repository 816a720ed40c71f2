// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in is a service, not rebuilt.
// LoginClient: the types of a sign-in's request, its result and the listener told when it completes (the project's
// dispatchers name them; no sign-in here ever makes a request or a result).
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }

    public static class Result {
    }

    public interface OnCompletedListener {
        void onCompleted(Result result);
    }
}
