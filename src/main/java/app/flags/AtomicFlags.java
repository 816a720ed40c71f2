package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Application-wide flag shared across the application.
 * AtomicBoolean wrapper for thread-safe access.
 */
public class AtomicFlags {

    public static final AtomicBoolean FLAG = new AtomicBoolean(false);
}
