package app.live.room;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.AppRuntime;
import app.vcall.ninebeam.VcallUtils;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import message.SendMessageRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

public class SendMessageTask implements Runnable {
    public final LiveRoomFragment3 owner;
    public final String text;
    public final String roomId;

    public SendMessageTask(LiveRoomFragment3 owner, String text, String roomId) {
        this.owner = owner;
        this.text = text;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        // The check uses owner.roomId4. The request below uses the roomId passed in, together with
        // roomId2 and roomId4.
        boolean wordCheckResult = WordChecker.getInstance().hasForbiddenWord(text, owner.roomId4);
        if (wordCheckResult) {
            // Forbidden text is not sent; the user gets a toast and the attempt is only reported.
            owner.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showResToast(AppRuntime.application, R.string.qqjj, 0);
                }
            });

            // The log line is built from decoded pieces, the check result, values appended from
            // the user manager and roomId2, then written together with the text.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode("", ""));
            sb2.append(wordCheckResult);
            sb2.append(StringDecoder.decode("", ""));
            VcallUtils.appendCallValue(UserManager.instance, sb2, "", "");
            ChatHelper.appendAndDebugLog(sb2.append(owner.roomId2).append(" "), text);
            return;
        }
        HttpManager.getInstance().send(new SendMessageRequest(roomId, text, owner.roomId2, owner.roomId4, new Callback() {
            @Override
            public void onResult(final int code, final Object result) {
                // Reply handling is posted to the UI handler before the input box is touched.
                owner.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The box is cleared only when the code is 1 and the result is a Result
                        // with status 1. Code 688 also clears it. Any other reply leaves the text
                        // in place for the user to edit.
                        if (code == 1 && result != null && (result instanceof SendMessageRequest.Result) && ((SendMessageRequest.Result) result).status == 1 && owner.msgInputFragment.inputBox != null) {
                            owner.msgInputFragment.inputBox.setText("");
                        } else if (code == 688 && owner.msgInputFragment.inputBox != null) {
                            owner.msgInputFragment.inputBox.setText("");
                        }
                    }
                });
            }
        }));
        StringBuilder sb3 = new StringBuilder();
        sb3.append(StringDecoder.decode("", ""));
        // On this path the check result is always false, because a true result returned earlier.
        sb3.append(wordCheckResult);
        sb3.append(StringDecoder.decode("", ""));
        VcallUtils.appendCallValue(UserManager.instance, sb3, "", "");
        ChatHelper.appendAndDebugLog(sb3.append(owner.roomId2).append(" "), text);
    }
}
