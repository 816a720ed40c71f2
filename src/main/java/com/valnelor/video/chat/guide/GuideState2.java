package com.valnelor.video.chat.guide;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The new user's send-gift guide of a live room: whether it may show, which step and state it is in,
 * and the fade animations of the guide views.
 */
public class GuideState2 {

    /** The kinds of guide step that the room reports. */
    public enum GuideType {
        FIRST_CHARGE
    }

    /** What the room hands in to tell whether the guide may go on (see app.live.room.GuideCondition). */
    public interface Condition {
    }

    public static int mode;
    public static int STATE;

    public Condition condition;
    public GuideStage stage = GuideStage.NONE;
    public final AtomicBoolean shownFlag = new AtomicBoolean(false);
    public boolean closed;
    public boolean confirmed;
    public boolean ready;
    public int state;
    public int stateExtra;
    public int guideStep;
    public GuideType lastType;
    public int resultCode;
    public Object result;

    /** Takes the answers of the guide's requests (message 0: a Pair of result code and result). */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && msg.obj instanceof Pair) {
                Pair<?, ?> pair = (Pair<?, ?>) msg.obj;
                resultCode = pair.first instanceof Integer ? (Integer) pair.first : -1;
                result = pair.second;
                ready = resultCode == 0 && !closed;
            }
        }
    };

    public void onStep(GuideType type, int step, int extra, Object data) {
        lastType = type;
        if (step >= 0) {
            guideStep = step;
        }
        if (extra >= 0) {
            stateExtra = extra;
        }
    }

    public void setGuideStep(int step) {
        this.guideStep = step;
    }

    public void updateState(int state, int extra) {
        this.state = state;
        this.stateExtra = extra;
        if (state == 4) {
            shownFlag.set(true);
        }
    }

    public boolean canShow() {
        return !closed && !shownFlag.get();
    }

    public boolean isReady() {
        return ready && !closed;
    }

    public boolean isShowing() {
        return state == 4 && !closed;
    }

    public void close(int reason) {
        closed = true;
        updateState(reason, stateExtra);
    }

    public static void animateView(View view, boolean show, Animator.AnimatorListener listener, long duration) {
        startAnimation(view, show, listener, duration);
    }

    public static void animateVisibility(View view, boolean show, Animator.AnimatorListener listener, long duration) {
        startAnimation(view, show, listener, duration);
    }

    /** Fades the view in (show) or out over the given milliseconds, and tells the listener. */
    public static void startAnimation(View view, boolean show, Animator.AnimatorListener listener, long duration) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().cancel();
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).setListener(listener).start();
    }
}
