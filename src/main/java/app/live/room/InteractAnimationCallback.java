/*
 * Ends a seat interact animation for playInteractAnimation: it swaps the animation for the result
 * image, then after 1000ms lets DelayedFlushRunnable hide the seat and move on to the next queued
 * message.
 */
package app.live.room;

import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;

import app.widget5.AnimatedImageView;

public class InteractAnimationCallback implements AnimatedImageView.AnimationCallback {
    public final AudioChatBaseFragment fragment;
    public final AnimatedImageView animView;
    public final SimpleDraweeView imageView;
    public final ViewGroup group;
    public final AudioInteractMsgContent content;

    public InteractAnimationCallback(AudioChatBaseFragment fragment, AnimatedImageView animView, SimpleDraweeView imageView, ViewGroup group, AudioInteractMsgContent content) {
        this.fragment = fragment;
        this.animView = animView;
        this.imageView = imageView;
        this.group = group;
        this.content = content;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        // The result image stays on screen for the one-second delay before the flush hides it.
        this.animView.setVisibility(8);
        this.imageView.setVisibility(0);
        BaseFra fra = this.fragment;
        int defaultValue = AudioChatBaseFragment.DEFAULT_VALUE;
        fra.uiHandler.postDelayed(new DelayedFlushRunnable(this), 1000L);
    }
}
