package visibility;

/**
 * Told when a visibility state that VisibilityManager keeps has changed.
 */
public interface VisibilityListener {
    void onVisibilityChanged();
}
