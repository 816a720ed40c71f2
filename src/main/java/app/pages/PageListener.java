package app.pages;

import app.location.ListRequest;
import app.location.LocationListRequest;

import pagedata.PageResult;

// Told by a PageLoader what its two pages brought: the parsed pages, the raw lists, and whether both are in.
public interface PageListener {

    void onFirstPage(PageResult pageResult);

    void onSecondPage(PageResult pageResult);

    void onFirstPageRaw(LocationListRequest.LocationItemList list);

    void onSecondPageRaw(ListRequest.ListItemsData data);

    void onLoadStateChanged(boolean allLoaded);
}
