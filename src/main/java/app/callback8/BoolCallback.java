package app.callback8;

/**
 * Hands on a yes/no state: the nearby pages tell their host whether they are loading (HomeTabsFragment shows it on
 * its pull-to-refresh).
 */
public interface BoolCallback {
    void onResult(boolean value);
}
