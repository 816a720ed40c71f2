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

        node.prev = null;
        node.next = null;
        size--;
        return key;
    }

    public boolean contains(K key) {
        return key != null && nodesByKey.containsKey(key);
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
