/*
 * Keeps one shared map from generated integer ids to ActionCallback objects, each tied to a
 * LifecycleOwner whose destruction removes the entry through a CallbackCleanupObserver. register
 * hands out the ids. cancel runs a callback and then drops it, and remove drops it without running
 * it. show is separate from the map: it builds a FeedbackDialog from two strings and a listener
 * and displays it.
 */
package app.lifecycle2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.media.thumb.FeedbackDialog;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DialogRegistry
{
    private DialogRegistry()
    {

    }

    /**
     * The JVM creates the static instance the first time this nested class is initialized; Holder
     * and holder reach that same object.
     */
    public static class DialogRegistryHolder
    {
        public static final DialogRegistry instance = new DialogRegistry();

    }

    public static class Holder
    {
        public static final DialogRegistry instance = DialogRegistryHolder.instance;
    }

    public static final DialogRegistryHolder holder = new DialogRegistryHolder();

    /**
     * Overwritten with each id that register hands out, and stays -1 until the first register call
     * succeeds.
     */
    public static int lastRequestCode = -1;

    public Map<Integer, ActionCallback> callbacks = new HashMap<>();

    public static void show(FragmentManager fragmentManager, String extra, String message, FeedbackDialog.FeedbackListener feedbackListener)
    {
        // Both strings go into the dialog's arguments under keys taken from StringDecoder, and the
        // listener is set on the dialog directly before it is shown.
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("", ""), extra);
        args.putString(StringDecoder.decode("", ""), message);
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.setExtras(args);
        dialog.listener = feedbackListener;

        dialog.show2(fragmentManager, FeedbackDialog.class.getName());
    }

    public static final int NO_ID;

    static
    {
        NO_ID = 0;
        StringDecoder.decode("", "");
    }

    /**
     * Incremented before each use, so the first id handed out is 1 and the next is 2.
     */
    public AtomicInteger nextId = new AtomicInteger(0);

    public int register(LifecycleOwner lifecycleOwner, ActionCallback callback)
    {
        // A null owner or one already destroyed gets -1, and nothing is stored.
        if (lifecycleOwner != null &&
                lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)
        {
            int id = nextId.incrementAndGet();
            callbacks.put(id, callback);
            lastRequestCode = id;
            lifecycleOwner.getLifecycle().addObserver(new CallbackCleanupObserver(this, id));
            return id;
        }
        return -1;

    }

    public void cancel(int id)
    {
        // -1 is the failure value from register, so it is ignored.
        if (id == -1)
            return;
        // An unknown or already removed id runs nothing, but remove is still called.
        ActionCallback callback = callbacks.get(id);
        if (callback != null)
            callback.onAction();
        remove(id);
    }

    public void remove(int id)
    {
        if (id == -1)
            return;
        callbacks.remove(id);
    }
}
