/*
 * Deletes one replay when the dialog button is clicked: it shows loading, sends a request with the
 * current user id and the row's gameKey, and on the adapter's handler removes that row if the
 * result code is 1. The loading indicator is hidden on every path, including when position is
 * already past the end of the list.
 */
package app.user.list;

import android.content.DialogInterface;

import gift.player.AppLog;
import app.listener2.Callback;
import app.net3.RequestHelper;
import app.net3.UserManager;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.user.adapter.LiveReplayAdapter;
import com.hl.user.fra.LiveRecordFragment;

import base.BaseActivity;

public class ReplayDeleteListener implements DialogInterface.OnClickListener {
    public final LiveReplayAdapter adapter;
    public final int position;

    public ReplayDeleteListener(final LiveReplayAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * adapter.activity must be a BaseActivity here and in the posted task, or the cast throws.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        ((BaseActivity)adapter.activity).showLoadingSafely();

        // position is fixed at construction, so it is checked against the current size both here
        // and again after the response, since rows may change in between.
        if(position<adapter.items.size()) {

            String replayId = adapter.items.get(position).gameKey;
            Callback cb = new Callback() {
                @Override
                public void onResult(final int code, final Object result) {

                    // The removal, the redraw and dismissLoading all run in one task posted to
                    // adapter.handler, in that order.
                    adapter.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(code == 1) {
                                if (position < adapter.items.size()) {
                                    adapter.items.remove(position);
                                    adapter.notifyDataSetChanged();
                                    if (adapter.listener != null) {
                                        LiveReplayAdapter.ReplayListener l = adapter.listener;
                                        // listener must be a LiveRecordFragment.ReplayCallback, or
                                        // this cast throws.
                                        LiveRecordFragment.ReplayCallback ll = (LiveRecordFragment.ReplayCallback) l;
                                        // The fragment's own adapter count is read after the
                                        // removal, and exactly 2 switches the fragment to its
                                        // empty state.
                                        if (ll.fragment.adapter.getItemCount() == 2) {
                                            ll.fragment.showEmptyState();
                                        }
                                    }
                                }
                            }else{
                                AppLog.logEvent(StringDecoder.decode("", ""));
                            }

                            ((BaseActivity)adapter.activity).dismissLoading();
                        }
                    });

                }
            };
            RequestHelper.KeyValueRequest req = new RequestHelper.KeyValueRequest(UserManager.instance.getUserId(),replayId,cb);
            HttpManager.getInstance().enqueue(req);
        }else{
            ((BaseActivity)adapter.activity).dismissLoading();
        }
    }
}
