/*
 * Minimal sorted-collection contract, plus the singly linked node type that TimerQueue builds its
 * list from.
 */
package com.hl.apollo.timer;

public interface SortedQueue<E extends Comparable<E>> {

    boolean add(E element);

    boolean contains(E element);

    E peek();

    class Node<E extends Comparable<E>> {
        public Node<E> next;
        public E value;

        public Node(E data) {
            this.value = data;
        }
    }

}
