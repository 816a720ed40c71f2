/*
 * Takes the cart list's load result and moves to the main thread with MainHandler.post. There it
 * swaps the page's infoList for the result and refreshes the adapter and the submit button.
 */
package app.ui.callbacks;

import java.util.List;

import app.listener2.Callback;
import app.live.CartActivity;
import app.task5.MainHandler;

/** Takes the cart list the request loaded: fills the page's list and shows it. */
public class ListResultHandler implements Callback {
    public final CartActivity activity;

    public ListResultHandler(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object result) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A page that is finishing is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                // Only code 1 with a List fills the page. Any other result just hides the loading
                // indicator and keeps the old list.
                if (code == 1 && result instanceof List) {
                    activity.infoList.clear();
                    activity.infoList.addAll((List<?>) result);
                    activity.adapter.notifyDataSetChanged();
                    CartActivity.updateSubmitButton(activity);
                }
            }
        });
    }
}
