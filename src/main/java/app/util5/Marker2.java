/*
 * Empty marker interface that declares no methods.
 */
package app.util5;

public interface Marker2 {
}
