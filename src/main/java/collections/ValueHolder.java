/*
 * Empty generic interface with one type parameter and no methods.
 */
package collections;

public interface ValueHolder<T> {
}
