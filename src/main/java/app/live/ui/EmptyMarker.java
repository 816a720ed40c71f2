/*
 * Declares an interface with no members, usable only as a type marker.
 */
package app.live.ui;

public interface EmptyMarker { }
