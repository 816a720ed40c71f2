package app.home.cache;

public interface DataListener {
    void onDataLoaded(Object obj);

    void onReset();
}
