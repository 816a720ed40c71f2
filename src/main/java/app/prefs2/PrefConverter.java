/*
 * Two-way mapping between a value of type V and its stored form P.
 */
package app.prefs2;

public interface PrefConverter<V, P> {
    P encode(V value);

    V decode(P stored);
}
