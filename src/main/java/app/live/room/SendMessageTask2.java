/*
 * Sends a typed chat line as a danmaku through the owner fragment's danmakuManager, passing the
 * current user's fields, both room ids, the fragment's sendCounter, a word-check result and the
 * nobility color theme. The callback passed to sendDanmaku has four outcomes, and each one posts
 * its UI work to owner.uiHandler10. Most of these paths reset sendCounter and clear the input box.
 * After the send is started, a report with the room id and bag count runs whether or not a danmaku
 * was sent.
 */
package app.live.room;

import android.widget.EditText;

import app.gift.anim.DanmakuManager;
import app.liveroom.NobilityManager;
import app.net3.HashBucket;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util8.ToastCompat;
import app.AppRuntime;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ChatMsgContent;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.valnelor.video.chat.wordcheck.WordChecker;
import com.tallavik.immsgmodel.BaseContent;

import events.EventDispatcher;

public class SendMessageTask2 implements Runnable {

    /**
     * Besides being sent as the danmaku, this text is reused in onSkipped to build a plain chat
     * message.
     */
    public final String text;
    public final LiveRoomFragment2 owner;

    public SendMessageTask2(LiveRoomFragment2 o, String t) {
        owner = o;
        text = t;
    }

    @Override
    public void run() {
        // The word check runs before the null check below, so it happens even when nothing is
        // sent. Its result is only passed along as a flag and does not stop the send.
        boolean isMatchWord = WordChecker.getInstance().matchWord(text, owner.roomId);
        // When danmakuManager is null, no callback ever fires and the input box is left as it is;
        // only the report at the end runs.
        if(owner.danmakuManager != null) {
            final HashBucket mUser = UserManager.instance.getUser();

            final LiveRoomFragment3 fragment = owner;
            fragment.danmakuManager.sendDanmaku(text, mUser.key, mUser.label,
                    mUser.note, fragment.roomId2, fragment.roomId, fragment.sendCounter,
                    isMatchWord, NobilityManager.getInstance().colorTheme, new DanmakuManager.SendCallback() {
                        @Override
                        public void onSuccess(final DanmakuMsgContent danmakuMsgContent, final int count, int id) {
                            // Marking the content as mine and posting it to the dispatcher happen
                            // on whatever thread calls onSuccess, before any of the posted UI
                            // work.
                            danmakuMsgContent.setIsMine(true);
                            EventDispatcher.getDefault().post(danmakuMsgContent);
                            owner.uiHandler10.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a count of zero or less resets the counter. For
                                    // example, a count of 0 sets sendCounter to 0, while a count
                                    // of 3 leaves it at its earlier value.
                                    if (count <= 0) {
                                        owner.sendCounter = 0;
                                    }
                                    EditText editText = owner.msgInputFragment.inputBox;
                                    // The input box may be null, so it is only cleared when
                                    // present.
                                    if (editText != null) {
                                        editText.setText("");
                                    }
                                }
                            });
                            // This call runs on the callback thread rather than in the posted
                            // runnable, so it can run before the input box is cleared.
                            owner.retryPendingRequest();
                        }

                        @Override
                        public void onError() {
                            owner.uiHandler10.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On error the counter is reset unconditionally and the input
                                    // is cleared before the resource message is shown.
                                    owner.sendCounter = 0;
                                    EditText editText = owner.msgInputFragment.inputBox;
                                    if (editText != null) {
                                        editText.setText("");
                                    }
                                    twitter4j.c_2.p(R.string.bbbbii, owner.hostActivity, 1000);
                                }
                            });
                        }

                        @Override
                        public void onRejected() {
                            owner.uiHandler10.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Rejection is handled only while the activity is alive, and
                                    // unlike the other outcomes it leaves the input box untouched.
                                    if (owner.isActivityAlive()) {
                                        owner.sendCounter = 0;
                                        twitter4j.c_2.p(R.string.bbbbhh, owner.hostActivity, 1000);
                                        owner.onCodeMessage(101, null);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSkipped() {
                            owner.uiHandler10.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastCompat.showResToast(AppRuntime.application, R.string.qqjj, 0);
                                    BaseContent.NobilityVipInfo nobilityVipInfo = UserManager.instance.getUser().nobilityInfo;
                                    // A user without nobilityInfo gets a null resource info
                                    // instead of a NullPointerException.
                                    BaseContent.NobilityResourceInfo nobilityResourceInfo = nobilityVipInfo != null ? nobilityVipInfo.resourceInfo : null;
                                    // In the skipped case, the text is sent as an ordinary
                                    // ChatMsgContent built from the current user's fields and
                                    // handed to owner.onSendMessage.
                                    ChatMsgContent chatMsgContent = new ChatMsgContent(UserManager.instance.getUser().label, UserManager.instance.getUser().note, text, UserManager.instance.getUserId(), UserManager.instance.getUser().nameTailLight, nobilityResourceInfo);
                                    chatMsgContent.setIsMine(true);
                                    owner.onSendMessage(chatMsgContent);
                                    EditText editText = owner.msgInputFragment.inputBox;
                                    if (editText != null) {
                                        editText.setText("");
                                    }
                                }
                            });
                        }
                    });
        }
        LiveRoomFragment3 fragment = owner;
        // This report runs right after sendDanmaku returns, without waiting for any callback.
        AppUtils.reportSimple(fragment.roomId2, fragment.getBagCount());
    }
}
