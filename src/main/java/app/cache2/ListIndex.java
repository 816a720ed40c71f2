/*
 * Declares an iterable index of comparable values and the doubly linked node type its
 * implementations chain together.
 */
package app.cache2;

public interface ListIndex<K, E extends Comparable<E>> extends Iterable<E> {
    class Node<E> {
        public E value;
        public Node<E> prev;
        public Node<E> next;

        public Node(E value) {
            this.value = value;
        }
    }
}
