/*
 * Shows mask-game rewards one at a time as a row that slides across a container on the live page.
 * attachView stores the page and, for watch or broadcast rooms only, finds the container.
 * showReward puts each message on a SerialPostQueue, which runs on the page handler. The queue's
 * callback inflates a row and hands it to a RewardLayoutListener. The queue is resumed either when
 * that listener's animation ends or cancels, or at once when an item cannot be shown. destroy
 * clears any rewards still waiting.
 */
package com.valnelor.video.chat.presenter.maskgamereward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.live.room.LiveRoomFragment3;
import app.report4.SerialPostQueue;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.MaskGameRewardMsgContent;
import com.valnelor.video.chat.presenter.common.LiveType;

public class LiveMaskGameRewardPresenter implements ILiveMaskGameRewardPresenter {

    /**
     * The attached page. It is cast to LiveRoomFragment3 and BaseFra below, so it must be both.
     */
    public ChatPageView host;

    /**
     * Holds the reward row. It stays null for live types other than WATCH_LIVE and UP_LIVE, and
     * every use checks it first, so rewards in other rooms are never drawn.
     */
    public FrameLayout container;

    /**
     * Created on the first showReward and shared with RewardLayoutListener, which resumes it after
     * each row's animation.
     */
    public SerialPostQueue rewardQueue;

    @Override
    public boolean attachView(@NonNull View parentView, ChatPageView viewHost) {
        host = viewHost;
        LiveType liveType = ((LiveRoomFragment3) host).getLiveType();
        if (liveType == LiveType.WATCH_LIVE || liveType == LiveType.UP_LIVE) {
            container = parentView.findViewById(R.id.ccddrr);
        }
        return true;
    }

    @Override
    public void destroy() {
        // A null queue means showReward never ran, so there is nothing to clear.
        if (rewardQueue != null) {
            rewardQueue.clear();
        }
    }

    /**
     * Copies the display fields out of a reward message. big is true only when getIsBig returns
     * exactly 1; for example, 0 or 2 give a normal row.
     */
    public static class RewardInfo {
        public String userName;
        public int rewardType;
        public int rewardValue;
        public String logoUrl;
        public boolean big = false;

        public RewardInfo(MaskGameRewardMsgContent content) {
            content.getUid();
            userName = content.getUname();
            logoUrl = content.getLogo();
            rewardType = content.getRewardType();
            rewardValue = content.getRewardValue();
            big = content.getIsBig() == 1;
        }
    }

    public SerialPostQueue.ChestRainListener queueCallback = new SerialPostQueue.ChestRainListener() {
        @Override
        public void accept(Object item) {
            // 显示一条奖励消息，页面不可用时跳过并继续队列
            if (host == null) {
                return;
            }
            // rewardInfo stays null if the item is not a MaskGameRewardMsgContent, if there is no
            // container, or if the activity is gone. In that case the else branch resumes the
            // queue so the next reward still runs.
            RewardInfo rewardInfo = null;
            if (item instanceof MaskGameRewardMsgContent) {
                MaskGameRewardMsgContent content = (MaskGameRewardMsgContent) item;
                if (container != null && ((BaseFra)host).isActivityAlive()) {
                    rewardInfo = new RewardInfo(content);
                }
            }

            if (rewardInfo != null) {
                if (container != null && host != null) {
                    container.setVisibility(View.VISIBLE);
                    LinearLayout rewardLayout = (LinearLayout) LayoutInflater
                            .from(host.getActivity()).inflate(R.layout.bbttqq, null);
                    LabelImageView logoView = rewardLayout.findViewById(R.id.ggjjjj);
                    LMTextView nameView = rewardLayout.findViewById(R.id.jjmmvv);
                    BitmapSafeImageView rewardLogo = rewardLayout.findViewById(R.id.ggvvll);
                    LMTextView rewardValue = rewardLayout.findViewById(R.id.ggvvnn);
                    // The row is added invisible so it can be measured and laid out first.
                    // RewardLayoutListener shows it when its exit animation set starts.
                    rewardLayout.setVisibility(View.INVISIBLE);
                    container.addView(rewardLayout);
                    logoView.loadWithCallback(rewardInfo.logoUrl,R.drawable.aawwnn,null);
                    nameView.setAppText(rewardInfo.userName);
                    // Types 1, 2 and 3 each pick an icon. Any other type keeps whatever image the
                    // inflated layout gives.
                    switch (rewardInfo.rewardType) {
                        case 1:
                            rewardLogo.setImageResource(R.drawable.aannqq);
                            break;
                        case 2:
                            rewardLogo.setImageResource(R.drawable.eewwqq);
                            break;
                        case 3:
                            rewardLogo.setImageResource(R.drawable.aassbb);
                            break;
                    }
                    rewardValue.setText(StringDecoder.decode("", "") + rewardInfo.rewardValue);
                    // Big rewards get yellow text, and type 3 swaps to a different icon,
                    // overriding the switch above. Both branches set the same 50dp end margin.
                    if (rewardInfo.big) {
                        rewardValue.setTextColor(0xfffff36b);
                        ((LinearLayout.LayoutParams) rewardValue.getLayoutParams()).setMarginEnd(DisplayUtils.dpToPx(50));
                        if (rewardInfo.rewardType == 3) {
                            rewardLogo.setImageResource(R.drawable.ddqqoo);
                        }
                    } else {
                        rewardValue.setTextColor(0xffffffff);
                        ((LinearLayout.LayoutParams) rewardValue.getLayoutParams()).setMarginEnd(DisplayUtils.dpToPx(50));
                    }
                    rewardLayout.setBackgroundResource( R.drawable.aalloo );
                    // The bottom margin is 65dp while host.isActive() is true and 30dp otherwise.
                    // Parent layouts other than RelativeLayout and ConstraintLayout keep their
                    // margin.
                    if (container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) container.getLayoutParams()).bottomMargin = host.isActive() ? DisplayUtils.dpToPx(65) : DisplayUtils.dpToPx(30);
                    } else if (container.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) container.getLayoutParams()).bottomMargin = host.isActive() ? DisplayUtils.dpToPx(65) : DisplayUtils.dpToPx(30);
                    }
                    // The listener fires on the next global layout pass, after addView, when the
                    // container width it animates with is known.
                    container.getViewTreeObserver().addOnGlobalLayoutListener(new RewardLayoutListener(LiveMaskGameRewardPresenter.this,rewardLayout));
                }
            } else {
                if (rewardQueue != null) rewardQueue.resume();
            }
        }
    };

    public LiveMaskGameRewardPresenter() {
        LiveType liveType = LiveType.WATCH_LIVE;
    }

    @Override
    public void adjustLayout(int keyBoardHeight) {
        if (host == null) {
            return;
        }
        View inputLayout = ((LiveRoomFragment3) host).bottomBarPresenter;
        View chatLayout = ((LiveRoomFragment3) host).chatLayout;
//                將禮物特效等消息顯示在画面能看到的位置，而不是被键盘挡住了
        if (inputLayout == null || chatLayout == null) {
            return;
        }
        ViewParent layoutParent = chatLayout.getParent();
        if (layoutParent == null) {
            return;
        }
        int bottomDis = ((View) layoutParent).getMeasuredHeight() - inputLayout.getTop();
        int minBottomDis = DisplayUtils.dpToPx(32);
        setBottomMargin(DisplayUtils.dpToPx(120));
    }

    @Override
    public void resetBottomMargin() {
        int marginBottom = DisplayUtils.dpToPx(32);
        setBottomMargin(DisplayUtils.dpToPx(30));
    }

    /**
     * Does nothing when the container is null or its params are neither RelativeLayout nor
     * ConstraintLayout. Calling setLayoutParams again makes the changed margin take effect on the
     * next layout.
     */
    public final void setBottomMargin(int margin) {
        if (container != null) {
            if (container.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                layoutParams.bottomMargin = margin;
                container.setLayoutParams(layoutParams);
            } else if (container.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                layoutParams.bottomMargin = margin;
                container.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showReward(MaskGameRewardMsgContent item) {
        if (host == null) {
            return;
        }
        if (rewardQueue == null) {
            rewardQueue = new SerialPostQueue(host.getHandler());
            rewardQueue.callback = queueCallback;
        }
        rewardQueue.enqueue(item);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle method here forwards this presenter to the matching PageLifecycleHandlers
        // call.
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
