/*
 * Adds and removes memory-trimmable objects on the static MainApplication.trimmables collection.
 * The registry itself holds no state, so all registrations live in that shared collection and are
 * visible to any code that reads it.
 */
package app.game.task;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import app.main.MainApplication;

public class TrimmableRegistry implements MemoryTrimmableRegistry {
    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        MainApplication.trimmables.add(trimmable);
    }
    
    
    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        MainApplication.trimmables.remove(trimmable);
    }
}
