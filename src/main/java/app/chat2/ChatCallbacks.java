package app.chat2;

public interface ChatCallbacks {

    interface StatusListener {
        void onEnabled(boolean enable);
        void onUpdated(boolean update);
        void onCleared();
    }
}
