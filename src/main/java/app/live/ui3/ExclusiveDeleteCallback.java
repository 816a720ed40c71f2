/*
 * Applies the result of a delete request for one exclusive-list entry inside a Runnable posted
 * through MainHandler. On success the entry leaves the fragment's list and shared id sets, the
 * adapter is refreshed and the empty view is toggled. On any other result a failure toast is
 * shown.
 */
package app.live.ui3;

import com.highlive.live.R;
import com.hl.live.activity.model.ExclusiveListMessageResult;

import java.util.HashSet;

import app.listener2.Callback;
import app.task5.MainHandler;
import app.util8.ToastCompat;

public class ExclusiveDeleteCallback implements Callback {
    public final ExclusiveListFragment fragment;
    public final ExclusiveListMessageResult item;

    public ExclusiveDeleteCallback(ExclusiveListFragment currentFragment, ExclusiveListMessageResult currentItem) {
        this.fragment = currentFragment;
        this.item = currentItem;
    }

    @Override // app.listener2.Callback
    public void onResult(final int code, Object obj) {
        MainHandler.post2(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Only code 1 counts as success. Every other code, including error codes, falls
                // through to the failure toast at the end.
                if (code == 1) {
                    // Removal from the adapter's list uses the item's equals. The static id sets
                    // and unmarkPending below are keyed by the item's title instead.
                    ExclusiveDeleteCallback.this.fragment.adapter.items.remove(ExclusiveDeleteCallback.this.item);
                    ((HashSet) ExclusiveListFragment.seenIds).remove(ExclusiveDeleteCallback.this.item.title);
                    ((HashSet) ExclusiveListFragment.appliedIds).remove(ExclusiveDeleteCallback.this.item.title);
                    ExclusiveListFragment.unmarkPending(ExclusiveDeleteCallback.this.item.title);
                    ExclusiveDeleteCallback.this.fragment.adapter.notifyDataSetChanged();
                    // When this removal empties the list, page is set back to 1 and the empty view
                    // becomes VISIBLE (0). Otherwise the empty view is set to GONE (8).
                    if (ExclusiveDeleteCallback.this.fragment.adapter.getItemCount() == 0) {
                        ExclusiveDeleteCallback.this.fragment.page = 1;
                        ExclusiveDeleteCallback.this.fragment.emptyView.setVisibility(0);
                    } else {
                        ExclusiveDeleteCallback.this.fragment.emptyView.setVisibility(8);
                    }
                    ToastCompat.showResToast(ExclusiveDeleteCallback.this.fragment.getContext(), R.string.bbnncc, 0);
                    return;
                }
                ToastCompat.showResToast(ExclusiveDeleteCallback.this.fragment.getContext(), R.string.ffaakk, 0);
            }
        });
    }
}
