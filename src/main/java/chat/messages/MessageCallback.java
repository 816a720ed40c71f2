/*
 * Marker interface with no methods; MessageLoadTask casts its callback to MessageCenterHost before
 * calling it.
 */
package chat.messages;

public interface MessageCallback {
}
