package app.homefeed;

import app.home.adapter.TopicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics known to the app, shared by all screens; readers hold LOCK while they walk the list.
 */
public class TopicRegistry {
    public static final Object LOCK = new Object();

    private static final TopicRegistry INSTANCE = new TopicRegistry();

    public final List<TopicItem> topics = new ArrayList<>();

    public static TopicRegistry getInstance() {
        return INSTANCE;
    }
}
