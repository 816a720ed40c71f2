package app.net.request5;

// Loads the next page of the GIF grid (GifGridView.onLoadMore): 0 for the first page, else the score of the
// grid's first item; the page comes back through the grid's SearchResultCallback.onResultsReady.
public interface Requester {
    void requestPrice(double score);
}
