/*
 * Generic interface with one method that returns a value of type T and takes no arguments, so a
 * lambda or method reference can implement it.
 */
package app.util7;

public interface Supplier2<T> {
    T get();
}
