package live.room;

/**
 * Hands the home screen's loading state on to the one listener registered (the home activity while it lives):
 * whether the loading dialog shows, and its progress.
 */
public class LoadingNotifier {

    public interface Listener {
        void showLoading(boolean show);

        void onProgress(int progress);
    }

    private static final LoadingNotifier INSTANCE = new LoadingNotifier();

    public Listener listener;

    public static LoadingNotifier getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
