/*
 * Stand-in for the wallet-connection client library's bridge transport (there is no wallet bridge server here, so
 * sessions never connect). Written from the app's callers: NftDetailActivity makes a Builder from its HTTP client
 * and Moshi and hands it to WCSession, which never opens a connection with it.
 */
package org.teldevo.impls;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public final class OkHttpTransport {
    private OkHttpTransport() {
    }

    public static final class Builder {
        private final OkHttpClient client;
        private final Moshi moshi;

        public Builder(OkHttpClient client, Moshi moshi) {
            this.client = client;
            this.moshi = moshi;
        }
    }
}
