/*
 * Reads the scale when run rather than when built, so a notifier posted for later still reports
 * the latest value.
 */
package transition;

// 状态通知器
// 将动画缩放值传递给回调接口
public class StateNotifier implements Runnable {

    public final AnimState state;

    public StateNotifier(AnimState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.progressCallback != null) {
            state.progressCallback.onProgress(state.scale);
        }
    }
}
