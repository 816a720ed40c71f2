// Stand-in for the LINE SDK's API client (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt.
// It stands behind the project's app.line.auth.LineAuthProvider; there is no LINE server, so every call answers
// NETWORK_ERROR with the channel and API address it was made for.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

import app.line.auth.LineAuthProvider;
import app.response.LineApiResponse;

public class LineApiClientImpl implements LineAuthProvider {
    public final String channelId;
    public final Context context;
    public final Uri apiBaseUri;

    public LineApiClientImpl(String channelId, Context context, Uri apiBaseUri) {
        this.channelId = channelId;
        this.context = context;
        this.apiBaseUri = apiBaseUri;
    }

    private <T> LineApiResponse<T> unreachable() {
        return LineApiResponse.error(LineApiResponseCode.NETWORK_ERROR,
                new LineApiError(-1, "no LINE server for channel " + channelId + " at " + apiBaseUri));
    }

    @NonNull
    @Override
    public LineApiResponse<LineCredential> getCredential() {
        return unreachable();
    }

    @NonNull
    @Override
    public LineApiResponse<LineAccessToken> getAccessToken() {
        return unreachable();
    }

    @NonNull
    @Override
    public LineApiResponse<LineAccessToken> getLatestAccessToken() {
        return unreachable();
    }

    @NonNull
    @Override
    public LineApiResponse<LineProfile> getProfile() {
        return unreachable();
    }

    @NonNull
    @Override
    public LineApiResponse<?> logout() {
        return unreachable();
    }
}
