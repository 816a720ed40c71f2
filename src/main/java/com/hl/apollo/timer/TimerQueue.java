/*
 * Singly linked list of timers kept in ascending order of next due uptime, so peek returns the
 * earliest timer in constant time. It has no locking of its own. TimerManager and TimerThread use
 * it only inside the shared lock, and they also unlink nodes directly through the public head and
 * size fields, which must be kept in step.
 */
package com.hl.apollo.timer;

public class TimerQueue implements SortedQueue<HeartTimer> {

    public int size;

    public SortedQueue.Node<HeartTimer> head;

    public TimerQueue() {

    }

    /**
     * Linear scan from the head using equals; an empty list returns false.
     */
    @Override
    public boolean contains(HeartTimer element) {
        SortedQueue.Node<HeartTimer> header = head;
        if (header != null) {
            for (; ; ) {
                if (element.equals(header.value)) {
                    return true;
                }
                SortedQueue.Node<HeartTimer> next = header.next;
                if (next == null) {
                    break;
                }
                header = next;
            }
        }
        return false;
    }

    /**
     * Inserts before the first node whose timer is strictly later, so equal due times keep arrival
     * order: inserting 200 into 100, 200, 300 puts it between 200 and 300. Returns false when an
     * equal timer is met on the way.
     */
    @Override
    public boolean add(HeartTimer element) {
        SortedQueue.Node<HeartTimer> header = head;
        if (header != null) {
            SortedQueue.Node<HeartTimer> last = null;
            for (; ; ) {

                if (element.equals(header.value)) {
                    return false;
                }

                if (element.compareTo(header.value) < 0) {
                    SortedQueue.Node<HeartTimer> newNode = new SortedQueue.Node<>(element);
                    if (last == null) {
                        newNode.next = head;
                        head = newNode;
                    } else {
                        newNode.next = last.next;
                        last.next = newNode;
                    }
                    break;
                }

                SortedQueue.Node<HeartTimer> next = header.next;
                if (next == null) {
                    SortedQueue.Node<HeartTimer> newNode = new SortedQueue.Node<>(element);
                    header.next = newNode;
                    newNode.next = null;
                    break;
                } else {
                    last = header;
                    header = next;
                }

            }
        } else {
            head = new SortedQueue.Node<>(element);
        }
        size++;
        return true;
    }

    @Override
    public HeartTimer peek() {
        SortedQueue.Node<HeartTimer> headNode = head;
        return headNode != null ? headNode.value : null;
    }


}
