package app.task5;

// Thread checks, under the name some callers use (see MainHandler).
public final class Threads {

    public static boolean isMainThread() {
        return MainHandler.isMainThread();
    }
}
