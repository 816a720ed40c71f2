/*
 * Switches DynamicDetailActivity's emoji toggle icon as the emoji panel changes state, and
 * dismisses loading when a request result arrives. aaoouu is the icon set while emojiPopup is
 * showing and aaoomm otherwise. onRefresh2 sets the first, onReset3 and onStopped set the second,
 * and onOffsetChanged picks by checking the popup.
 */
package app.follow2;

import app.emoji.listener.OffsetCallback;
import app.emoji.listener.PlayStateListener;
import app.emoji.listener.RefreshCallback;
import app.emoji.listener.ResetCallback;
import app.follow.dynamic.DynamicDetailActivity;
import app.listener2.Callback;
import app.stats.PlayerCallback;

import com.highlive.live.R;

public class VolumeIconCallback implements Callback, PlayerCallback, ResetCallback, OffsetCallback, PlayStateListener, RefreshCallback {
    public final DynamicDetailActivity host;

    public VolumeIconCallback(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        host.dismissLoading();
    }

    @Override
    public void onValueChanged(int state) {

    }

    @Override
    public void onSelected(int pos) {

    }

    @Override
    public void onOffsetChanged(int offsetX) {
        if (host.emojiPopup.isShowing()) {
            host.emojiToggle.setImageResource(R.drawable.aaoouu);
        } else {
            host.emojiToggle.setImageResource(R.drawable.aaoomm);
        }
    }

    @Override
    public void onReset3() {
        host.emojiToggle.setImageResource(R.drawable.aaoomm);
    }

    @Override
    public void onRefresh2() {
        host.emojiToggle.setImageResource(R.drawable.aaoouu);
    }

    @Override
    public void onStopped() {
        host.emojiToggle.setImageResource(R.drawable.aaoomm);
    }

    @Override
    public void onNotify(int errorCode) {
        // Any error code reopens the keyboard on the input field and then resets its hint.
        host.showSoftKeyboard(host.inputEditText);
        host.resetInputHint();
    }
}
