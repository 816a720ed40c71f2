package app.vcall.ninebeam;

import app.listener2.Callback;

// Callbacks of the nine-seat call.
public class VcallCallbacks {

    // A Callback that a seat notifies with an int value (EmojiPreviewController.tickCounter: code 1 = the seat's talking
    // state was reset and its view should be refreshed); the value reaches onResult as the result.
    public interface ResultCallback extends Callback {
        default void notifyResult(int code, int value) {
            onResult(code, value);
        }
    }
}
