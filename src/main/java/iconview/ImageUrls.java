package iconview;

/**
 * The address to load an image from: the given one, or "" when there is none.
 */
public class ImageUrls {

    public static String resolve(String url) {
        return url == null ? "" : url.trim();
    }
}
