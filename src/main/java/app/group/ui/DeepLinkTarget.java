/*
 * Turns a URI into a GotoTarget when its scheme, host and first path segment match the combined
 * constants. The page number is read from the text after PATH_PREFIX in that segment. The type is
 * always INNER and the source FB_DEEPLINK.
 */
package app.group.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.hl.live.utils.GotoStaticUtil;

import java.util.List;

import app.lang.KeyCombiner;

public class DeepLinkTarget implements GotoTarget {

    public static final String SCHEME = KeyCombiner.combine("", "");

    public static final String HOST = KeyCombiner.combine("", "");

    public static final String PATH_PREFIX = KeyCombiner.combine("", "");

    public Uri uri;

    public DeepLinkTarget(Uri uri) {
        this.uri = uri;
    }

    /**
     * True only when the URI is non-null, its scheme and host equal SCHEME and HOST exactly, and
     * its first path segment is non-empty and begins with PATH_PREFIX. Later segments and the
     * query are ignored.
     */
    public static boolean isDeepLink(Uri uri) {
        if (null == uri) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();

        if (TextUtils.equals(scheme, SCHEME) && TextUtils.equals(host, HOST)) {
            List<String> segments = uri.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                String segment = segments.get(0);
                if (!TextUtils.isEmpty(segment) && segment.startsWith(PATH_PREFIX)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getPage() {
        // Returns 11 for URIs that fail isDeepLink and also when the rest of the segment is not an
        // int. For example, PATH_PREFIX followed by 42 gives 42, while PATH_PREFIX alone parses an
        // empty string, throws, and gives 11.
        if (!isDeepLink(uri)) {
            return 11;
        }
        List<String> segments = uri.getPathSegments();
        String segment = segments.get(0);
        String page = segment.substring(PATH_PREFIX.length());

        int ret = 11;
        try {
            ret = Integer.parseInt(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public GotoStaticUtil.TYPE getType() {
        return GotoStaticUtil.TYPE.INNER;
    }

    @Override
    public GotoStaticUtil.SOURCE getSource() {
        return GotoStaticUtil.SOURCE.FB_DEEPLINK;
    }
}
