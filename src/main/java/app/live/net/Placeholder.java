/*
 * Declares an empty public class with no fields or methods.
 */
package app.live.net;

public class Placeholder {
}
