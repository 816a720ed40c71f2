// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineAuthenticationActivity: the sign-in screen. With no LINE service it finishes at once with an
// AUTHENTICATION_AGENT_ERROR result under "authentication_result"; d is the request code of a sign-in.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginResult;

public class LineAuthenticationActivity extends Activity {
    public static final int d = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("authentication_result", new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR,
                new LineApiError(-1, "LINE sign-in is not available")));
        setResult(RESULT_OK, result);
        finish();
    }
}
