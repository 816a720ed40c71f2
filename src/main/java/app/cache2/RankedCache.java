/*
 * Keeps values in a doubly linked list sorted ascending by compareTo, each keyed by its own name,
 * with maps from key to node and from value to key. add walks the list to place a node,
 * removeValue unlinks one found through the maps, top reads the lowest value, and iteration
 * follows next links from head for size steps. add and removeValue change head, size and both maps
 * together.
 */
package app.cache2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RankedCache<K, E extends Comparable<E>> implements SortedIndex<K, E> {
    public final Map<K, Node<E>> nodesByKey = new HashMap<>();
    public final Map<E, K> keysByValue = new HashMap<>();
    public Node<E> head;
    public int size;

    public E getByKey(K key) {
        if (key == null) return null;
        Node<E> node = nodesByKey.get(key);
        return node != null ? node.value : null;
    }

    /**
     * Returns the removed key, or null when the value is unknown. A value whose key has no node is
     * dropped from keysByValue and also yields null. Unlinking moves head when the node was first.
     */
    public K removeValue(E value) {
        K key = keysByValue.get(value);
        if (key == null) return null;
        Node<E> node = nodesByKey.get(key);
        if (node == null) {
            keysByValue.remove(value);
            return null;
        }
        K removedKey = keysByValue.remove(value);
        nodesByKey.remove(removedKey);

        Node<E> prev = node.prev;
        Node<E> next = node.next;
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        if (next != null) {
            next.prev = prev;
        }

        // Clears the removed node's links so it no longer reaches into the list.
        node.prev = null;
        node.next = null;
        size--;
        return key;
    }

    public boolean contains(K key) {
        return key != null && nodesByKey.containsKey(key);
    }

    /**
     * The value must implement Named, else the cast throws ClassCastException. A null name or a
     * key already present leaves the cache unchanged.
     */
    @SuppressWarnings("unchecked")
    public void add(E value) {
        K key = ((Named<K>) value).getName();
        if (key == null || nodesByKey.containsKey(key)) return;
        Node<E> node = new Node<>(value);
        Node<E> prev = null;
        Node<E> next = head;
        // Using <= places a new value after every equal one: inserting 3 into 1,3,5 gives 1,3,3,5,
        // with the new node just before 5.
        while (next != null && next.value.compareTo(value) <= 0) {
            prev = next;
            next = next.next;
        }
        node.prev = prev;
        node.next = next;
        if (prev != null) {
            prev.next = node;
        } else {
            head = node;
        }
        if (next != null) {
            next.prev = node;
        }
        nodesByKey.put(key, node);
        keysByValue.put(value, key);
        size++;
    }

    public E top() {
        return head != null ? head.value : null;
    }

    public int size() {
        return size;
    }

    @Override
    public Iterator<E> iterator() {
        return new NodeIterator<E>(head, size);
    }

    public static class NodeIterator<E> implements Iterator<E> {
        public int count;
        public Node<E> current;
        public int total;

        public NodeIterator(Node<E> start, int size) {
            current = start;
            total = size;
        }

        @Override
        public boolean hasNext() {
            return count < total;
        }

        @Override
        public E next() {
            if (current != null) {
                Node<E> node = current;
                current = node.next;
                count++;
                return node.value;
            }
            return null;
        }
    }
}
