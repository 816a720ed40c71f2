/*
 * Transforms values of one type, either singly or as a whole list.
 */
package app.transform;

import java.util.List;

public interface Transformer2<T> {

	T transform(T input);

	List<T> transformAll(List<T> inputs);

}
