package app.share.model;

/**
 * Part of the stand-in for the share-to-app SDK (see app.share.client.DefaultShareClient): one share request.
 */
public class ShareRequest {
    public String transaction;
    public MediaMessage message;
}
