/*
 * Handles the result of a follow request sent from a ContactListAdapter row, using the adapter,
 * entry, button and position captured at click time. onSuccess only re-enables the button, and
 * does so only while the adapter's activity is alive. onFailure posts one Runnable that branches
 * on checked to mark the entry as followed (state 1) or not followed (state 0). In that Runnable
 * it swaps the button's drawable and tag, updates the adapter's id sets and, when a selectListener
 * is set, copies the state into the host activity's infoList at the same position and refreshes
 * its submit button.
 */
package app.invite3;

import android.app.Activity;
import android.content.Intent;

import config.ConfigValues;
import app.net3.FeedEntry;
import app.live.CartActivity;
import app.ui.callbacks.AdapterListenerHolder;
import app.dialog10.ResultCallback;
import app.task5.MainHandler;
import app.report4.AppUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import java.util.List;

public class FollowCallback implements ResultCallback {
	
	public final ContactListAdapter adapter;
	public final FeedEntry item;
	public final BitmapSafeImageView button;
	/**
	 * The adapter row index, reused as-is to index the host activity's infoList.
	 */
	public final int position;

	public FollowCallback(ContactListAdapter adapter, FeedEntry item, BitmapSafeImageView button, int position) {
		this.adapter = adapter;
		this.item = item;
		this.button = button;
		this.position = position;
	}

	@Override
	public void onSuccess(Object res, final boolean checked) {
		// Skipped when the activity is null, destroyed or finishing, so no view of a closed screen
		// is touched.
		if (this.adapter.activity != null && !this.adapter.activity.isDestroyed() && !this.adapter.activity.isFinishing()) {
			String defaultValue = ConfigValues.defaultValue;
			AppUtils.getHandler(this.adapter.activity).post(new Runnable() {

				@Override
				public void run() {
					FollowCallback.this.button.setEnabled(true);
				}
			});
		}
	}

	@Override
	public void onFailure(Object res, final boolean checked) {
		MainHandler.post2(new Runnable() {

			@Override
			public void run() {
				// The set is chosen from the state before it is overwritten with 1 at the end of
				// this branch; for example, an entry in state 0 goes into sentIds and then becomes
				// state 1.
				if (checked) {
					if (FollowCallback.this.item.state == -1) {
						FollowCallback.this.adapter.unsentIds.add(FollowCallback.this.item.info.key);
					} else if (FollowCallback.this.item.state == 0) {
						FollowCallback.this.adapter.sentIds.add(FollowCallback.this.item.info.key);
					} else {
						FollowCallback.this.adapter.otherIds.add(FollowCallback.this.item.info.key);
					}

					// Drawable and tag change together, so the next click reads ccjjff and sends
					// false.
					FollowCallback.this.button.setImageResource(R.drawable.ccjjff);
					FollowCallback.this.button.setTag(R.drawable.ccjjff);
					ContactListAdapter.OnSelectListener listener = FollowCallback.this.adapter.selectListener;
					if (listener != null) {
						int kind = FollowCallback.this.item.kind;
						AdapterListenerHolder selectListener = (AdapterListenerHolder) listener;
						selectListener.activity.setResult(Activity.RESULT_OK, new Intent());
						// Any exception here, such as an index out of range, a non-FeedEntry item
						// or a null list, is swallowed so the remaining updates still run.
						try {
							((FeedEntry) selectListener.activity.infoList.get(FollowCallback.this.position)).state = 1;
						} catch (Exception e) {
							// the entry at this position may be missing or of another type
						}
						List<Object> list = selectListener.activity.infoList;
						// Size and type are checked first, so logMessages is given only a
						// FeedEntry's key.
						if (list != null && list.size() > FollowCallback.this.position && selectListener.activity.infoList.get(FollowCallback.this.position) instanceof FeedEntry) {
							FeedEntry entry = (FeedEntry) selectListener.activity.infoList.get(FollowCallback.this.position);
							CartActivity.logMessages(selectListener.activity, entry.info.key, null);
						}
						CartActivity.updateSubmitButton(selectListener.activity);
					}
					FollowCallback.this.item.state = 1;
				} else {
					// Removal reads the current state; for example, after a checked run has set
					// state 1, an unchecked run removes the key from otherIds.
					if (FollowCallback.this.item.state == -1) {
						FollowCallback.this.adapter.unsentIds.remove(FollowCallback.this.item.info.key);
					} else if (FollowCallback.this.item.state == 0) {
						FollowCallback.this.adapter.sentIds.remove(FollowCallback.this.item.info.key);
					} else {
						FollowCallback.this.adapter.otherIds.remove(FollowCallback.this.item.info.key);
					}

					FollowCallback.this.button.setImageResource(R.drawable.bbkkcc);
					FollowCallback.this.button.setTag(R.drawable.bbkkcc);
					ContactListAdapter.OnSelectListener listener = FollowCallback.this.adapter.selectListener;
					if (listener != null) {
						int kind = FollowCallback.this.item.kind;
						AdapterListenerHolder selectListener = (AdapterListenerHolder) listener;
						try {
							((FeedEntry) selectListener.activity.infoList.get(FollowCallback.this.position)).state = 0;
						} catch (Exception e) {
							// the entry at this position may be missing or of another type
						}
						CartActivity.updateSubmitButton(selectListener.activity);
					}
					FollowCallback.this.item.state = 0;
				}

				// Runs on both branches, ending the disable that began at the click.
				FollowCallback.this.button.setEnabled(true);
			}
		});
	}
}
