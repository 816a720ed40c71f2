package app.live.room;

import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;

import live.room.GameItem;
import app.live.guide.GuideListener;
import app.listener2.Callback;
import app.vcall.net.PairValueRequest;
import app.util2.Analytics;
import app.task5.MainHandler;

public class PrivatePayCallback implements GuideListener {
    public final LiveRoomFragment2 owner;
    public final LiveRoomFragment2.ApplyResultListener callback;
    public final PrivatePayLiveController controller;

    public PrivatePayCallback(LiveRoomFragment2 liveRoomFragment2, LiveRoomFragment2.ApplyResultListener applyResultListener, PrivatePayLiveController privatePayLiveController) {
        owner = liveRoomFragment2;
        callback = applyResultListener;
        controller = privatePayLiveController;
    }

    @Override
    public void onInput(final String roomId) {
        owner.showLoading();
        // owner.gameItem must already be set here, because its gameKey is read without a check.
        PairValueRequest request = new PairValueRequest(roomId, owner.gameItem.gameKey, new Callback() {
            @Override
            public void onResult(final int status, Object result) {
                // The reply is handled through the main handler. If the fragment has been
                // destroyed by then, nothing is touched, not even the loading indicator.
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }

                        owner.dismissLoading();
                        // Status 1 means success. Any other status counts as failure and is
                        // reported as code 4.
                        if (status == 1) {
                            controller.roomId = roomId;
                            controller.disabled = true;

                            // The controller is updated on every success. The window, mask and
                            // private live steps run only when an apply result listener was
                            // supplied.
                            if (callback != null) {
                                // Block screenshots while the private live is shown.
                                owner.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                                owner.payMask.dismiss();
                                LiveRoomFragment2 fragment = owner;
                                fragment.startPrivateLive();
                                LiveRoomFragment3 roomFragment = owner;
                                GameItem gameItem = roomFragment.gameItem;
                                // The analytics report is skipped when no game item is set.
                                if (gameItem != null) {
                                    Analytics.report(427, "", gameItem.gameKey, gameItem.sourceLevel);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(4);
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            // Cancelling the guide reports code 3, which is distinct from the failure code 4.
            callback.onResult(3);
        }
    }
}
