/*
 * Shows one floating in-app popup at a time over the current top activity, for two kinds of
 * incoming content: a first-follow notice (message 1) and a letter text message (message 4). All
 * work runs on a main-thread handler. A show message checks that no popup is showing and that the
 * top activity can host one, builds a FloatPopup anchored at the top of its content view, then
 * schedules message 3 to dismiss it. Message 2 dismisses everything and drops the singleton.
 */
package follow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.valnelor.video.chat.msgcontent.UserFirstFollowMsgContent;

import app.util2.ActivityLifecycleTracker2;

import live.room.LiveRoomActivity;

import live.room2.LiveActivity;

import app.dialog13.GoldCardActivity;

import app.util8.DisplayUtils;

import app.AppRuntime;

import popup3.FloatPopup;

import java.util.ArrayList;
import java.util.List;

public class MessagePopupManager {
    /**
     * volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile MessagePopupManager instance;
    public FloatPopup popup;
    public boolean enabled = true;
    public List<String> names = new ArrayList();
    /**
     * Bound to the main looper, so callers on any thread can post messages 1 to 4 while all popup
     * and view work still runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    UserFirstFollowMsgContent content = (UserFirstFollowMsgContent) msg.obj;
                    // A visible popup is never replaced; the new content is dropped, not queued.
                    if (popup != null && popup.isShowing()) return;
                    if (!enabled) return;
                    Activity act = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
                    if (null == act) return;
                    // Inside a live room, the popup is only allowed once its end fragment is
                    // showing.
                    if (act instanceof LiveRoomActivity && !((LiveRoomActivity) act).isEndFragmentShowing()) return;
                    if (canShow(act)) {
                        View decor = act.findViewById(android.R.id.content);
                        String linkUrl = content.getUrl();
                        String name = content.getName();
                        String uid = content.getUid();
                        popup = new FloatPopup(act, linkUrl, name, uid);
                        // The popup is shown only when the content view is still attached and the
                        // popup's activity is neither finishing nor destroyed; a failing
                        // showAtLocation is caught and logged.
                        if (null != decor && decor.isAttachedToWindow()) {
                            Activity owner = popup.activity;
                            if (owner != null && !owner.isFinishing() && !popup.activity.isDestroyed()) {
                                int[] upLocation = new int[2];
                                decor.getLocationOnScreen(upLocation);
                                try {
                                    // 48 is Gravity.TOP; the y offset is the content view's top on
                                    // screen, which places the popup at the top edge of the
                                    // content area.
                                    popup.popupWindow.showAtLocation(decor, 48, 0, upLocation[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Any earlier dismiss timer is cleared so only one stays pending; here the
                        // popup closes after 5000 ms. The timer is set even when showing was
                        // skipped above.
                        removeMessages(3);
                        sendEmptyMessageDelayed(3, 5000L);
                    }
                    return;
                }
                // Full shutdown: the popup is dismissed, every pending message including timers is
                // removed, and instance is cleared so the next getInstance builds a fresh manager.
                case 2:
                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    }
                    handler.removeCallbacksAndMessages(null);
                    MessagePopupManager.instance = null;
                    return;
                // Timer-driven dismiss; it does nothing if the popup is already gone.
                case 3:
                    if (popup != null) {
                        popup.dismiss();
                        popup = null;
                    }
                    return;
                // Unlike message 1, this path does not check the enabled flag.
                case 4: {
                    LetterTxtMsgContent textContent = (LetterTxtMsgContent) msg.obj;
                    if (popup != null && popup.isShowing()) return;
                    Activity act = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
                    if (null == act) return;
                    if (act instanceof LiveRoomActivity && !((LiveRoomActivity) act).isEndFragmentShowing()) return;
                    // Also skipped when the top activity is a LiveActivity that the tracker
                    // reports in state 2.
                    if (((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(act) == 2 && act instanceof LiveActivity) return;
                    boolean onGoldCard = false;
                    Activity top = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
                    if (top != null) {
                        int state = ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(top);
                        // A GoldCardActivity on top in state 2 blocks the popup as well.
                        if (top instanceof GoldCardActivity && state == 2) {
                            onGoldCard = true;
                        }
                    }
                    if (onGoldCard) return;
                    if (MessagePopupManager.this.canShow(act)) {
                        View decor = act.findViewById(android.R.id.content);
                        if (textContent != null) {
                            BaseMsg letterMsg = textContent.letterMsg;
                            if (letterMsg != null) {
                                String text = MessageJsonUtil.parseKeyText(letterMsg.extraJson);
                                // Only letters whose extra JSON yields non-empty key text get a
                                // popup; otherwise nothing is shown, but the dismiss timer below
                                // is still set.
                                if (!TextUtils.isEmpty(text)) {
                                    BaseMsg current = textContent.letterMsg;
                                    MessagePopupManager.this.showPopup(act, current.linkUrl, current.nickname, current.mediaUrl, text, decor);
                                }
                            }
                        }
                        // Letter popups stay twice as long as follow notices: 10000 ms against
                        // 5000 ms.
                        removeMessages(3);
                        sendEmptyMessageDelayed(3, 10000L);
                    }
                    return;
                }
            }
        }
    };

    public static MessagePopupManager getInstance() {
        if (instance == null) {
            synchronized (MessagePopupManager.class) {
                if (instance == null) {
                    instance = new MessagePopupManager();
                }
            }
        }

        return instance;
    }

    /**
     * True only when the activity is alive, has a window and has its content view attached; both
     * show paths call this before building a popup.
     */
    public final boolean canShow(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.getWindow() == null) {
                return false;
            }
            View decorView = activity.findViewById(android.R.id.content);
            if (decorView != null && decorView.isAttachedToWindow()) {
                return true;
            }
        }
        return false;
    }

    public String pickRandomName() {
        if (names.size() == 0) {
            return "";
        }
        // Math.random() is in [0,1), so the index is in [0, size); e.g. with 3 names, 0.99 gives
        // index 2.
        int index = (int) (Math.random() * names.size());
        return names.get(index);
    }

    public void showPopup(Activity act, final String targetUrl, final String nickname, String avatarUrl, final String messageText, View decor) {
        popup = new FloatPopup(act, targetUrl, avatarUrl, messageText, nickname, new FloatPopup.FloatPopupListener() {});
        // A fixed offset of 46 dp from the top, converted to pixels, instead of the measured
        // content-view position used for follow notices.
        int yOffset = DisplayUtils.dpToPx(46.0F);
        if (null != decor && decor.isAttachedToWindow()) {
            Activity owner = popup.activity;
            if (owner != null && !owner.isFinishing() && !popup.activity.isDestroyed()) {
                try {
                    popup.popupWindow.showAtLocation(decor, 48, 0, yOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
