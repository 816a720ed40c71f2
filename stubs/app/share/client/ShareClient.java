package app.share.client;

import app.share.model.ShareRequest;

/**
 * Part of the stand-in for the share-to-app SDK (see DefaultShareClient): what the app calls on its client.
 */
public interface ShareClient extends ShareApi {

    void register(String appKey);

    boolean isAvailable();

    void sendRequest(ShareRequest request);

    void release();
}
