/*
 * Callback that receives a named event together with one untyped argument object.
 */
package app.emoji.listener;

public interface EventCallback {
	
	void onEvent(String eventName, Object args);
}
