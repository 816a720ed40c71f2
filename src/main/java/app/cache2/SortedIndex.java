package app.cache2;

public interface SortedIndex<K, E extends Comparable<E>> extends Iterable<E> {
    E getByKey(K key);

    // adds the value under its own name (Named), in compareTo order: the lowest at the head
    void add(E value);

    K removeValue(E value);

    boolean contains(K key);

    // the value at the head (the lowest), null when empty
    E top();

    int size();

    // a value that names the key it is indexed under
    interface Named<K> {
        K getName();
    }

    class Node<E> {
        public E value;
        public Node<E> prev;
        public Node<E> next;

        public Node(E value) {
            this.value = value;
        }
    }
}
