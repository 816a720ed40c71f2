/*
 * Runs on the loader's handler to deliver one raw page result, record that its page has arrived,
 * and report once both pages are in.
 */
package app.page.loader;

import app.location.ListRequest;
import app.location.LocationListRequest;

import app.pages.PageListener;

import util.strings.StringDecoder;

public class PageResultTask implements Runnable {

    public final int kind;
    public final Object result;
    public final PageLoader loader;

    public PageResultTask(PageLoader loader, int i, Object obj) {
        this.loader = loader;
        this.kind = i;
        this.result = obj;
    }

    @Override
    public void run() {
        // Kind 0 is the first page and kind 1 the second; any other kind delivers nothing and sets
        // no flag but still reaches the completion check.
        if (kind != 0) {
            if (kind == 1) {
                loader.loaded[1] = true;
                Object obj = result;
                // A result of the wrong type is delivered as null and returns early, skipping the
                // completion check although the flag is already set.
                if (!(obj instanceof ListRequest.ListItemsData)) {
                    loader.listener.onSecondPageRaw(null);
                    return;
                } else {
                    loader.listener.onSecondPageRaw((ListRequest.ListItemsData) obj);
                }
            }
        } else {
            loader.loaded[0] = true;
            Object obj = result;
            if (!(obj instanceof LocationListRequest.LocationItemList)) {
                loader.listener.onFirstPageRaw(null);
                return;
            }
            loader.listener.onFirstPageRaw((LocationListRequest.LocationItemList) obj);
        }

        // onLoadStateChanged fires only when both flags are set, so the value it passes is always
        // true.
        if (!(!loader.isAllLoaded())) {
            System.currentTimeMillis();
            StringDecoder.decode("", "");
            PageListener pageListener = loader.listener;
            if (pageListener != null) {
                pageListener.onLoadStateChanged(loader.isAllLoaded());
            }
        }
    }
}
