package app.chat2;

public interface ChatCallbacks {

    /** Told when the verification is switched on or off. */
    void onStateChanged(boolean enabled);

    interface StatusListener {
        void onEnabled(boolean enable);
        void onUpdated(boolean update);
        void onCleared();
    }
}
