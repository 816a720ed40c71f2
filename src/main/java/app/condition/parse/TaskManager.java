package app.condition.parse;

import com.hl.apollo.ext.dispacher.UICallback;
import com.hl.apollo.ext.dispacher.UIDispatcher;
import com.hl.apollo.timer.HeartTimer;

import java.lang.reflect.Constructor;

import engine.BaseProcessor;
import engine.ProcessorChain;

/**
 * The task system's manager: keeps the processor registered for each action type in its chain, hands the
 * screens' callbacks for a type to {@link UIDispatcher}, and holds the polling timer that logout cancels.
 */
public class TaskManager {

    public static class Holder {
        public static final TaskManager INSTANCE = new TaskManager();
    }

    public final ProcessorChain chain = new ProcessorChain();

    public HeartTimer timer;

    public boolean running;

    /**
     * Registers a processor of the given class for the type (once) and the screen's callback for its events.
     */
    public static void registerHandlerWithCallback(String type, Class<? extends BaseProcessor> processorClass, UICallback callback) {
        TaskManager manager = Holder.INSTANCE;
        synchronized (manager) {
            if (!manager.chain.processors.containsKey(type)) {
                try {
                    Constructor<? extends BaseProcessor> constructor = processorClass.getConstructor(String.class);
                    manager.chain.register(constructor.newInstance(type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        UIDispatcher.Holder.INSTANCE.register(type, callback);
    }

    /** Removes the screen's callback for the type; the processor stays registered. */
    public static void unregisterHandler(String type, UICallback callback) {
        UIDispatcher.Holder.INSTANCE.unregister(type, callback);
    }
}
