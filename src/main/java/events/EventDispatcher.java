/*
 * Finds each subscriber's handlers by reflection when it registers and keeps them in a concurrent
 * map keyed by the subscriber. On post, it walks every subscription whose parameter type accepts
 * the event and runs the handler on the thread its method name asks for. The main thread is
 * reached through a Handler on the main looper, and other threads through a cached thread pool.
 * Handlers queued for later check again that their subscriber is still registered before they run.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. A subscriber registers itself and receives each posted event whose type its
 * handler takes: onEvent (on the posting thread), onEventMainThread, onEventBackgroundThread and onEventAsync.
 * All callers share the one default bus.
 */
public class EventDispatcher {

    /**
     * These are the delivery modes that modeOf picks by handler name; a result of -1 there means
     * the method is not a handler.
     */
    private static final int POSTING = 0;
    private static final int MAIN = 1;
    private static final int BACKGROUND = 2;
    private static final int ASYNC = 3;

    private static volatile EventDispatcher defaultInstance;

    /**
     * The map is keyed by the subscriber object itself, so registration follows its equals and
     * hashCode; each value holds that subscriber's handlers.
     */
    private final Map<Object, List<Subscription>> subscriptions = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The creation is double-checked: the volatile field lets a thread that skips the lock see a
     * fully built bus.
     */
    public static EventDispatcher getDefault() {
        if (defaultInstance == null) {
            synchronized (EventDispatcher.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventDispatcher();
                }
            }
        }
        return defaultInstance;
    }

    public static EventDispatcher getInstance() {
        return getDefault();
    }

    public static EventDispatcher get() {
        return getDefault();
    }

    public void register(Object subscriber) {
        // Registering the same subscriber a second time is ignored, so its handlers are not
        // collected twice and no event is delivered twice.
        if (subscriber == null || subscriptions.containsKey(subscriber)) {
            return;
        }
        List<Subscription> found = new ArrayList<>();
        // getMethods lists only public methods, inherited ones included, so a handler must be
        // public, non-static and take exactly one parameter.
        for (Method method : subscriber.getClass().getMethods()) {
            int mode = modeOf(method.getName());
            if (mode < 0 || Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                continue;
            }
            found.add(new Subscription(subscriber, method, mode));
        }
        subscriptions.put(subscriber, new CopyOnWriteArrayList<>(found));
    }

    public void unregister(Object subscriber) {
        if (subscriber != null) {
            subscriptions.remove(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return subscriber != null && subscriptions.containsKey(subscriber);
    }

    /** Whether anyone listens on the bus at all. */
    public boolean isActive() {
        return !subscriptions.isEmpty();
    }

    public boolean hasSubscriber(Class<?> eventType) {
        for (List<Subscription> list : subscriptions.values()) {
            for (Subscription s : list) {
                // isAssignableFrom also matches supertypes, so a handler such as onEvent(Object)
                // counts as a subscriber for every event type.
                if (s.eventType.isAssignableFrom(eventType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        Class<?> type = event.getClass();
        // Subscribers are visited in the map's iteration order, not in registration order, so no
        // handler may rely on running before another.
        for (List<Subscription> list : subscriptions.values()) {
            for (Subscription s : list) {
                if (s.eventType.isAssignableFrom(type)) {
                    deliver(s, event);
                }
            }
        }
    }

    public void dispatch(Object event) {
        post(event);
    }

    private void deliver(final Subscription s, final Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // the subscriber may have left while the event waited
                if (subscriptions.containsKey(s.subscriber)) {
                    s.invoke(event);
                }
            }
        };
        // For example, a MAIN handler posted to from a worker thread is queued on the main looper,
        // while the same post made from the main thread runs the handler at once, before post
        // returns.
        switch (s.mode) {
            case MAIN:
                if (onMain) {
                    s.invoke(event);
                } else {
                    mainHandler.post(call);
                }
                break;
            // BACKGROUND leaves the main thread only when it has to, while ASYNC always uses the
            // pool, even when posted from a worker.
            case BACKGROUND:
                if (onMain) {
                    executor.execute(call);
                } else {
                    s.invoke(event);
                }
                break;
            case ASYNC:
                executor.execute(call);
                break;
            default:
                s.invoke(event);
                break;
        }
    }

    private static int modeOf(String name) {
        switch (name) {
            case "onEvent":
                return POSTING;
            case "onEventMainThread":
                return MAIN;
            case "onEventBackgroundThread":
                return BACKGROUND;
            case "onEventAsync":
                return ASYNC;
            default:
                return -1;
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final int mode;
        final Class<?> eventType;

        Subscription(Object subscriber, Method method, int mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
            // This single parameter type is what post matches each event's class against.
            this.eventType = method.getParameterTypes()[0];
        }

        /**
         * Runtime exceptions from a handler come out unwrapped and other causes are wrapped. For a
         * handler run directly, the exception propagates out of post, and the subscriptions not
         * yet reached in that post are skipped.
         */
        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
