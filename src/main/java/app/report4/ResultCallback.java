package app.report4;

public interface ResultCallback<T> {
    void onResult(T result);
}
