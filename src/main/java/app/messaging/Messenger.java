package app.messaging;

// The messaging layer's state, read by MainApplication when it logs an observer registered twice.
public final class Messenger {
    public static int state;
}
