/*
 * Callback with a single no-argument method, onReset3, for reset notifications.
 */
package app.emoji.listener;

public interface ResetCallback {

	void onReset3();
}
