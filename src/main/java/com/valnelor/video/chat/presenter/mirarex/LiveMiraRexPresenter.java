/*
 * Shows a rank bar in the live room from MiraRexRankMsgContent messages. attachView records the
 * host page and anchor view and inflates the bar from a ViewStub, hidden at first. showRank pushes
 * each message into a SerialPostQueue built on the host's Handler, and the queue's callback,
 * queueListener, fills in avatar, text, background and badge. It then makes the bar visible and
 * hands it, with the queue, to MiraRexEntranceAnimator as a pre-draw listener. Views and queue are
 * created lazily, and destroy clears whatever is still queued.
 */
package com.valnelor.video.chat.presenter.mirarex;

import android.app.Application;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.MiraRexRankMsgContent;

import app.live.room.LiveRoomFragment3;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.report4.SerialPostQueue;

import app.assets.ResourceHelper;

import app.AppRuntime;

import app.mirarex.anim.MiraRexEntranceAnimator;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LiveMiraRexPresenter implements ILiveMiraRexPresenter {
    public ViewStub stub;
    public ChatPageView host;
    public View anchorView;
    public View barView;
    public LMTextView rankText;
    public View background;
    public LoadingImageView mBadgeImg;
    public LabelImageView mAvatarImg;
    public SerialPostQueue rankQueue;

    /**
     * Callback of rankQueue. A rank message is drawn only while host is set; any other object just
     * resumes the queue, if one exists.
     */
    public SerialPostQueue.ChestRainListener queueListener = new SerialPostQueue.ChestRainListener() {
        @Override
        public void accept(Object data) {
            if (data instanceof MiraRexRankMsgContent) {
                MiraRexRankMsgContent rankInfo = (MiraRexRankMsgContent) data;
                if (LiveMiraRexPresenter.this.host != null) {
                    int rank = rankInfo.fansRank;
                    Application ctx = AppRuntime.application;

                    LiveMiraRexPresenter.this.mAvatarImg.loadWithCallback(rankInfo.avatar, R.drawable.aawwnn, null);
                    // The host is cast to LiveRoomFragment3, and its isAnchor flag picks between
                    // two string resources, each formatted with the user name and the rank.
                    if (((LiveRoomFragment3) LiveMiraRexPresenter.this.host).isAnchor) {
                        String uName = ResourceHelper.getInstance().getFormattedString(R.string.ddssyy, rankInfo.uname, rank);
                        LiveMiraRexPresenter.this.rankText.setAppText(uName);
                    } else {
                        String viewerDesc = ResourceHelper.getInstance().getFormattedString(R.string.ddsszz, rankInfo.uname, rank);
                        LiveMiraRexPresenter.this.rankText.setAppText(viewerDesc);
                    }

                    // Only the top three ranks show a badge
                    boolean showBadge = true;
                    // Ranks 1, 2 and 3 each get their own background and badge image; any other
                    // value, such as 5 or 0, gets the eeyyxx background and a hidden badge.
                    if (rank != 1) {
                        if (rank != 2) {
                            if (rank != 3) {
                                showBadge = false;
                                LiveMiraRexPresenter.this.background.setBackgroundResource(R.drawable.eeyyxx);
                            } else {
                                LiveMiraRexPresenter.this.background.setBackgroundResource(R.drawable.eeyyww);
                                LiveMiraRexPresenter.this.mBadgeImg.setImageResource(R.drawable.ddgghh);
                            }
                        } else {
                            LiveMiraRexPresenter.this.background.setBackgroundResource(R.drawable.eeyyvv);
                            LiveMiraRexPresenter.this.mBadgeImg.setImageResource(R.drawable.ddgggg);
                        }
                    } else {
                        LiveMiraRexPresenter.this.background.setBackgroundResource(R.drawable.eeyyuu);
                        LiveMiraRexPresenter.this.mBadgeImg.setImageResource(R.drawable.ddggff);
                    }
                    // INVISIBLE keeps the badge's layout space; an image set by an earlier
                    // top-three message stays in the view but is not shown.
                    LiveMiraRexPresenter.this.mBadgeImg.setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
                    LiveMiraRexPresenter.this.barView.setVisibility(View.VISIBLE);
                    final View bar = LiveMiraRexPresenter.this.barView;
                    final SerialPostQueue queue = LiveMiraRexPresenter.this.rankQueue;
                    // As a pre-draw listener the animator runs just before the now-visible bar is
                    // next drawn; it receives this presenter, the bar and the queue.
                    bar.getViewTreeObserver().addOnPreDrawListener(new MiraRexEntranceAnimator(LiveMiraRexPresenter.this, bar, queue));
                }
            } else {
                SerialPostQueue queue2 = LiveMiraRexPresenter.this.rankQueue;
                if (queue2 != null) {
                    queue2.resume();
                }
            }
        }
    };


    @Override
    public void showRank(MiraRexRankMsgContent content) {
        MiraRexRankMsgContent safeContent = content;
        // Nothing happens until attachView has set host and initViews has found the stub, so
        // messages arriving earlier are dropped.
        if (stub != null && host != null) {
            if (barView == null) {
                initViews();
            }

            // Built once, on first use, on the host's Handler with queueListener as its callback;
            // later messages reuse it.
            if (rankQueue == null) {
                SerialPostQueue queue = new SerialPostQueue(this.host.getHandler());
                this.rankQueue = queue;
                this.rankQueue.callback = this.queueListener;
            }
            rankQueue.enqueue(safeContent);
        }
    }

    @Override
    public boolean attachView(@NonNull View view, ChatPageView host) {
        this.host = host;
        this.anchorView = view;
        initViews();
        return true;
    }

    /**
     * The guard inflates the stub at most once, because an inflated ViewStub leaves the hierarchy
     * and cannot be inflated again; if the anchor has no such stub, stub stays null and a later
     * call tries again.
     */
    public void initViews() {
        if (stub == null && barView == null) {
            stub = anchorView.findViewById(R.id.iibbvv);
            if (stub != null) {
                barView = stub.inflate();
            }
        }

        // Every call with a bar resets it to INVISIBLE and looks up its children again; showRank
        // calls this only while barView is null, so a shown bar is not hidden here.
        if (barView != null) {
            barView.setVisibility(View.INVISIBLE);
            background = barView.findViewById(R.id.ggyyoo);
            rankText = barView.findViewById(R.id.iizzmm);
            mBadgeImg = barView.findViewById(R.id.ddjjoo);
            mAvatarImg = barView.findViewById(R.id.ddttkk);
        }
    }

    @Override
    public void destroy() {
        // Only queued messages are cleared; the views and host reference are kept.
        if (rankQueue != null) {
            rankQueue.clear();
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle method forwards this presenter to the matching PageLifecycleHandlers
        // call.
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
