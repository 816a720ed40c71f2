/*
 * Groups nodes into lists by key and keeps a reverse map from each value to its key, so a value
 * can be removed knowing only the value. Iteration walks linked nodes from head along next links
 * and yields at most size values.
 */
package app.cache2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MultiIndex<K, E extends Comparable<E>> implements ListIndex<K, E> {
    public final Map<K, List<Node<E>>> listsByKey = new HashMap<>();
    public final Map<E, K> keysByValue = new HashMap<>();
    public Node<E> head;
    public int size;

    /**
     * Creates the key's list on first use. If an equal value was added before under another key,
     * keysByValue now points only at this key.
     */
    public final void addNode(K key, Node<E> node) {
        List<Node<E>> list = listsByKey.get(key);
        if (list == null) {
            list = new LinkedList<>();
            listsByKey.put(key, list);
        }
        list.add(node);
        keysByValue.put(node.value, key);
    }

    /**
     * Finds the key through keysByValue and deletes only the first node in that list whose value
     * equals the given one. The list is dropped once it is empty, so listsByKey holds no empty
     * lists.
     */
    public final void removeValue(E value) {
        K key = keysByValue.remove(value);
        List<Node<E>> list = listsByKey.get(key);
        if (list != null) {
            Iterator<Node<E>> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().value.equals(value)) {
                    it.remove();
                    break;
                }
            }
        }
        if (list != null && list.size() == 0) {
            listsByKey.remove(key);
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new NodeIterator<>(head, size);
    }

    /**
     * Yields values until it has returned total of them; if the chain ends first, next returns
     * null instead of throwing.
     */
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
