package app.home.cache;

public interface DataListener {
    void onDataLoaded(Object obj);

    void onReset();

    /** A refresh starts: the same as onReset (the loaders call it before handing on the first page). */
    default void onRefreshStart() {
        onReset();
    }
}
