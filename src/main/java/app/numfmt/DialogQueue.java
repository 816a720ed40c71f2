/*
 * A priority-ordered queue of dialogs for one plugin item, in which each dialog is also filed
 * under a string id so whole groups can be read or removed. Name, version, enabled state and
 * priority come from the wrapped delegate, and compareTo orders queues by that priority. The
 * dialogs live in a MultiIndex: a doubly linked chain from head, a count in size, a map from id to
 * that id's nodes and a map from dialog back to its id. Methods that change the queue relink the
 * chain and fix size by hand, then update the maps, either through the index or directly.
 */
package app.numfmt;

import androidx.annotation.NonNull;

import app.cache2.ListIndex;
import app.cache2.MultiIndex;
import app.cache2.SortedIndex;
import app.plugin.PluginItem;

import com.lorbenix.lmdialogcomponent.BaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogQueue extends PluginItem implements Comparable<DialogQueue>, Iterable<BaseDialog>, SortedIndex.Named<String> {
    public PluginItem delegate;
    public ListIndex<String, BaseDialog> entries = new MultiIndex<>();

    public DialogQueue(PluginItem delegate) {
        this.delegate = delegate;
    }


    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public int compareTo(DialogQueue that) {
        // A lower priority sorts first; the value is this delegate's priority minus the other
        // queue's.
        return this.delegate.getPriority() - that.getPriority();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public int getPriority() {
        return delegate.getPriority();
    }

    @Override
    @NonNull
    public Iterator<BaseDialog> iterator() {
        // entries is created as a MultiIndex, and the methods cast it to reach its chain and maps.
        return ((MultiIndex) entries).iterator();
    }

    public boolean isEmpty() {
        return ((MultiIndex) entries).head == null;
    }

    /**
     * Takes the head dialog, the first in chain order, or returns null when the queue is empty.
     * Example: a chain of A then B with size 2 gives back A, leaves B as head with no prev, and
     * size 1.
     */
    public BaseDialog poll() {
        MultiIndex multiIndex = (MultiIndex) entries;
        ListIndex.Node head = multiIndex.head;
        Comparable value = null;
        if (head != null) {
            value = (Comparable) head.value;
            // The index maps drop the dialog first; the chain is then relinked by hand, reading
            // head again.
            multiIndex.removeValue(value);
            // unlink the first node from the chain
            ListIndex.Node first = multiIndex.head;
            ListIndex.Node next = first.next;
            if (next != null) {
                next.prev = null;
            }
            first.next = null;
            multiIndex.head = next;
            multiIndex.size--;
        }
        return (BaseDialog) value;
    }

    public List<BaseDialog> removeAllByGroup(String groupId) {
        MultiIndex multiIndex = (MultiIndex) entries;
        ArrayList list = null;
        if (groupId != null) {
            List nodes = (List) multiIndex.listsByKey.get(groupId);
            if (nodes != null) {
                int size = nodes.size();
                if (size > 0) {
                    // cut the group's nodes out of the chain in one piece
                    ListIndex.Node first = (ListIndex.Node) nodes.get(0);
                    ListIndex.Node last = (ListIndex.Node) nodes.get(size - 1);
                    ListIndex.Node prev = first.prev;
                    ListIndex.Node next = last.next;
                    if (prev != null) {
                        prev.next = next;
                    } else {
                        multiIndex.head = next;
                    }
                    if (next != null) {
                        next.prev = prev;
                    }
                    first.prev = null;
                    last.next = null;
                    multiIndex.size -= size;
                    List removed = (List) multiIndex.listsByKey.remove(groupId);
                    if (removed != null && removed.size() > 0) {
                        list = new ArrayList<>();
                        for (ListIndex.Node node : (List<ListIndex.Node>) removed) {
                            // Each removed dialog also loses its mapping back to the id.
                            multiIndex.keysByValue.remove(node.value);
                            list.add((Comparable) node.value);
                        }
                    }
                }
            }
        }
        // Returns null, not an empty list, for a null or unknown id.
        return list;
    }

    // SceneManager's members: the dialogs queued under their ids, in one chain ordered by
    // compareTo (lowest priority at the head, the one poll() hands over first when the group is full)
    public void add(String id, BaseDialog dialog) {
        MultiIndex multiIndex = (MultiIndex) entries;
        ListIndex.Node node = new ListIndex.Node(dialog);
        ListIndex.Node prev = null;
        ListIndex.Node next = multiIndex.head;
        // Walks past every dialog that compares less than or equal, so the new one lands after its
        // equals and equal dialogs leave in arrival order. Example: with dialogs ordered 1, 2, 2,
        // 5 by compareTo, a new 2 goes between the second 2 and the 5.
        while (next != null && ((BaseDialog) next.value).compareTo(dialog) <= 0) {
            prev = next;
            next = next.next;
        }
        node.prev = prev;
        node.next = next;
        if (prev != null) {
            prev.next = node;
        } else {
            multiIndex.head = node;
        }
        if (next != null) {
            next.prev = node;
        }
        multiIndex.size++;
        // Chain and size are set first; addNode then files the node under the id.
        multiIndex.addNode(id, node);
    }

    // the id the dialog was queued under, null when it was not queued
    public String remove(BaseDialog dialog) {
        MultiIndex multiIndex = (MultiIndex) entries;
        for (ListIndex.Node node = multiIndex.head; node != null; node = node.next) {
            // Finds the first equal dialog by a linear walk from head; any later copy stays
            // queued.
            if (node.value.equals(dialog)) {
                if (node.prev != null) {
                    node.prev.next = node.next;
                } else {
                    multiIndex.head = node.next;
                }
                if (node.next != null) {
                    node.next.prev = node.prev;
                }
                node.prev = null;
                node.next = null;
                multiIndex.size--;
                // The id is read before removeValue runs on the dialog.
                String id = (String) multiIndex.keysByValue.get(dialog);
                multiIndex.removeValue(dialog);
                return id;
            }
        }
        return null;
    }

    public boolean contains(String id) {
        return ((MultiIndex) entries).listsByKey.containsKey(id);
    }

    /**
     * This is a counter kept by add, poll, remove and removeAllByGroup, not a count taken from the
     * maps.
     */
    public int size() {
        return ((MultiIndex) entries).size;
    }

    // the dialogs queued under the id, left in the queue (removeAllByGroup takes them out)
    public List<BaseDialog> getAllByGroup(String id) {
        // Returns the values in list order in a new list, or null for an unknown or empty group.
        List nodes = (List) ((MultiIndex) entries).listsByKey.get(id);
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        ArrayList<BaseDialog> list = new ArrayList<>();
        for (ListIndex.Node node : (List<ListIndex.Node>) nodes) {
            list.add((BaseDialog) node.value);
        }
        return list;
    }
}
