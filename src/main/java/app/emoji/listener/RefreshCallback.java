/*
 * Callback with a single no-argument method, onRefresh2, for refresh notifications.
 */
package app.emoji.listener;

public interface RefreshCallback {

	void onRefresh2();
}
