// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. AccountService: the account API of a signed-in session.
package com.twitter.sdk.android.core.services;

public interface AccountService {
}
