/*
 * Completes a follow request started from a RecFriendAdapter row, like ContactCallback but without
 * touching any adapter set. onFailure, on a posted runnable, uses its boolean argument to set the
 * button's drawable and tag and the friend's followed flag, then re-enables the button. onSuccess
 * only re-enables the button, and only while the adapter's activity exists and is neither
 * destroyed nor finishing.
 */
package app.invite3;

import com.highlive.live.R;
import com.hl.user.recommend.presenter.BO.RecFriendBO;

import app.widget5.BitmapSafeImageView;

import app.dialog10.ResultCallback;

import app.report4.AppUtils;

import app.task5.MainHandler;

public class FriendRecommendCallback implements ResultCallback {
    public final RecFriendAdapter adapter;
    public final RecFriendBO friend;
    public final BitmapSafeImageView button;

    public FriendRecommendCallback(RecFriendAdapter adapter, BitmapSafeImageView imageView, RecFriendBO bo) {
        this.adapter = adapter;
        this.button = imageView;
        this.friend = bo;
    }

    @Override
    public void onSuccess(Object result, boolean cancelled) {
        if (adapter.activity != null && !adapter.activity.isDestroyed() && !adapter.activity.isFinishing()) {
            AppUtils.getHandler(adapter.activity).post(new Runnable() {
                public void run() {
                    button.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onFailure(Object result, boolean cancelled) {
        MainHandler.post2(new Runnable() {
            public void run() {
                // true shows R.drawable.ccjjff and false shows R.drawable.bbkkcc, the same on and
                // off pair the adapters in this package use, with the tag kept equal to the
                // drawable id.
                if (cancelled) {
                    button.setImageResource(R.drawable.ccjjff);
                    button.setTag(R.drawable.ccjjff);
                } else {
                    button.setImageResource(R.drawable.bbkkcc);
                    button.setTag(R.drawable.bbkkcc);
                }
                friend.followed = cancelled;
                button.setEnabled(true);
            }
        });
    }
}
