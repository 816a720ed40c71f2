/*
 * Lazily creates one shared provider. getInstance checks and creates it under a static lock, so
 * concurrent first calls get the same instance.
 */
package app.player.cache;

public class SingletonProvider implements Provider2 {
    public static final Object lock = new Object();
    public static SingletonProvider instance;

    public static SingletonProvider getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SingletonProvider();
            }
            return instance;
        }
    }
}
