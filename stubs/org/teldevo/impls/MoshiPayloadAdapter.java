/*
 * Stand-in for the wallet-connection client library's payload adapter (there is no wallet bridge server here, so
 * sessions never connect and nothing is encoded). Written from the app's callers: NftDetailActivity makes one from
 * its Moshi and hands it to WCSession.
 */
package org.teldevo.impls;

import com.squareup.moshi.Moshi;

public final class MoshiPayloadAdapter {
    private final Moshi moshi;

    public MoshiPayloadAdapter(Moshi moshi) {
        this.moshi = moshi;
    }
}
