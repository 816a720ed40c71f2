package app.theme;

import app.themedata.ThemeInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the themes the app knows, by key; the web bridge hands a page the one it asks for.
 */
public class ThemeManager {
    public static volatile ThemeManager instance;

    public final ThemeCache cache = new ThemeCache();

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public static class ThemeCache {
        public final Map<String, ThemeInfo> themes = new ConcurrentHashMap<>();
    }
}
