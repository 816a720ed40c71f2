/*
 * Touch handler for the pet dialog's send button. A press shrinks the button to 0.8 over 50 ms,
 * and a release restores it. On release, if the input text is non-empty and a presenter exists, it
 * sends a reward request with the room, chain and reward ids and a text checked against a pattern.
 * The request carries the view model's petFeedLiveData. The non-empty text is saved as lastText
 * even when no presenter exists.
 */
package dialog.listeners;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.live.net.TelneVelRewardRequest;
import app.pet.ui.PetDialogFragment;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.regex.Pattern;

/**
 * 发送文案
 */
public class SendTextTouchListener implements View.OnTouchListener {
    public final PetDialogFragment dialog;

    public SendTextTouchListener(PetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN and UP act here; other actions leave the scale as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.sendButton.animate()
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .setDuration(50)
                    .start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.sendButton.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(50)
                    .start();

            CharSequence text = dialog.inputView.getText();
            // Null and empty text are both skipped, but whitespace-only text passes.
            if (text != null && !TextUtils.isEmpty(text.toString())) {
                // 按钮点击效果，文字发送
                if (dialog.presenter != null) {
                    String roomId = dialog.liveRoom.roomId;
                    String chainId = dialog.chainId;
                    String rewardId = dialog.rewardId;
                    String result = null;

                    String objText = text.toString();
                    Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));
                    // matches() needs the whole text to match the pattern; otherwise a fixed
                    // decoded value is sent instead of the user's text.
                    if (pattern.matcher(objText).matches()){
                        result = text.toString();
                    }else {
                        result = StringDecoder.decode("", "");
                    }
                    PetViewModel viewModel = dialog.presenter.viewModel;
                    TelneVelRewardRequest request = new TelneVelRewardRequest(roomId, chainId, rewardId, result);
                    // Attached before send so it is in place when the request is dispatched.
                    request.liveData = viewModel.petFeedLiveData;
                    HttpManager.getInstance().send(request);
                }

                // Saved whether or not a request went out.
                dialog.lastText = text.toString();
            }
        }

        // Returning true consumes DOWN, so this view keeps receiving the UP that triggers the
        // send.
        return true;
    }
}
