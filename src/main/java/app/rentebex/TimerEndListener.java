/*
 * When the animation finishes, marks the fragment's effect sequence as stopped and posts a
 * SwitchRunnable with code 15 to the sequence's main handler. Nothing happens if there is no
 * sequence.
 */
package app.rentebex;

import animation.LiveAnimView;

import app.handlers.SwitchRunnable;

import com.hl.game.monsterfighting.MonsterFightingFragment;

/**
 * 动画结束时停止事件序列的 Finish Listener
 */
public final class TimerEndListener implements LiveAnimView.AnimationCallback {
    public final MonsterFightingFragment fragment;
    
    public TimerEndListener(MonsterFightingFragment f) { fragment = f; }
    
    @Override public void onLoopComplete(int loop, boolean all) {}
    
    @Override public void onStart() {}
    
    @Override
    public void onFinished(int ordinal) {
        EventQueue seq = fragment.effectSequence;
        if (seq != null) {
            // running is cleared before the post, so the posted runnable already sees the sequence
            // as stopped.
            seq.running = false;
            int method = 15;
            seq.mainHandler.post(new SwitchRunnable(seq, method));
        }
    }
}
