package app.gift.anim;

/**
 * The base that concurrent.ChatHistoryCache extends: whether a feature is supported and enabled, answered by the
 * subclass. (The first-commit class of this name is the danmaku manager, DanmakuManager.)
 */
public abstract class AnimationHost {

    /** Whether the feature can run here. */
    public abstract boolean checkSupported();

    /** Whether the feature is switched on. */
    public abstract boolean isEnabled();
}
