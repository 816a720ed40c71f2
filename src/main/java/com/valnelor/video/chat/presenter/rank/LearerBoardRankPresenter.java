/*
 * Presenter for the leaderboard strip on the chat page. attachView finds the rank flipper and two
 * flash views, registers itself as the rank click listener, puts a FlashClickListener on the
 * marquee and keeps the page info. showFlash later fills the flash notice view. Each of the five
 * lifecycle callbacks forwards this presenter to the matching PageLifecycleHandlers method. Any of
 * the views may be missing from the layout, so each use is null-checked.
 */
package com.valnelor.video.chat.presenter.rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.chest.FlashTextView;
import app.dialog4.MarqueeFlashView;
import app.dialog4.RankFlipperView;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.IViewPresenter;

public class LearerBoardRankPresenter implements IViewPresenter, RankFlipperView.OnRankClickListener {

    public RankFlipperView rankView;

    public ChatPageView pageInfo;


    @Override
    public boolean attachView(@NonNull View view, ChatPageView pageInfo) {
        rankView = view.findViewById(R.id.ffssvv);
        if (rankView != null) {
            rankView.setOnRankClickListener(this);
        }
        flashView = view.findViewById(R.id.eeggoo);
         flashNoticeView = view.findViewById(R.id.hhttqq);
        if (flashView !=null){
            flashView.setOnLearerboardFlashClickListener(new FlashClickListener(this));
        }

        this.pageInfo = pageInfo;
        return true;
    }

    /**
     * Has no effect before attachView or when the layout lacks the rank view.
     */
    public void setRankSwitch(boolean rankSwitch) {
        if (rankView != null) {
            rankView.setSwitch(rankSwitch);
        }
    }

    public FlashTextView flashNoticeView;
    public MarqueeFlashView flashView;

    // The flash banner's click listener: MarqueeFlashView reaches the room page through its presenter.
    public static class FlashClickListener implements MarqueeFlashView.LearerboardClickListener {
        public final LearerBoardRankPresenter presenter;

        public FlashClickListener(LearerBoardRankPresenter presenter) {
            this.presenter = presenter;
        }
    }


    /**
     * Needs both the notice view and its icon view, otherwise nothing changes. The icon, pending
     * text and background are always applied, but setFlashText runs only for a non-empty notice.
     * An empty notice therefore overwrites the pending text while the shown flash text is not
     * updated.
     */
    public void showFlash(String notice, String url) {
        if (flashNoticeView != null) {
            ImageView iconView = flashNoticeView.iconView;
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                flashNoticeView.iconView.setImageURI(url);
                flashNoticeView.pendingText = notice;
                flashNoticeView.containerView.setBackgroundResource(R.drawable.ttzz);
                if (!TextUtils.isEmpty(notice)) {
                    flashNoticeView.setFlashText(notice);
                }
            }
        }
    }


    /**
     * The annotations tie each method to its lifecycle event when the presenter observes a
     * lifecycle; each callback only hands this presenter to PageLifecycleHandlers.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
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
