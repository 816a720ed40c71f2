// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterLoginButton: the project only locks on the class.
package com.twitter.sdk.android.core.identity;

public class TwitterLoginButton {
}
