package paging;

// Holds the paging of the last room list page the home page loaded (HomePageApi's room list task sets it).
public class PagingState {
    public static PagingState instance;

    public PagingInfo current;

    public static PagingState getInstance() {
        if (instance == null) {
            synchronized (PagingState.class) {
                if (instance == null) {
                    instance = new PagingState();
                }
            }
        }
        return instance;
    }

    public PagingInfo createInfo() {
        return new PagingInfo();
    }

    /** One list page's paging: the list's key, its item count, the page's offset and its size. */
    public static class PagingInfo {
        public String key;
        public int count;
        public int offset;
        public int limit;
    }
}
