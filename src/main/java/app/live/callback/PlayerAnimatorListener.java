/*
 * Animator listener for the record fragment. Start locks the record button and the root view.
 * Cancel marks the root view's R.id.ccyymm tag. End either starts or resumes recording or, when
 * that tag is set, only clears it.
 */
package app.live.callback;

import android.animation.Animator;
import android.view.View;

import com.highlive.live.R;

import app.live.ui3.RecordFragment;
import app.live.ui3.RecordStickerFragment;

public class PlayerAnimatorListener implements Animator.AnimatorListener {
    public final RecordFragment owner;

    public PlayerAnimatorListener(RecordFragment recordFragment) {
        this.owner = recordFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.owner.onRecordCancel();
        this.owner.animatePreview(true);
        // On Android, onAnimationEnd also fires after a cancel; this tag tells it to skip starting
        // recording.
        this.owner.rootView.setTag(R.id.ccyymm, Boolean.valueOf(true));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.rootView.setEnabled(true);
        this.owner.titleView.setAppText("");
        this.owner.titleView.setVisibility(View.GONE);
        RecordStickerFragment base = this.owner;
        base.stickerSwitchAnimator = null;
        base.animating = false;
        Object tag = base.rootView.getTag(R.id.ccyymm);
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so the identity check matches the
        // tag set in onAnimationCancel. A missing or false tag lets recording begin.
        if (tag == null || !(tag instanceof Boolean) || tag != Boolean.valueOf(true)) {
            this.owner.animationDone = true;
            // isResuming selects resumeRecording over startRecording.
            if (this.owner.isResuming) {
                this.owner.resumeRecording();
            } else {
                this.owner.startRecording();
            }
            return;
        }
        this.owner.rootView.setTag(R.id.ccyymm, Boolean.valueOf(false));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.owner.animatePreview(false);
        // onAnimationEnd re-enables only the root view; the record button stays unclickable.
        this.owner.recordButton.setClickable(false);
        this.owner.rootView.setEnabled(false);
        this.owner.animating = true;
    }
}
