package app.live.ui;

public interface LoadingListener {
    void onLoadingChanged(boolean loading);
    void onPageChanged(int page);
}
