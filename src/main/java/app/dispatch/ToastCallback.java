/*
 * Callback that posts to the activity's uiHandler and picks a toast from the result code, ignoring
 * the result object. Codes 600, 601 and 602 each show a fixed string regardless of mode. Code 1
 * shows one of two strings depending on which ChatActivity static field equals mode, and other
 * codes show nothing.
 */
package app.dispatch;

import app.chat4.ChatActivity;
import app.util8.ToastCompat;

import com.highlive.live.R;

import app.listener2.Callback;

/**
 * 结果 Toast 回调：根据结果码显示不同提示
 */
public class ToastCallback implements Callback {

    public final ChatActivity activity;
    public final int mode;

    public ToastCallback(ChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, Object result) {
        // 在 uiHandler 上执行
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 600) {
                    ToastCompat.showResToast(activity, R.string.bbppbb, 0);
                } else if (code == 601) {
                    ToastCompat.showResToast(activity, R.string.bboouu, 0);
                } else if (code == 602) {
                    ToastCompat.showResToast(activity, R.string.bboott, 0);
                } else if (code == 1 && mode == ChatActivity.sViewCount) {
                    ToastCompat.showResToast(activity, R.string.bboohh, 0);
                } else if (code == 1 && mode == ChatActivity.sequenceNo) {
                    ToastCompat.showResToast(activity, R.string.bbooll, 0);
                }
            }
        });
    }
}
