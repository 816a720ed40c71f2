/*
 * Callbacks that receive pull offset changes and refresh events.
 */
package pullrefresh;

public interface RefreshStateListener {
    void onOffsetChanged(int offset, int total, boolean rebind);
    void onRefresh();
}
