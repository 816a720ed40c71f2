/*
 * Sends a chat danmaku for the anchor room, reacts to its four possible outcomes and reports the
 * chat for analytics. run first checks the text with WordChecker. It then hands the text to the
 * danmaku manager along with the current user's data, the room ids, the send counter and the
 * nobility color theme. The chat is reported right after that call, whether or not a manager was
 * given. Every outcome posts its UI work to the fragment's handler. Rejection resets the send
 * counter and toasts. Skip shows the text locally as a plain chat message. Success publishes the
 * message and spends counters. Error clears the input and may toast.
 */
package app.live.room;

import androidx.fragment.app.FragmentActivity;

import app.net3.HashBucket;
import app.net3.UserManager;
import app.assets.ResourceHelper;
import events.MessageBus;
import app.AppRuntime;
import app.gift.anim.DanmakuManager;
import live.room.GameItem;
import app.liveroom.NobilityManager;
import app.report4.AppUtils;
import toast.ToastHelper;

import com.highlive.live.R;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.msgcontent.ChatMsgContent;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.valnelor.video.chat.wordcheck.WordChecker;
import com.tallavik.immsgmodel.BaseContent;

public class SendMessageTask3 implements Runnable {
        public final String message;
        /**
         * When this is null, nothing is sent and run only does the word check and the analytics
         * report.
         */
        public final DanmakuManager sender;
        public final AnchorRoomFragment fragment;

        public SendMessageTask3(AnchorRoomFragment fragment, String message, DanmakuManager danmakuManager) {
            this.fragment = fragment;
            this.message = message;
            sender = danmakuManager;
        }

        @Override
        public void run() {
            int nobilityLevel;
            // Computed once and used twice, passed to the sender and stamped on the successful
            // message, so both see the same verdict.
            boolean isBadContent = WordChecker.getInstance().containsBadWord(message, fragment.roomId);
            if (sender != null) {
                // getUser() is dereferenced for key, label and note without a check, so a current
                // user must exist.
                final HashBucket user = UserManager.instance.getUser();
                // The current sendCounter is passed by value. The outcome callbacks later reset
                // the field to 0 on rejection, or when the success callback reports no remaining
                // value above 0.
                sender.sendDanmaku(message, user.key, user.label, user.note, fragment.roomId2, fragment.roomId, fragment.sendCounter, isBadContent, NobilityManager.getInstance().colorTheme, new DanmakuManager.SendCallback() {
                    @Override
                    public void onRejected() {
                        // Each outcome does its field and view updates inside a runnable posted to
                        // the fragment's handler, so they all run on that handler's thread.
                        SendMessageTask3.this.fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                String c = AnchorRoomFragment.DEFAULT_HINT;
                                // The counter is reset before updateSendCount, so the refresh sees
                                // the value 0.
                                SendMessageTask3.this.fragment.sendCounter = 0;
                                SendMessageTask3.this.fragment.updateSendCount();
                                // The counter is reset even if the activity is gone; only the
                                // toast and the code 101 message need a live activity.
                                if (SendMessageTask3.this.fragment.isActivityAlive()) {
                                    ToastHelper.showToast(fragment.getActivity(), ResourceHelper.getInstance().getString(R.string.bbbbhh), 1000);
                                    SendMessageTask3.this.fragment.onCodeMessage(101, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSkipped() {
                        SendMessageTask3.this.fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On skip, a ChatMsgContent is built from the current user's
                                // label, note, id and name tail light, plus the message text, and
                                // shown as the user's own message.
                                ToastHelper.showResToast(AppRuntime.application, R.string.qqjj, 0);
                                BaseContent.NobilityVipInfo nobilityVipInfo = UserManager.instance.getUser().nobilityInfo;
                                // A user without nobility info gets a null resource info instead
                                // of a NullPointerException.
                                BaseContent.NobilityResourceInfo nobilityResourceInfo = nobilityVipInfo != null ? nobilityVipInfo.resourceInfo : null;
                                BaseContent chatMsgContent = new ChatMsgContent(UserManager.instance.getUser().label, UserManager.instance.getUser().note, SendMessageTask3.this.message, UserManager.instance.getUserId(), UserManager.instance.getUser().nameTailLight, nobilityResourceInfo);
                                chatMsgContent.setIsMine(true);
                                SendMessageTask3.this.fragment.onSendMessage(chatMsgContent);
                                // inputBox and hintView are cleared only when present, but
                                // msgInputFragment itself is dereferenced without a check and must
                                // be non-null.
                                if (SendMessageTask3.this.fragment.msgInputFragment.inputBox != null) {
                                    SendMessageTask3.this.fragment.msgInputFragment.inputBox.setText("");
                                }
                                if (SendMessageTask3.this.fragment.hintView != null) {
                                    SendMessageTask3.this.fragment.hintView.setText("");
                                }
                                // Skip always re-enables sending, unlike success, which can leave
                                // sending disabled.
                                SendMessageTask3.this.fragment.setSendEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final DanmakuMsgContent msg, final int remaining, final int actionType) {
                        // Both flags are set before the message goes on the bus, so subscribers
                        // see it as the user's own message with the word check result attached.
                        msg.setIsMine(true);
                        msg.setBadContent(isBadContent);
                        MessageBus.getInstance().post(msg);
                        SendMessageTask3.this.fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean resetInputFragmentAll = false;
                                // A remaining value of 0 or less resets sendCounter to 0 and
                                // refreshes the count; a positive value leaves the counter alone.
                                if (remaining <= 0) {
                                    String c = AnchorRoomFragment.DEFAULT_HINT;
                                    SendMessageTask3.this.fragment.sendCounter = 0;
                                    SendMessageTask3.this.fragment.updateSendCount();
                                }
                                if (SendMessageTask3.this.fragment.msgInputFragment.inputBox != null) {
                                    SendMessageTask3.this.fragment.msgInputFragment.inputBox.setText("");
                                }
                                if (SendMessageTask3.this.fragment.hintView != null) {
                                    SendMessageTask3.this.fragment.hintView.setText("");
                                }
                                int i = actionType;
                                // Action types 175 and 176 spend one pendingSeat, type 1 spends
                                // one bonusTotal, and any other type touches neither. Each counter
                                // is decremented only while above 0.
                                if (i != 175 && i != 176) {
                                    if (i == 1) {
                                        // The decrement happens only when the value is positive,
                                        // and the <= 0 test comes after it. For example,
                                        // bonusTotal 1 becomes 0 and closes an open panel, and a
                                        // bonusTotal already at 0 stays 0 and also closes it.
                                        if (SendMessageTask3.this.fragment.bonusTotal > 0) {
                                            SendMessageTask3.this.fragment.bonusTotal = SendMessageTask3.this.fragment.bonusTotal - 1;
                                        }
                                        if (SendMessageTask3.this.fragment.bonusTotal <= 0) {
                                            MsgInputFragment input = SendMessageTask3.this.fragment.msgInputFragment;
                                            // When the pool runs out with the emoji panel open,
                                            // toggleEmojiMode switches the panel, and the flag
                                            // keeps sending disabled below.
                                            if (input != null && input.isPanelOpen) {
                                                input.toggleEmojiMode();
                                                resetInputFragmentAll = true;
                                            }
                                        }
                                    }
                                } else {
                                    // Same rule as bonusTotal: pendingSeat 2 becomes 1 and the
                                    // panel stays open, while 1 becomes 0 and an open panel is
                                    // toggled.
                                    if (SendMessageTask3.this.fragment.pendingSeat > 0) {
                                        SendMessageTask3.this.fragment.pendingSeat = SendMessageTask3.this.fragment.pendingSeat - 1;
                                    }
                                    if (SendMessageTask3.this.fragment.pendingSeat <= 0) {
                                        MsgInputFragment input = SendMessageTask3.this.fragment.msgInputFragment;
                                        if (input != null && input.isPanelOpen) {
                                            input.toggleEmojiMode();
                                            resetInputFragmentAll = true;
                                        }
                                    }
                                }
                                // bonusCount drops by one on every successful send, whatever the
                                // action type, and never goes below 0.
                                if (SendMessageTask3.this.fragment.bonusCount > 0) {
                                    SendMessageTask3.this.fragment.bonusCount = SendMessageTask3.this.fragment.bonusCount - 1;
                                }
                                SendMessageTask3.this.fragment.resetPendingState();
                                // Sending stays disabled only when this success just toggled the
                                // emoji panel; otherwise it is enabled before the pending request
                                // is retried.
                                SendMessageTask3.this.fragment.setSendEnabled(!resetInputFragmentAll);
                                SendMessageTask3.this.fragment.retryPendingRequest();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        SendMessageTask3.this.fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On error, pending state is reset and the count refreshed, but
                                // sendCounter keeps its value, unlike rejection.
                                SendMessageTask3.this.fragment.resetPendingState();
                                SendMessageTask3.this.fragment.updateSendCount();
                                if (SendMessageTask3.this.fragment.msgInputFragment.inputBox != null) {
                                    SendMessageTask3.this.fragment.msgInputFragment.inputBox.setText("");
                                }
                                if (SendMessageTask3.this.fragment.hintView != null) {
                                    SendMessageTask3.this.fragment.hintView.setText("");
                                }
                                FragmentActivity activity = SendMessageTask3.this.fragment.getActivity();
                                // The toast needs both toastEnabled and a non-null activity, while
                                // the input has already been cleared either way.
                                if (SendMessageTask3.this.fragment.toastEnabled && activity != null) {
                                    ToastHelper.showToast(activity, ResourceHelper.getInstance().getString(R.string.bbbbii), 1000);
                                }
                            }
                        });
                    }
                });
            }
            // Reporting does not wait for any outcome; it runs in run() as soon as the send call
            // returns, or straight away when there is no sender.
            LiveRoomFragment3 fragment3 = fragment;
            GameItem roomInfo = fragment3.roomInfo;
            // Without room info the last report argument is 0; otherwise it is the room's kind.
            if (roomInfo != null) {
                nobilityLevel = roomInfo.kind;
            } else {
                nobilityLevel = 0;
            }
            AppUtils.reportChat(fragment3.roomId2, fragment3.getBagCount(), "", -1, nobilityLevel);
        }
    }
