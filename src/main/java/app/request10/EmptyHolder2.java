/*
 * Final class with no members; it holds no state and defines no behaviour.
 */
package app.request10;

public final class EmptyHolder2 {}
