package app.chat6;

/**
 * The request a DialogController runs when its action is taken ({@link #execute()} from the call, retry and
 * state clicks, {@link #onToggle()} from the action click). Implementers take it as {@link #onToggle()} or,
 * where the action reloads their page, as {@link #onRefresh()}.
 */
public interface ToggleCallback {
    default void execute() {
        onToggle();
    }

    default void onToggle() {
        onRefresh();
    }

    default void onRefresh() {
    }
}
