/*
 * Runnable that does one of three jobs chosen by kind, where payload and index mean different
 * things for each kind. Kind 0 casts the payload to AlveRelCallback and tells its adapter that the
 * row at index changed. Kind 1 treats the payload as a GuideInviteCallback and index as a follow
 * result. Any other kind, including 2 from the float-array constructor, uploads the array as one
 * vec2 uniform at location index.
 */
package app.solnetor;

import android.opengl.GLES20;

import gift.player.AppLog;
import app.live.guide.GuideInviteCallback;
import app.util2.Analytics;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.valnelor.video.chat.privatepaylive.guide.GuideInviteUserFragment;

import java.nio.FloatBuffer;
import java.util.Objects;

/**
 * Runs one of several posted tasks, selected by kind.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int index;

    public DispatchRunnable(int viewIndex, float[] values) {
        this.kind = 2;
        this.index = viewIndex;
        this.payload = values;
    }

    public DispatchRunnable(Object payload, int targetIndex, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = targetIndex;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlveRelCallback cb = (AlveRelCallback) this.payload;
                cb.adapter.notifyItemChanged(this.index);
                break;
            case 1:
                guideFollowFailed();

                break;
            default:
                int target = this.index;
                float[] arr = (float[]) this.payload;
                // This branch makes a GL call, so it must run on a thread with a current GL
                // context, and the array needs at least two floats.
                GLES20.glUniform2fv(target, 1, FloatBuffer.wrap(arr));
                break;
        }
    }

    private void guideFollowFailed(){
        GuideInviteCallback callback = (GuideInviteCallback)this.payload ;
        int followTarget = this.index ;

        Objects.requireNonNull(callback);
        // A value of 1 shows a toast on the fragment's host activity and reports analytics event
        // 12046; any other value only logs the fragment tag.
        if (followTarget == 1) {
            ToastCompat.showResToast( callback.fragment.hostActivity, R.string.cczztt, 0);
            Analytics.report(12046);
        } else {
            AppLog.logDebug(GuideInviteUserFragment.TAG);
        }
    }
}
