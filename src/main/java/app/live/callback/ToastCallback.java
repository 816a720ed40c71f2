/*
 * Callback that reports an exclusive-list result on the main thread. Code 1 shows a toast, any
 * other code only writes a debug log, and nothing happens once the activity is gone.
 */
package app.live.callback;

import com.highlive.live.R;

import app.live.ui3.ExclusiveListFragment;
import app.listener2.Callback;
import app.util8.ToastCompat;
import app.task5.MainHandler;
import gift.player.AppLog;
import util.strings.StringDecoder;

public class ToastCallback implements Callback {
	public final ExclusiveListFragment owner;

	public ToastCallback(ExclusiveListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(final int code, Object data) {
		MainHandler.post2(new Runnable() {
			@Override
			public void run() {
				if (!owner.isActivityAlive()) return;
				if (code == 1) {
					ToastCompat.showResToast(owner.getActivity(), R.string.cczztt, 0);
				} else {
					AppLog.logDebug(StringDecoder.decode("", ""));
				}
			}
		});
	}
}
