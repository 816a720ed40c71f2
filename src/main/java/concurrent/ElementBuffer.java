/*
 * Holds a coroutine context, a fixed-size object array and a fill count that callers manage
 * directly.
 */
package concurrent;

import kotlin.coroutines.CoroutineContext;

/**
 * Element Buffer
 */

public final class ElementBuffer {

    /**
     * 上下文
     */

    public final CoroutineContext context;

    public int count;

    public Object[] elements;

    public ElementBuffer(CoroutineContext context, int capacity) {
        this.context = context;
        elements = new Object[capacity];
    }

}
