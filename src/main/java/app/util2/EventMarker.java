/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.util2;

public interface EventMarker {
}
