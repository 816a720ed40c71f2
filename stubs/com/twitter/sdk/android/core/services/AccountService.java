// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. AccountService: the account API of a signed-in session;
// verifyCredentials asks for the signed-in user (with entities, without the latest status, with the e-mail address).
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Call;
import com.twitter.sdk.android.core.models.User;

public interface AccountService {
    Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail);
}
