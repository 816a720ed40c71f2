package app.share.model;

/**
 * Part of the stand-in for the share-to-app SDK (see app.share.client.DefaultShareClient): a web page to share.
 */
public class WebpageObject {
    public String url;
}
