package app.request9;

/** An audience list presenter: fetches a page of the list for its view (T is the page's data). */
public interface Presenter<T> {

    void fetchData(String uid, String appoint, int index, int size);
}
