/*
 * Shows a tip with a sender's avatar and name when a first-gift message arrives in a live room.
 * attachView finds the tip views and hides the tip. showFirstGiftTip filters messages and hands
 * them to a SerialPostQueue made on first use, which passes them one by one to tipCallback.
 * tipCallback either fills and shows the tip or, when there is nothing to show, resumes the queue.
 * destroy cancels the animators.
 */
package com.valnelor.video.chat.presenter.brirera;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.user.dialog.NormalChangeableDialog;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.FirstGiftUserMsgContent;

import app.assets.ResourceHelper;
import app.live.room.LiveRoomFragment3;
import app.brirera.BrireRaClickListener;
import app.brirera.BrireRaLayoutListener;
import app.report4.SerialPostQueue;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LiveBrireRaPresenter implements ILiveBrireRaPresenter {

    public LMTextView tipText;

    public LoadingImageView closeButton;

    public ViewGroup tipContainer;

    public LabelImageView avatarView;

    public ValueAnimator showAnimator;

    public ValueAnimator hideAnimator;

    public NormalChangeableDialog confirmDialog;

    public SerialPostQueue tipQueue;

    public ChatPageView host;
    
    /**
     * Checked before queueing; when false, incoming tips are dropped, not held back.
     */
    public boolean tipEnabled = true;

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView host) {

        // host must be a LiveRoomFragment3 here and a BaseFra in later checks; any other
        // ChatPageView makes these casts throw ClassCastException.
        this.host = host;
        ((LiveRoomFragment3) host).getLiveType();
        tipContainer = rootView.findViewById(R.id.ffwwaa);
        avatarView = rootView.findViewById(R.id.ffvvzz);
        tipText = rootView.findViewById(R.id.ffwwbb);
        closeButton = rootView.findViewById(R.id.ffvvyy);
        
        tipContainer.setVisibility(View.GONE);
        closeButton.setOnClickListener(new BrireRaClickListener(this));
        return true;
    }

    @Override
    public void showFirstGiftTip(FirstGiftUserMsgContent msgContent) {
    	
    	// A message that fails any of these checks, including a running PK, is dropped, not
    	// delayed.
    	if (this.host == null) {
            return;
        }
    	
        if (!tipEnabled) {
            return;
        }
        
        if (((LiveRoomFragment3) host).isPkRunning() ) {
            return;
        }

        if (!((BaseFra) this.host).isActivityAlive()) {
            return;
        }

        // The queue is built on the host's handler, and its callback is set before the first
        // enqueue.
        if (tipQueue == null) {

            tipQueue = new SerialPostQueue(host.getHandler());
            tipQueue.callback = tipCallback;
        }

        tipQueue.enqueue(msgContent);
    }

    public SerialPostQueue.ChestRainListener tipCallback = new SerialPostQueue.ChestRainListener() {
        @Override
        public void accept(Object content) {
            if (host == null) {
                return;
            }

            String fromName = null;
            String avatar = "";

            // Content of any other type leaves fromName null, which leads to the resume branch.
            if( content instanceof FirstGiftUserMsgContent ){
                FirstGiftUserMsgContent firstGiftMsg = (FirstGiftUserMsgContent) content;
                if(tipContainer != null && ((BaseFra) host).isActivityAlive()){
                    fromName =  ResourceHelper.getInstance().getFormattedString(R.string.bbyyii,firstGiftMsg.getUserName());
                    avatar = firstGiftMsg.getUserLogo();
                }
            }

            if(!TextUtils.isEmpty(fromName)){
                // The views and activity are checked again because the queue calls this later than
                // the enqueue.
                if (host != null && tipContainer != null && avatarView != null && closeButton != null && tipText != null && ((BaseFra) host).isActivityAlive()) {
                    avatarView.loadImage(avatar, R.drawable.aawwnn, null);
                    tipText.setAppText(fromName);

                    tipContainer.setVisibility(View.VISIBLE);
                    // Alpha is reset to 1 so the tip is fully visible whatever alpha it held
                    // before.
                    tipContainer.setAlpha(1.0f);

                    // On this path the queue is not resumed here; only the empty branch resumes
                    // it.
                    tipContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                            new BrireRaLayoutListener(LiveBrireRaPresenter.this)
                    );
                }
            }else {
                // nothing to show, let the queue move on
                if (tipQueue != null) {
                    tipQueue.resume();
                }
            }
        }
    };

    @Override
    public void destroy() {

        // Either animator may still be null here; the queue is not touched.
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        // Each lifecycle callback hands this presenter to the matching PageLifecycleHandlers
        // method.
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

}
