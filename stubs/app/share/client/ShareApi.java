package app.share.client;

/**
 * Part of the stand-in for the share-to-app SDK (see DefaultShareClient): the type under which the app
 * holds its share client.
 */
public interface ShareApi {
}
