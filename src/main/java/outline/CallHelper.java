package outline;

import iconview.AnimatedIconView;

/**
 * Shows the image of one of an icon's states: keeps its address under the state's key, then loads it.
 */
public class CallHelper {

    public static void loadIcon(AnimatedIconView icon, int loops, String key, String url) {
        if (icon == null) {
            return;
        }
        icon.setUrl(key, url);
        icon.load(url, loops);
    }
}
