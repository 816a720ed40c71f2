package app.anchor;

import com.highlive.live.R;
import com.hl.market.fragment.DailyConsumerFragment;

import app.util2.Analytics;
import app.AppRuntime;
import app.util8.ToastCompat;

public class PostLoadRunnable implements Runnable {

	public final DailyConsumerCallback holder;

	public PostLoadRunnable(DailyConsumerCallback c) {
		this.holder = c;
	}

	@Override
	public void run() {
		if (holder.fragment.isAdded() && null != holder.request) {
			ToastCompat.showResToast(AppRuntime.application , R.string.ggttww, 0);
			if (null != holder.fragment.loadingDialog) {
				holder.fragment.loadingDialog.dismiss();
			}

			holder.request.expanded = true;

			if (null != holder.adapter) {
				holder.adapter.setData(holder.request);
			}
			DailyConsumerFragment.refreshCountState(holder.fragment);

			try {
				Analytics.instance.reportReward((holder.fragment.serverTime), (holder.request.position), holder.fragment.activityId, (
						holder.request.title), 1);
			} catch (Exception e) {

			}
		}
	}
}
