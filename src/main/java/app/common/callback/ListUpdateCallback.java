/*
 * Delivers a loaded list to GridActivity on its main handler: the loading indicator is dismissed
 * for every result, and only a type-1 List replaces the adapter's items and redraws the whole
 * grid.
 */
package app.common.callback;

import app.follow.GridActivity;
import app.listener2.Callback;

import java.util.List;

public class ListUpdateCallback implements Callback {
    public final GridActivity fragment;

    public ListUpdateCallback(GridActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int type, final Object data) {
        fragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissing before the type check means failures also end the loading state,
                // leaving the previous items shown.
                fragment.dismissLoading();
                if (type == 1 && data instanceof List) {
                    fragment.adapter.items = (List) data;
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
