/*
 * An empty interface with no methods; implementing it adds a type only, not behaviour.
 */
package app.feed.handlers;

public interface LiveRoomCallback {
}
