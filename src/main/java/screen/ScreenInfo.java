package screen;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;

/**
 * The screen's measures: {@link #init()} makes sure {@link DisplayUtils} holds the display metrics
 * before a view reads their width (app.recommend.RecommendUserAdapter sizes its cards by it).
 */
public final class ScreenInfo {
    private ScreenInfo() {
    }

    public static void init() {
        if (DisplayUtils.metrics == null) {
            DisplayUtils.metrics = ResourceHelper.getInstance().getDisplayMetrics2();
            DisplayUtils.displayMetrics = DisplayUtils.metrics;
        }
    }
}
