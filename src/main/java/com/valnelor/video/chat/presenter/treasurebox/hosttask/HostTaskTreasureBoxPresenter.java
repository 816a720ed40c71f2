/*
 * Drives a host-task progress widget and its chest dialogs inside a live room page. attachView
 * binds the widget's views. When the widget is visible, loadTaskInfo fetches the task over HTTP
 * and posts the result to the handler, which fills taskProgress, taskType, progress and giftId.
 * onGiftReceived and increaseProgress then advance progress locally, and refreshProgress redraws
 * the text and bar. Clicks go through onTreasureClick to either the task chest dialog or the bonus
 * chest from openBox, and showBonusTask fills the task dialog from an incoming message. The host
 * is cast to LiveRoomFragment3 and BaseFra, so it must be both.
 */
package com.valnelor.video.chat.presenter.treasurebox.hosttask;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.net3.UserManager;

import app.dialog3.AvatarView;

import app.bonuschest.BonusChestDialog;
import app.bonuschest.ProfileRequest;
import app.bonuschest.ProfileUpdateCallback;

import app.listener2.Callback;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.BonusTaskMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.tallavik.immsgmodel.GiftMsgContent;

import util.strings.StringDecoder;

import app.format.TextHelper;

import app.live.room.LiveRoomFragment3;

import app.invite2.InviteLauncher;

import app.core2.CountryResolver;

import app.report4.AppUtils;

import app.assets.ResourceHelper;

import app.util2.Analytics;

import task.TaskProgress;


import app.hosttask.treasurebox.TreasureBoxClickListener;

import app.widget5.BitmapSafeImageView;

public class HostTaskTreasureBoxPresenter implements IHostTaskTreasureBoxPresenter {

    public ChatPageView host;
    public View taskView;
    public BitmapSafeImageView giftIcon;
    public ProgressBar progressBar;
    public LMTextView progressText;
    /**
     * Set through setVisible; decides whether the task is fetched or cleared and whether gifts and
     * increaseProgress calls count at all.
     */
    public boolean visible;

    /**
     * Bound to the looper of the thread that constructs the presenter, so posted task updates run
     * on that thread; destroy clears its queue.
     */
    public Handler handler = new Handler();

    // type 0 counts received gifts matching giftId, type 1 counts increaseProgress() calls
    public int taskType;
    /**
     * Local counter mirrored into taskProgress.current; each loadTaskInfo result resets it to the
     * server value.
     */
    public int progress;
    public String giftId;

    /**
     * Null means no task is loaded, and refreshProgress then hides the widget.
     */
    public TaskProgress taskProgress;

    /**
     * Task chest dialog from showTreasureBox or showBonusTask; while one is showing no second is
     * created, and its dismiss listener clears this field.
     */
    public BonusChestDialog treasureDialog;

    /**
     * Bonus chest dialog from openBox, cleared when it is dismissed.
     */
    public BonusChestDialog boxDialog;
    public LiveType liveType;

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void refreshTask() {
        // Without every bound view there is nothing to draw, and while a PK runs the task is left
        // as it is.
        if (!isReady()) {
            return;
        }

        if (((LiveRoomFragment3)host).isPkRunning()) {
            return;
        }

        if (visible) {
            loadTaskInfo();
        } else {
            // Dropping the task makes refreshProgress hide the widget.
            taskProgress = null;
            refreshProgress();
        }
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView host) {
        this.host = host;
        liveType = ((LiveRoomFragment3)host).getLiveType();
        // Only watching and broadcasting rooms get the widget; any other room type returns false
        // before any view is bound.
        if (liveType != LiveType.WATCH_LIVE && liveType != LiveType.UP_LIVE) {
            return false;
        }
        // If the container is missing, the child views stay null and isReady stays false, so the
        // guarded methods do nothing.
        taskView = rootView.findViewById(R.id.ccppzz);
        if (taskView != null) {
            giftIcon = (BitmapSafeImageView) taskView.findViewById(R.id.ddnnll);
            progressBar = (ProgressBar) taskView.findViewById(R.id.ggllff);
            progressText = (LMTextView) taskView.findViewById(R.id.iiuuff);
            taskView.setOnClickListener(new TreasureBoxClickListener(this));
        }

        // The first fetch happens here only if setVisible(true) came before attachView; otherwise
        // a later refreshTask has to trigger it.
        if (host != null && visible) {
             loadTaskInfo();
        }

        return true;
    }

    @Override
    public void updateVisibility(int visibility) {
        String tag = LiveRoomFragment3.LOG_TAG;
        // A zero argument always hides the widget; any other value shows it only when a task is
        // loaded and widgets are not globally hidden, and otherwise leaves it unchanged.
        if (visibility == 0) {
            taskView.setVisibility(View.GONE);
        } else if (taskProgress != null && !CommonsSDK.isWidgetHidden()) {
            taskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGiftReceived(GiftMsgContent msg) {
        // Only gift-count tasks advance, and only for a gift whose id equals the task's giftId.
        if (visible && taskType == 0 && TextUtils.equals(giftId, msg.getGiftId())) {
            // Example: with progress 3, a grade gift with grade count 5 gives 8, and a plain gift
            // gives 4.
            if (msg.isGradeGift()) {
                progress += msg.getGradeCount();
            } else {
                progress++;
            }

            // The counter advances even before a task is loaded, but the next load result
            // overwrites it.
            if (taskProgress != null) {
                taskProgress.current = progress;
                refreshProgress();
            }
        }
    }

    @Override
    public void destroy() {
        // Drops task updates that were already posted but have not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void increaseProgress() {
        if (visible && taskType == 1 && taskProgress != null) {
            // Pre-increment, so a current value of 4 becomes 5 in both progress and
            // taskProgress.current.
            taskProgress.current = ++progress;
            refreshProgress();
        }
    }

    /**
     * True only when the host and all four views are bound; every drawing path checks it first.
     */
    public final boolean isReady() {
        return host != null && taskView != null
                && giftIcon != null && progressText != null && progressBar != null;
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

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    public void loadTaskInfo() {
        // The request is keyed by the room id, and the response fields are read as the task below.
        ProfileRequest request = new ProfileRequest(((LiveRoomFragment3)host).roomId4, new Callback() {
            @Override
            public void onResult(int resultCode, final Object data) {
                // Only result code 1 with a ProfileInfo payload counts as success; any other
                // result leaves the current task untouched.
                if (resultCode == 1 && data != null && data instanceof ProfileRequest.ProfileInfo) {
                    // Skipping when the activity is gone keeps the code from touching the views of
                    // a closed page.
                    if (!((BaseFra)host).isActivityAlive()) return;
                    final ProfileRequest.ProfileInfo profile = (ProfileRequest.ProfileInfo)data;
                    // Applies the result on the handler's thread, where the views are updated.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // postCount becomes the done count, likeCount the target, followCount
                            // the task type and bio the gift id, and progress restarts from the
                            // server value.
                            taskProgress = new TaskProgress();
                            int progressNow = profile.postCount;
                            taskProgress.current = progressNow;
                            taskProgress.total = profile.likeCount;
                            taskType = profile.followCount;
                            progress = progressNow;
                            giftId = profile.bio;
                            refreshProgress();
                        }
                    });
                }
            }
        });
        HttpManager.getInstance().send(request);
    }

    @Override
    @SuppressLint({""})
    public void refreshProgress() {
        if (!isReady()) return;
        // Sets the bar's max to total and its progress to current, so 3 of 10 fills three tenths;
        // with no task, or with widgets hidden, the view is gone.
        if (taskProgress != null && !CommonsSDK.isWidgetHidden()) {
            taskView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            twitter4j.c_2.r(builder, taskProgress.current, "", "");
            androidx.appcompat.widget.c_2.z(builder, taskProgress.total, progressText);
            progressBar.setMax(taskProgress.total);
            progressBar.setProgress(taskProgress.current);
        } else {
            taskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissDialogs() {
        // A dialog that is not showing keeps its reference here.
        if (treasureDialog != null && treasureDialog.isShowing()) {
            treasureDialog.dismiss();
            treasureDialog = null;
        }
        if (boxDialog != null && boxDialog.isShowing()) {
            boxDialog.dismiss();
            boxDialog = null;
        }
    }

    @Override
    public void onTreasureClick() {
        if (!isReady()) return;
        // The room id is also the live id passed to the task dialog.
        String liveId = ((LiveRoomFragment3)host).roomId4;
        Analytics.report(161302);
        // When the task is visible the task chest opens; otherwise the bonus chest of type 1
        // opens.
        if (visible) {
            showTreasureBox(liveId);
        } else {
            openBox(1);
        }
    }

    public void openBox(int redPacketType) {
        if (host == null) return;
        FragmentActivity activity = host.getActivity();
        boolean isLandscape = ((LiveRoomFragment3)host).isAnchor;
        String sid = host.getTitle();

        // Authorized users get the invite screen instead of the bonus chest, and boxDialog stays
        // unset.
        boolean authStatus = UserManager.instance.isAuthorized();
        if (authStatus) {
            InviteLauncher.launchInvite(activity, "");
        } else {
            boxDialog = BonusChestDialog.create(activity, redPacketType, isLandscape);
            boxDialog.loadData(UserManager.instance.getUserId(), sid, CountryResolver.getRegion());
            // The link comes from the room's common chest presenter when it exists, and is null
            // otherwise.
            boxDialog.setLink(((LiveRoomFragment3)host).commonTreasureBoxPresenter != null
                    ? ((LiveRoomFragment3)host).commonTreasureBoxPresenter.getTreasureInfo() : null);
            // Dismissal clears the reference and asks the host to refresh its header.
            boxDialog.dismissListener = new BonusChestDialog.DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    boxDialog = null;
                    host.updateHeader();
                }
            };
            boxDialog.actionListener = new BonusChestDialog.ActionListener() {

                @Override
                public void onAction(int type) {
                    // Actions that arrive after the activity has ended are dropped; all others go
                    // to the host's isTypeSupported.
                    if (!((BaseFra)host).isActivityAlive()) return;
                    host.isTypeSupported(type);
                }
            };
        }
    }

    public void showTreasureBox(String liveId) {
        if (!isReady()) return;

        // A second click while the dialog is up does nothing.
        if (treasureDialog != null && treasureDialog.isShowing()) {
            return;
        }
        String sid = host.getTitle();

        FragmentActivity activity = host.getActivity();
        treasureDialog = new BonusChestDialog(activity);
        treasureDialog.show4();
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), sid);
        treasureDialog.liveId = liveId;
        treasureDialog.sessionId = sid;
        // The dialog's own callback receives the profile response, and this presenter does not
        // read it.
        ProfileRequest request = new ProfileRequest(liveId, new ProfileUpdateCallback(treasureDialog));
        HttpManager.getInstance().send(request);
        // isMine is true only when the room id equals the current user id.
        if (TextUtils.equals(liveId, UserManager.instance.getUserId())) {
            treasureDialog.isMine = true;
        } else {
            treasureDialog.isMine = false;
        }
        treasureDialog.chestListener = dialogCallback;
        // Clearing the field on dismiss lets the next click create a fresh dialog; the host's
        // scroll lock is also set back to true.
        treasureDialog.dismissListener = new BonusChestDialog.DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                treasureDialog = null;
                host.setScrollLocked2(true);
            }
        };
    }

    /**
     * One handler instance is shared by every task dialog this presenter opens.
     */
    public BonusChestDialog.ChestActionListener dialogCallback = new ChestActionHandler(this);

    /** The task chest dialog's action listener: BonusChestDialog runs the chest's action (gift, follow, task) on its presenter. */
    public static class ChestActionHandler implements BonusChestDialog.ChestActionListener {
        public final HostTaskTreasureBoxPresenter presenter;

        public ChestActionHandler(HostTaskTreasureBoxPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showBonusTask(BonusTaskMsgContent msg) {
        if (!isReady()) return;

        // As in showTreasureBox, the call is ignored while a task dialog is already showing.
        if (treasureDialog != null && treasureDialog.isShowing()) {
            return;
        }

        String sid = host.getTitle();
        FragmentActivity activity = host.getActivity();
        treasureDialog = new BonusChestDialog(activity);
        treasureDialog.show4();
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), sid);
        treasureDialog.liveId = msg.uid;
        treasureDialog.sessionId = sid;
        // Without a root view the fields are not filled and only an error is logged, but the
        // listeners below are still attached.
        if (treasureDialog.rootView == null) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            // Fields come straight from the message: total number as gift count, completed number
            // as fans count, gift as share url and gold as follow count.
            treasureDialog.actionType = treasureDialog.typeTask;
            treasureDialog.liveId = msg.getUid();
            treasureDialog.nickName = msg.getName();
            treasureDialog.avatarUrl = msg.getLogo();
            treasureDialog.pageType = msg.getTaskType();
            treasureDialog.giftCount = msg.getTotalNumber();
            treasureDialog.fansCount = msg.getCompletedNumber();
            treasureDialog.shareUrl = msg.getGift();
            treasureDialog.followCount = msg.getGold();
            treasureDialog.actionUrl = msg.innerLink;
            treasureDialog.jumpUrl = msg.outLink;

            String innerName = msg.innerName;
            // With no avatar the container is hidden but keeps its space, because INVISIBLE is
            // used; with an avatar, NFT senders load it with the NFT scene.
            if (TextUtils.isEmpty(treasureDialog.avatarUrl)) {
                treasureDialog.imageContainer.setVisibility(View.INVISIBLE);
            } else {
                treasureDialog.avatarView.load(treasureDialog.avatarUrl,
                        R.drawable.aawwnn, msg.isNft() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                treasureDialog.descText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, treasureDialog.nickName));
                treasureDialog.imageContainer.setVisibility(View.VISIBLE);
            }
            TextHelper.appendNumber(new StringBuilder(), treasureDialog.followCount, "", treasureDialog.followCountText);
            TextHelper.appendNumber(new StringBuilder(), treasureDialog.fansCount, "", treasureDialog.fansCountText);
            TextHelper.setTextFromBuilder(new StringBuilder().append(StringDecoder.decode("", "")),
                    treasureDialog.giftCount, treasureDialog.giftCountText);

            treasureDialog.emptyLayout.setVisibility(View.VISIBLE);
            treasureDialog.infoLayout.setVisibility(View.GONE);
            treasureDialog.extraLayout.setVisibility(View.VISIBLE);

            // The inner-link action line appears only when innerLink is non-empty, and it is
            // labelled with innerName.
            if (!TextUtils.isEmpty(treasureDialog.actionUrl)) {
                treasureDialog.actionText.setVisibility(View.VISIBLE);
                treasureDialog.actionText.setText(String.format(ResourceHelper.getInstance().getString(R.string.aaffzz), innerName));
            }

            treasureDialog.hintText.setVisibility(View.GONE);
            treasureDialog.buttonLayout.setVisibility(View.VISIBLE);
            treasureDialog.lowerText.setVisibility(View.GONE);
            treasureDialog.jumpButton.setVisibility(View.VISIBLE);
            treasureDialog.jumpButton.setText(R.string.aahhcc);
            treasureDialog.jumpButton.setTag(StringDecoder.decode("", ""));

            // The jump button is shown first, then hidden again when outLink is empty.
            if (TextUtils.isEmpty(treasureDialog.jumpUrl)) {
                treasureDialog.jumpButton.setVisibility(View.GONE);
            }
            treasureDialog.topCloseButton.setVisibility(View.VISIBLE);
            treasureDialog.imageView.setImageResource(R.drawable.ccuunn);

            treasureDialog.refreshTitle();
        }

        // Same listener and dismiss handling as in showTreasureBox, so the two dialog kinds share
        // treasureDialog.
        treasureDialog.chestListener = dialogCallback;
        treasureDialog.dismissListener = new BonusChestDialog.DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                treasureDialog = null;
                host.setScrollLocked2(true);
            }
        };
    }
}
