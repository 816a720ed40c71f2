package app.timer;

/**
 * The name the main-thread dispatch task (app.adapter.SwitchTask, kind 23) casts its target to:
 * the holder whose state change a listener is told of (DelayedStateHolder).
 */
public interface ScoreBoard {
}
