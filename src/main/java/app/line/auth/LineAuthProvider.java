/*
 * Contract for LINE authentication: fetching the credential, access tokens and profile, and
 * logging out. Each call returns a LineApiResponse declared non-null, so callers need no null
 * check on the wrapper.
 */
package app.line.auth;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

import app.response.LineApiResponse;

public interface LineAuthProvider {

    @NonNull
    LineApiResponse<LineCredential> getCredential();

    @NonNull
    LineApiResponse<LineAccessToken> getAccessToken();

    @NonNull
    LineApiResponse<LineAccessToken> getLatestAccessToken();

    @NonNull
    LineApiResponse<LineProfile> getProfile();

    @NonNull
    LineApiResponse<?> logout();
}
