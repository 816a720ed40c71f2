package tag;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.TextPatternMatcher;

/**
 * 标签缓存
 */
public class TagCache {
    public static volatile TagCache instance;
    /**
     * cached tags
     */
    public List<TextPatternMatcher.Tag> tags = new ArrayList<>();
    public List<TextPatternMatcher.Tag> pendingTags = new ArrayList<>();

    public static TagCache getInstance() {
        if (instance == null) {
            synchronized (TagCache.class) {
                if (instance == null) {
                    instance = new TagCache();
                }
            }
        }
        return instance;
    }

    public void clear() {
        synchronized (TagCache.class) {
            if (tags != null) tags.clear();
            tags = null;
            if (pendingTags != null) pendingTags.clear();
            instance = null;
        }
    }
}
