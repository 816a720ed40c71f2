// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. OAuth1aParameters: the parts of an OAuth 1.0a request that the project's header builder uses: the
// request's config, token and callback, the random source for nonces, the signing key, and the header's
// key="value", pairs (RFC 5849, percent-encoded).
package com.twitter.sdk.android.core.internal.oauth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

public class OAuth1aParameters {
    public static final SecureRandom RAND = new SecureRandom();

    public final TwitterAuthConfig authConfig;
    public final TwitterAuthToken authToken;
    public final String callback;
    public final String method;
    public final String url;
    public final Map<String, String> postParams;

    public OAuth1aParameters(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String callback,
                             String method, String url, Map<String, String> postParams) {
        this.authConfig = authConfig;
        this.authToken = authToken;
        this.callback = callback;
        this.method = method;
        this.url = url;
        this.postParams = postParams;
    }

    /** The HMAC-SHA1 key: consumer secret and token secret, each percent-encoded, joined by '&'. */
    public String getSigningKey() {
        String tokenSecret = authToken != null ? authToken.secret : null;
        return percentEncode(authConfig.consumerSecret) + '&' + percentEncode(tokenSecret);
    }

    /** Appends ' key="value",' to the header, both percent-encoded; a null value appends nothing. */
    public void appendParameter(StringBuilder header, String key, String value) {
        if (value != null) {
            header.append(' ').append(percentEncode(key)).append("=\"").append(percentEncode(value)).append("\",");
        }
    }

    private static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
