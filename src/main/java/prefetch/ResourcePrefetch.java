package prefetch;

import com.hl.live.utils.classload.ImageUtils;

import java.util.List;

/**
 * Fetches the images the home screen will show into the image cache ahead of time.
 */
public class ResourcePrefetch {

    public static void prefetch(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (ImageUtils.isValidUrl(url)) {
                ImageUtils.prefetch(url, -1, -1, null);
            }
        }
    }
}
