/*
 * Holds one shared store of ResultCallback objects keyed by generated ids, plus a list of
 * LifecycleListener objects. register stores a callback and attaches a RegistryCleanupObserver, so
 * the entry is dropped when its owner is destroyed. remove drops an entry earlier by id.
 * getInstance, instance and both Holder fields all return the one object created in
 * ListenerRegistryHolder.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ListenerRegistry
{
    private ListenerRegistry()
    {

    }

    public List<LifecycleListener> listeners = new LinkedList<>();
    public Map<Integer, ResultCallback> callbacks = new HashMap<>();

    public static final int NO_ID;

    static
    {
        NO_ID = 0;
        StringDecoder.decode("", "");
    }

    /**
     * Incremented before each use, so the first id is 1 and the second is 2.
     */
    public AtomicInteger nextId = new AtomicInteger(0);


    public int register(LifecycleOwner lifecycleOwner, ResultCallback callback)
    {
        // A null owner or one already destroyed gets -1, and no callback is stored.
        if (lifecycleOwner != null &&
                lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)
        {
            int id = nextId.incrementAndGet();
            callbacks.put(id, callback);
            lifecycleOwner.getLifecycle().addObserver(new RegistryCleanupObserver(this, id));
            return id;
        }
        return -1;

    }

    public void remove(int id)
    {
        // -1 is register's failure value and is ignored; removing an unknown id changes nothing.
        if (id == -1)
            return;
        callbacks.remove(id);
    }

    public static class ListenerRegistryHolder
    {
        public static final ListenerRegistry instance = new ListenerRegistry();

    }

    public static final ListenerRegistry instance = ListenerRegistryHolder.instance;

    public static ListenerRegistry getInstance()
    {
        return ListenerRegistryHolder.instance;
    }

    public static class Holder
    {
        public static final ListenerRegistry instance = ListenerRegistryHolder.instance;
        public static final ListenerRegistry INSTANCE = ListenerRegistryHolder.instance;
    }

}
