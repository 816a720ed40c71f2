/*
 * An empty class with no fields or methods, usable only as a marker type or a placeholder value.
 */
package app.home.cache;

public class EmptyPlaceholder {
}
