/*
 * Holds an element store, a head index and a capacity. Mode 1 starts with 16 null slots and any
 * other mode leaves the store null. fromJson fills the fields from a JSON object, with missing
 * integers becoming 0.
 */
package app.config2;

import util.strings.StringDecoder;

import kotlin.collections.ArraysKt;

import org.json.JSONObject;

public class RingBuffer {

    public Object elements;

    public int head;

    public int capacity;

    // Only mode 1 allocates the backing array.
    public RingBuffer(int mode) {
        if (mode != 1) {
            return;
        }
        elements = new Object[16];
    }

    public static RingBuffer fromJson(JSONObject jsonObject) {
        if (null == jsonObject) return null;
        try {
            RingBuffer entity = new RingBuffer(0);
            entity.elements = jsonObject.getString(StringDecoder.decode("", ""));
            entity.head = jsonObject.optInt(StringDecoder.decode("", ""));
            entity.capacity = jsonObject.optInt(StringDecoder.decode("", ""));
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    // Copies both segments around the head into an array twice the size.
    public void doubleCapacity() {
        // The element store must already be an Object array. For 16 slots with head 5, slots 5..15
        // move to 0..10 and slots 0..4 to 11..15 of a 32-slot array, and head becomes 0.
        Object obj = elements;
        int oldCap = ((Object[])obj).length;
        Object[] newElements = new Object[oldCap  << 1];
        ArraysKt.copyInto((Object[])obj, newElements, 0, head, oldCap);
        ArraysKt.copyInto((Object[])elements, newElements, ((Object[])obj).length - head, 0, head);
        elements = newElements;
        head = 0;
        capacity = oldCap ;
    }
}
