/*
 * Fetches treasure-box details for the current room and shows them in a bottom-sheet dialog.
 * attachView stores the host page and creates the TreasureBoxDialog controller. requestTreasureBox
 * sends a DetailRequest whose response is posted to handler and cached in treasureInfo, and
 * showDialog hands the cached value to a newly built dialog. A choice made in the dialog reaches
 * selectListener, which passes it to the room's lucky or host-task treasure-box presenter. Until
 * attachView runs, showDialog, dismissDialog and requestTreasureBox do nothing.
 */
package com.valnelor.video.chat.presenter.treasurebox;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.IHostTaskTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.treasurebox.lucky.ILuckyTreasureBoxPresenter;

import app.live.room.LiveRoomFragment3;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.welretra.TreasureBoxDialog;
import app.welretra.DialogBinder;
import app.welretra.DismissListener;

import app.dialog8.BottomSheetDialog2;

import app.listener2.Callback;

import app.bonuschest.DetailRequest;

import util.strings.StringDecoder;

public class CommonTreasureBoxPresenter implements ICommonTreasureBoxPresenter {
    public ChatPageView host;
    public DetailRequest.DetailInfo treasureInfo;
    /**
     * Uses the Looper of the thread that constructs the presenter; request results are posted to
     * it, so treasureInfo is written on that thread.
     */
    public final Handler handler = new Handler();
    public TreasureBoxDialog dialogController;

    /** The box dialog's listener (read back by app.welretra.DialogBinder): an option clicked there is selected here. */
    public static class TreasureBoxListener implements TreasureBoxDialog.Listener {
        public final CommonTreasureBoxPresenter outer;

        public TreasureBoxListener(CommonTreasureBoxPresenter outer) {
            this.outer = outer;
        }

        public void onSelect(int position) {
        }
    }

    /**
     * Position 0 goes to luckyTreasureBoxPresenter.openBoxWithStat with 0 as its argument, and any
     * other position goes to hostTaskTreasureBoxPresenter. The listener reads the presenter's host
     * rather than outer and does nothing before attachView.
     */
    public TreasureBoxDialog.Listener selectListener = new TreasureBoxListener(this) {
        @Override
        public void onSelect(int position) {
            ILuckyTreasureBoxPresenter treasureViewPresenter;
            if (position == 0) {
                if (host == null) {
                    return;
                }
                treasureViewPresenter = ((LiveRoomFragment3) host).luckyTreasureBoxPresenter;
                if (treasureViewPresenter != null) {
                    treasureViewPresenter.openBoxWithStat(position);
                }
            } else {
                if (host == null) {
                    return;
                }
                IHostTaskTreasureBoxPresenter hostTaskPresenter = ((LiveRoomFragment3) host).hostTaskTreasureBoxPresenter;
                if (hostTaskPresenter != null) {
                    hostTaskPresenter.onTreasureClick();
                }
            }
        }
    };

    @Override
    public void showDialog() {
        if (dialogController != null) {
            // The dialog shows whatever treasureInfo holds at this moment, which is null until a
            // request has succeeded.
            dialogController.item = treasureInfo;
            BaseDialog.Builder builder = new BaseDialog.Builder<>(dialogController.context);
            builder.tag = StringDecoder.decode("", "");
            builder.setContentLayout(R.layout.aaiikk);
            builder.bgAlpha = 0F;
            // Each call builds a new dialog and stores it in dialogController.dialog, so
            // dismissDialog reaches only the latest one; DismissListener and DialogBinder both
            // wrap the controller.
            BaseDialog.Params params = new BaseDialog.Params(builder, 2);
            params.dismissListener = new DismissListener(dialogController);
            params.binder = new DialogBinder(dialogController);
            ((BottomSheetDialog2) (dialogController.dialog = params.create())).show();
        }
    }

    @Override
    public void dismissDialog() {
        if (dialogController != null) {
            BaseDialog dialog = dialogController.dialog;
            // Only a dialog that reports isShow is dismissed; one that is unbuilt or already
            // hidden is left alone.
            if (dialog == null ? false : dialog.isShow()) {
                BaseDialog shownDialog = dialogController.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
        }
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView baseFra) {
        this.host = baseFra;
        ((LiveRoomFragment3) baseFra).prepareTreasureBox();
        FragmentActivity activity = host.getActivity();
        dialogController = new TreasureBoxDialog(activity, selectListener);
        return true;
    }

    @Override
    public void requestTreasureBox() {
        // Skipped while CommonsSDK reports restricted mode or before attachView; the request
        // carries the user id, the room id from roomId4 and the page title.
        if (!CommonsSDK.isRestricted() && this.host != null) {
            final String pid = ((LiveRoomFragment3) host).roomId4;
            String title = host.getTitle();
            final DetailRequest request = new DetailRequest(UserManager.instance.getUid(), pid, title, new Callback() {
                @Override
                public void onResult(final int resultCode, final Object data) {
                    CommonTreasureBoxPresenter.this.handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The result is dropped once the host's activity is gone.
                                    if (!((BaseFra) host).isActivityAlive()) {
                                        return;
                                    }

                                    // Only result code 1 with a DetailResult updates the cache;
                                    // any other outcome keeps the previous treasureInfo.
                                    if (resultCode == 1 && data != null && data instanceof DetailRequest.DetailResult) {
                                        DetailRequest.DetailResult result = (DetailRequest.DetailResult) data;
                                        treasureInfo = result.info;
                                    }

                                }
                            });
                }
            });
            HttpManager.getInstance().send(request);
        }
    }

    @Override
    public void destroy() {
        // A null token removes every pending runnable, so a response that was posted but has not
        // yet run is discarded.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public DetailRequest.DetailInfo getTreasureInfo() {
        return treasureInfo;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
