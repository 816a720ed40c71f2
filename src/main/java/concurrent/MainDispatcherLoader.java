/*
 * Chooses the main coroutine dispatcher once, during class initialization. It loads every
 * MainDispatcherFactory through ServiceLoader, keeps the one with the highest load priority, and
 * asks it to create the dispatcher from the full factory list. A missing factory, a failed
 * creation or a loader error all go to CacheDatabase.fail$default, which always throws. Class
 * initialization then fails rather than leaving the field null.
 */
package concurrent;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlinx.coroutines.MainCoroutineDispatcher;

import app.lang.KeyCombiner;
import app.report4.AppUtils;

/**
 * 主线程加载
 */

public final class MainDispatcherLoader {

    @JvmField
    public static final MainCoroutineDispatcher dispatcher;

    static {
        String property = AppUtils.getSystemProperty(KeyCombiner.combine("", ""));
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        MainCoroutineDispatcher mainDispatcher;
        try {
            // The iterator is drained into a list so the same factories can be both ranked and
            // passed to createDispatcher.
            List dispatchers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(
                    MainDispatcherFactory.class,
                    MainDispatcherFactory.class.getClassLoader()
            ).iterator()));
            MainDispatcherFactory maxByOrNull = null;

            Iterator<MainDispatcherFactory> listIterator = dispatchers.iterator();
            if (listIterator.hasNext()) {
                maxByOrNull = listIterator.next();
                if (listIterator.hasNext()) {
                    int maxLoadPriority = maxByOrNull.getLoadPriority();
                    do {
                        MainDispatcherFactory candidate = listIterator.next();
                        int loadPriority = candidate.getLoadPriority();
                        // Only a strictly higher priority replaces the pick, so ties keep the
                        // earliest. For example, priorities 1, 5, 5 select the second factory.
                        if (maxLoadPriority < loadPriority) {
                            maxLoadPriority = loadPriority;
                            maxByOrNull = candidate;
                        }
                    } while (listIterator.hasNext());
                }
            }

            MainDispatcherFactory mainDispatcherFactory = maxByOrNull;
            if (mainDispatcherFactory == null) {
                CacheDatabase.fail$default(null, null, 3);
                // Never reached, because fail$default always throws. The throw tells the compiler
                // this path ends, so mainDispatcher is definitely assigned below.
                throw null;
            }
            int mode = CacheDatabase.MODE;
            try {
                mainDispatcher = mainDispatcherFactory.createDispatcher(dispatchers);
            } catch (Throwable e) {
                // The factory's error hook runs first. The null result then falls into the failure
                // branch below.
                mainDispatcherFactory.hintOnError();
                mainDispatcher = null;
            }
            if (mainDispatcher == null) {
                CacheDatabase.fail$default(null, null, 3);
                throw null;
            }
        } catch (Throwable th) {
            // Mask 2 leaves bit 0 clear, so the caught throwable is rethrown as it is. This
            // includes the IllegalStateException raised by the inner fail calls.
            CacheDatabase.fail$default(th, null, 2);
            throw null;
        }
        dispatcher = mainDispatcher;
    }

}
