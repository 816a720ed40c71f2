/*
 * An empty interface with no methods; implementing it only adds a type.
 */
package app.live.room;

public interface ListenerMarker {}
