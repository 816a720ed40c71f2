package app.anchor;

import android.text.TextUtils;
import android.view.View;

import com.hl.market.fragment.DailyConsumerFragment;

import api.listing.ListingRequest;
import app.cardfeed.ReceiveRewardView;
import app.follow.entity.CategoryInfo;
import app.follow.entity.KeyValue;
import app.util8.DisplayUtils;

public class DailyUpdateRunnable implements Runnable {

	public final ListingRequest.ListingResult result;
	public final DailyConsumerCallback2 callback;

	public DailyUpdateRunnable(DailyConsumerCallback2 dc, ListingRequest.ListingResult re) {
		 callback = dc;
		 result = re;
	}

	@Override
	public void run() {
		if ((null != result) && (callback.fragment.isAdded())) {
			callback.fragment.serverTime = (result.expireTime);

			if (result.entries != null && result.entries.size() > 0) {
				KeyValue item = result.entries.get(0);
				if (item != null && !TextUtils.isEmpty(item.key)) {
					callback.fragment.claimButton.setVisibility(View.VISIBLE);
					callback.fragment.claimButton.loadImage(item.key, 0, DisplayUtils.getScreenWidth());
					callback.fragment.claimButton.setTag((item.value));
				}
				else {
					callback.fragment.claimButton.setVisibility(View.GONE);
				}
			}
			else {
				callback.fragment.claimButton.setVisibility(View.GONE);
			}

			if (result.hasMore) {
				callback.fragment.countDownView.setVisibility(View.VISIBLE);
			}
			else {
				callback.fragment.countDownView.setVisibility(View.GONE);
			}

			callback.fragment.countDownView.cancel();
			callback.fragment.countDownView.setTime(result.updatedAt * 1000L);
			callback.fragment.countDownView.start();

			callback.fragment.itemContainer.removeAllViews();
			if (result.sections != null && !result.sections.isEmpty()) {
				callback.fragment.titleBar.setBottomLineVisibility(View.VISIBLE);
				callback.fragment.titleBar.setBottomLineSelected(true);

				callback.fragment.tipView.setAppText(String.valueOf(result.expireTime));

				ReceiveRewardView _last = null;
				int size = result.sections.size();
				int endId = size - 1;//最后一个
				for (int i = 0; i <= endId; i++) {
					CategoryInfo _item = result.sections.get(i);
					ReceiveRewardView current = new ReceiveRewardView(callback.fragment.getContext(), null);
					current.setActivityId(callback.fragment.activityId);
					current.setOnReceiveClickListerner(callback.fragment);
					current.setCastValue(result.expireTime);
					current.setData(_item);
					callback.fragment.itemContainer.addView(current);
					//中间红绿灯控制
					if (i == 0) {
						//第一个
						if (current.limitOver) {
							callback.fragment.titleBar.setTopLineSelected(true);
							callback.fragment.titleBar.setBottomLineSelected(true);
							callback.fragment.titleBar.bindText(null , true);

						} else {
							callback.fragment.titleBar.setTopLineSelected(false);
							callback.fragment.titleBar.setBottomLineSelected(false);
							callback.fragment.titleBar.bindText(null , true);
						}

					}

					//控制最后一个尾巴
					if (i == endId) {
						current.setIsEnd(true);
					}

					if (_last != null) {
						_last.setBottomLineSelected(current.limitOver);
					}

					_last = current;

				}

				DailyConsumerFragment.refreshCountState(callback.fragment);
			}
			else {
				callback.fragment.titleBar.setBottomLineVisibility(View.GONE);
			}
		}
	}
}
