/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package app.util2;

public interface Marker2 {
}
