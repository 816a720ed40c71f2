package app.live.ui;

public interface LoadingListener {
    void onLoadingChanged(boolean loading);
    void onPageChanged(int page);

    /* the share dialog turns the loading state on under this name */
    default void showLoading(boolean loading) {
        onLoadingChanged(loading);
    }
}
