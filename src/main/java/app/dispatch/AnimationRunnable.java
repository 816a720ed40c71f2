/*
 * Switches a voice-message view between its playing animation and a still icon. It is a Runnable
 * so the caller can post it to the thread that owns the view. When start is true it loads one of
 * three frame animations, chosen by the view's viewMode and the level passed in, and starts it.
 * When start is false it stops and rewinds any current animation and sets the matching still
 * image.
 */
package app.dispatch;

import android.graphics.drawable.AnimationDrawable;

import app.assets.ResourceHelper;
import app.chat4.LetterAudioPlayView;

import com.highlive.live.R;

public class AnimationRunnable implements Runnable {
    public final boolean start;
    public final LetterAudioPlayView owner;
    public final int level;
    public AnimationRunnable(LetterAudioPlayView view, boolean startAnim, int type) {
        this.owner = view;
        this.start = startAnim;
        this.level = type;
    }

    @Override
    public void run() {
        if (start) {
            if (owner.viewMode == 0) {
                owner.animation = (AnimationDrawable)ResourceHelper.getInstance().getDrawable(R.drawable.ffff);
            } else if (this.level == 5000) {
                owner.animation = (AnimationDrawable)ResourceHelper.getInstance().getDrawable(R.drawable.eeuu);
            } else {
                owner.animation = (AnimationDrawable)ResourceHelper.getInstance().getDrawable(R.drawable.eett);
            }
            owner.animView.setBackground(owner.animation);
            owner.animation.start();
        } else {
            // The null check covers a stop request when no animation has been assigned yet.
            // Rewinding to frame 0 before the background is replaced leaves the drawable at its
            // first frame.
            if (owner.animation != null) {
                owner.animation.stop();
                owner.animation.selectDrawable(0);
            }

            if (owner.viewMode == 0) {
                owner.animView.setBackgroundResource(R.mipmap.bbhh);
            } else if (this.level == 5000) {
                owner.animView.setBackgroundResource(R.mipmap.bbnn);
            } else {
                owner.animView.setBackgroundResource(R.mipmap.bbkk);
            }
        }

    }
}
