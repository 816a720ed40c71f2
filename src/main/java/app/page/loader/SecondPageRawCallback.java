/*
 * Forwards an unparsed second-page result to the loader's handler as a PageResultTask of kind 1,
 * which marks the second page loaded.
 */
package app.page.loader;

import app.listener2.Callback;

public class SecondPageRawCallback implements Callback {

    public final PageLoader loader;

    public SecondPageRawCallback(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int i, Object obj) {
        PageLoader a1 = loader;
        if (a1.handler != null) {
            a1.handler.post(new PageResultTask(a1, 1, obj));
        }
    }
}
