/*
 * Runs the action that a message popup entry stands for, picked by the entry's Pair2 first value
 * from 1 to 6. The actions are: save a video or image or copy text; send a notice through
 * ControllerView and refresh the conversation preview; open a report dialog built from the visible
 * messages; post the message over HTTP; send an AuthRequest with its text; and open a
 * mute-duration dialog. Each branch reads menu.message and menu.target when clicked and casts the
 * target to ChatActivityHolder. Each branch ends by calling ChatActivity.dismissPopup, and some
 * also log through ChatActivity.insertSessionRecord.
 */
package app.chat4;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ContactItem;
import app.dispatch.MuteDurationCallback;
import app.dispatch.NormalVidHolder;
import app.dispatch.Pair2;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.auth.AuthRequest;
import app.bridge2.NotifyBridge;
import app.chat.sync.ConversationManager;
import app.chat6.ControllerView;
import app.chat6.MessageUtils;
import app.chat6.MusicPlayer;
import app.chat6.StateHolder;
import app.media.thumb.ReportDialog;
import app.media3.DownloadTask;
import app.media3.VideoDownloader;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.request2.EncodedPostRequest;
import app.ui.dialog.SafeDialog;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.util2.ChatUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util2.TrackerImpl;
import app.util2.VideoDownloadCallback;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.listener2.MediaUtils;
import logging.LogUtil;
import app.format.TextHelper;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.view.fragment.MsgFragment;
import com.hl.live.utils.CommonsSDK;
import com.hl.shortvideo.presenter.NormalVidInfo;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import keys.KeyJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageMenuClickListener implements View.OnClickListener {
    /**
     * Shared with the popup. Its message and target are read when the click happens, not when the
     * listener is built.
     */
    public final ActionMenu menu;
    /**
     * item.first selects the branch in onClick. Any value other than 1 to 6 makes a click do
     * nothing.
     */
    public final Pair2 item;
    public MessageMenuClickListener(ActionMenu m, Pair2 i) {
        menu = m;
        item = i;
    }

    @Override
    public void onClick(View v) {
        // With no target, nothing runs, and the popup is not dismissed either. Any target that is
        // not a ChatActivityHolder fails at the casts below with a ClassCastException.
        if (menu.target == null) {
            return;
        }
        if(item.first == 1){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;

            // These two type codes take the video path. When message is null, neither path runs
            // and only the popup is dismissed.
            if (message != null && (message.type == 14 || message.type == 1048590)) {
                // Video: save the local copy if there is one, otherwise download it
                NormalVidInfo info = MessageJsonUtil.parseVidInfo(message.extra1);
                ChatActivity activity = holder.getChatActivity();
                // If the video metadata in extra1 cannot be parsed, nothing is shown.
                if (info != null) {
                    // A video with no download URL can only be saved from its local path. When the
                    // local path is also empty, a different toast is shown instead.
                    if (TextUtils.isEmpty(info.downloadUrl)) {
                        String localPath = info.localPath;
                        if (!TextUtils.isEmpty(localPath)) {
                            MediaUtils.saveVideo(localPath, "", "", info.duration);
                            activity.showToast(ResourceHelper.getInstance().getString(R.string.iittll));
                        } else {
                            activity.showToast(ResourceHelper.getInstance().getString(R.string.iittmm));
                        }
                    } else {
                        // The loading indicator is shown before the download starts.
                        // VideoDownloadCallback, which holds the tracker and a NormalVidHolder for
                        // this activity and video, receives the download's outcome.
                        activity.showLoading(ResourceHelper.getInstance().getString(R.string.bbiinn));
                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                        String downloadUrl = info.downloadUrl;
                        Handler handler = activity.uiHandler;
                        NormalVidHolder vidHolder = new NormalVidHolder(activity, info);
                        // The cast assumes AppRuntime.tracker is a TrackerImpl.
                        TrackerImpl trackerImpl = (TrackerImpl) tracker;
                        VideoDownloader downloader = new VideoDownloader(activity, handler,
                                new VideoDownloadCallback(trackerImpl, vidHolder));
                        DownloadTask.Request request = new DownloadTask.Request();
                        request.url = downloadUrl;
                        downloader.start(request);
                    }
                }
            } else if (message != null && !TextUtils.isEmpty(message.content)) {
                final CharSequence helpMsg = message.content;
                ChatActivity scb = holder.getChatActivity();
                // The text check runs only in room type 1 and only while a chat session exists,
                // because the warning is raised through chatSession.
                if (scb.getRoomType() == 1 && holder.getChatActivity().chatSession != null) {
                    final String helpMsgStr = helpMsg.toString();
                    // Keywords are compared with the lowercased message. A keyword that contains
                    // uppercase letters can therefore never match.
                    final String[] strings = new String[]{
                            KeyJoiner.join("", ""),
                            ResourceHelper.getInstance().getString(R.string.nnaa)};

                    // Matches only when no keyword is present and the last two parts fit the pattern
                    boolean rules = false;
                    if (!TextUtils.isEmpty(helpMsgStr)) {
                        boolean hasKeyword = false;
                        for (String str : strings) {
                            if (helpMsgStr.toLowerCase().contains(str)) {
                                hasKeyword = true;
                                break;
                            }
                        }
                        if (!hasKeyword) {
                            // The text must split into at least two parts, and only the last two
                            // are checked. For example, parts ["x", "ab", "cdef"] give a last part
                            // of length 4 (within 2 to 6) and a preceding part of length 2 (at
                            // least 2), so both go on to the pattern test.
                            String[] ss = helpMsgStr.split(KeyJoiner.join("", ""));
                            if (ss != null && ss.length >= 2) {
                                String lastStr = ss[ss.length - 1];
                                String preStr = ss[ss.length-2];
                                if (lastStr.length() >= 2 && lastStr.length() <= 6 &&
                                        preStr.length()>=2){
                                    // matches() requires each whole part to fit the pattern, not
                                    // just a substring. The pattern is compiled again on every
                                    // click.
                                    Pattern p = Pattern.compile(KeyJoiner.join("", ""));
                                    Matcher m1 = p.matcher(lastStr);
                                    Matcher m2 = p.matcher(preStr);
                                    if(m1.matches() && m2.matches()){
                                        rules = true;
                                    }
                                }
                            }
                        }
                    }
                    // The warning is raised only when followCount is 1, with error code 56 and the
                    // formatted message.
                    if (rules && holder.getChatActivity().userInfo.followCount == 1) {
                        final String alert = ResourceHelper.getInstance().getFormattedString(R.string.ddjjll, ResourceHelper.getInstance().getString(R.string.nnaa));
                        holder.getChatActivity().chatSession.notifyError(56, alert);
                    }
                }

                // The action now depends on type. Three codes copy the text to the clipboard, four
                // image codes save the image, and any other type does nothing more.
                int messageCode = message.type;
                if (messageCode != 1 && messageCode != 1048577 && messageCode != 1048584) {
                    if (messageCode == 5 || messageCode == 1048581
                            || messageCode == 1048592 || messageCode == 1048595) {
                        MessageJsonUtil.MetaInfo me = MessageJsonUtil.parseMetaInfo(message.extra1);
                        // When the metadata cannot be parsed, a null URL is passed.
                        // SaveImageListener, which holds the holder, handles the result.
                        CommonsSDK.saveImage(me != null ? me.url : null,
                                new SaveImageListener(holder));
                        // The third argument is 1 when followCount is 4 and 2 otherwise. This path
                        // passes 4 as the fourth argument, where the copy path passes 1 and branch
                        // 2 passes 2.
                        ChatActivity.insertSessionRecord(holder.getChatActivity(), 0,
                                holder.getChatActivity().userInfo.followCount == 4 ? 1 : 2, 4, 2);
                    }
                } else {
                    ChatActivity scb0 = holder.getChatActivity();
                    // The ClipboardManager is fetched once and cached on the activity, so later
                    // copies reuse it.
                    scb0.clipboardManager = scb0.clipboardManager != null ? scb0.clipboardManager : (ClipboardManager) AppRuntime.getContext().getSystemService(KeyJoiner.join("", ""));
                    ChatActivity scb1 = holder.getChatActivity();
                    scb1.clipboardManager = scb1.clipboardManager;
                    ClipData mClipData = ClipData.newPlainText(KeyJoiner.join("", ""), message.content);
                    // An exception from setPrimaryClip is caught, so the record is still written
                    // and the popup still closes.
                    try {
                        holder.getChatActivity().clipboardManager.setPrimaryClip(mClipData);
                    } catch (Exception e) {
                    }
                    ChatActivity.insertSessionRecord(holder.getChatActivity(), 0,
                            holder.getChatActivity().userInfo.followCount == 4 ? 1 : 2, 1, 2);
                }
            }
            // Runs for every path in this branch, including a video whose metadata failed to
            // parse.
            ChatActivity.dismissPopup(holder.getChatActivity());
        } else if(item.first == 2){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;
            if (message != null) {
                // The cast assumes the shared StateHolder view is a ControllerView.
                ControllerView cont = (ControllerView) StateHolder.getInstance().view;
                // In a followCount 1 chat where the current user sent the message, the other party
                // is targetId. In every other case it is senderId. For example, a message from A
                // to B seen by A sends B.
                if (holder.getChatActivity().userInfo.followCount == 1 &&
                        TextUtils.equals(message.senderId, UserManager.instance.getUserId())) {
                    cont.sendNotice(holder.getChatActivity().userInfo.followCount,
                            holder.getChatActivity().userInfo.userId, message.targetId,
                            message.receivedTime, message.content, null);
                } else {
                    cont.sendNotice(holder.getChatActivity().userInfo.followCount,
                            holder.getChatActivity().userInfo.userId, message.senderId,
                            message.receivedTime, message.content, null);
                }
                // The adapter receives the same message object, so its row shows the change.
                holder.getChatActivity().messageAdapter.updateItem(message);
                int messageCode = message.type;
                // For audio types, the shared MusicPlayer is stopped only when it is playing right
                // now and its URL equals the parsed name. Other audio keeps playing.
                if (messageCode == 20 || messageCode == 1048596) {
                    MessageJsonUtil.LetterInfo me = MessageJsonUtil.parseLetterInfo(message.extra1);
                    if(me != null){
                        MusicPlayer player = MusicPlayer.getInstance();
                        String url = me.name;
                        MediaPlayer mediaPlayer = player.player;
                        boolean isPlaying = mediaPlayer != null && mediaPlayer.isPlaying()
                                && (player.url != null && player.url.equals(url));
                        if (isPlaying) {
                            MusicPlayer.getInstance().stop();
                        }
                    }
                }
                // The conversation list entry for this chat is then rebuilt from whatever message
                // is now last in the adapter.
                ConversationManager sysConversationManager = ConversationManager.Holder.INSTANCE;
                int recvType = holder.getChatActivity().userInfo.followCount;
                // When the adapter is empty, the preview is left as it is, but the popup is still
                // dismissed and the record is still inserted.
                ChatMessage callMsg = holder.getChatActivity().messageAdapter.getLastItem();
                if (callMsg != null) {
                    // The preview update is keyed by chat type, which is followCount 1, 2 or 4.
                    // Any other value leaves the list untouched.
                    if (recvType == 1) {
                        LogUtil.log(ConversationManager.TAG, StringDecoder.decode("", ""));
                        // The peer is the party on the last message that is not the current user.
                        String targetId = !TextUtils.equals(callMsg.senderId, UserManager.instance.getUserId()) ? callMsg.senderId : callMsg.targetId;

                        ChatItem found;
                        boolean fromGroupedList;
                        // The grouped lists are searched before the main list with type 1.
                        // fromGroupedList decides how the view is refreshed.
                        if (sysConversationManager.groupedLists.contains(targetId)) {
                            found = sysConversationManager.groupedLists.find(targetId);
                            fromGroupedList = true;
                        } else {
                            if (sysConversationManager.mainList.contains(1, targetId)) {
                                found = sysConversationManager.mainList.find(1, targetId);
                            } else {
                                found = null;
                            }
                            fromGroupedList = false;
                        }

                        if (found != null) {
                            // A last message with null content clears the preview fields to zero
                            // or empty. Otherwise, the sent time is used for own messages and the
                            // received time for incoming ones.
                            if (callMsg.content == null) {
                                found.user.lastActiveTime = 0L;
                                found.user.signature = "";
                                found.user.muteType = 0;
                                found.user.version = 0;
                            } else {
                                if (TextUtils.equals(UserManager.instance.getUserId(), callMsg.senderId)) {
                                    found.user.lastActiveTime = callMsg.timestamp;
                                } else {
                                    found.user.lastActiveTime = callMsg.receivedTime;
                                }
                                found.user.signature = callMsg.content;
                                found.user.muteType = callMsg.type;
                                found.user.version = 0;
                            }
                            // A grouped entry is discarded and the whole main view is refreshed. A
                            // main-list entry gets a one-row range notification only when a
                            // MsgView is attached and indexOf returns a non-negative position.
                            if (fromGroupedList) {
                                sysConversationManager.groupedLists.discard(found);
                                sysConversationManager.refreshMainView();
                            } else {
                                sysConversationManager.mainList.remove(found);
                                int foundPosition = sysConversationManager.mainList.indexOf(found);
                                ConversationManager.MsgView d = sysConversationManager.msgView;
                                if (d != null
                                        && foundPosition >= 0) {
                                    ((MsgFragment) d).notifyRangeChanged(foundPosition, 1);
                                }
                            }
                        }
                    } else if (recvType == 2) {
                        LogUtil.log(ConversationManager.TAG, StringDecoder.decode("", ""));
                        // The type 2 list is looked up by the last message's senderId, not by the
                        // peer as in type 1.
                        UserList list = sysConversationManager.listFor(2);
                        if (list.contains(2, callMsg.senderId)) {
                            ChatItem found = list.find(2, callMsg.senderId);
                            if (found != null) {
                                if (callMsg.content == null) {
                                    found.user.lastActiveTime = 0L;
                                    found.user.signature = "";
                                    found.user.muteType = 0;
                                    found.user.version = 0;
                                } else {
                                    if (TextUtils.equals(UserManager.instance.getUserId(), callMsg.senderId)) {
                                        found.user.lastActiveTime = callMsg.timestamp;
                                    } else {
                                        found.user.lastActiveTime = callMsg.receivedTime;
                                    }
                                    String msgDesc;
                                    msgDesc = callMsg.content;
                                    found.user.signature = msgDesc;
                                    found.user.muteType = callMsg.type;
                                    found.user.version = 0;
                                }
                                // The type 2 chat view is refreshed as a whole, and only when one
                                // is attached.
                                ConversationManager.ChatView d = sysConversationManager.chatView;
                                if (d != null) {
                                    d.refresh();
                                }
                            }
                        }
                    } else if (recvType == 4) {
                        LogUtil.log(ConversationManager.TAG, StringDecoder.decode("", ""));
                        ChatItem found;
                        // Type 4 entries are looked up by the message key instead of by a user id.
                        if (sysConversationManager.mainList.contains(4, callMsg.key)) {
                            found = sysConversationManager.mainList.find(4, callMsg.key);
                        } else {
                            found = null;
                        }

                        if (found != null) {
                            if (callMsg.content == null) {
                                found.user.lastActiveTime = 0L;
                                found.user.signature = "";
                                found.user.muteType = 0;
                                found.user.version = 0;
                            } else {
                                if (TextUtils.equals(UserManager.instance.getUserId(), callMsg.senderId)) {
                                    found.user.lastActiveTime = callMsg.timestamp;
                                } else {
                                    found.user.lastActiveTime = callMsg.receivedTime;
                                }

                                String msgDesc;
                                int lastMessageCode = callMsg.type;
                                // The eight listed codes keep their raw content as the preview.
                                // Every other type gets a sender label in front, taken from a
                                // string resource for the current user's messages and from the
                                // nickname otherwise.
                                if (lastMessageCode != 1048584 && lastMessageCode != 1048608
                                        && lastMessageCode != 1048609 && lastMessageCode != 1048610
                                        && lastMessageCode != 1048611 && lastMessageCode != 1048613
                                        && lastMessageCode != 1048614 && lastMessageCode != 1048628) {
                                    // Prefix the preview with the sender's name
                                    StringBuilder builder = new StringBuilder();
                                    String prefix;
                                    if (TextUtils.equals(UserManager.instance.getUserId(), callMsg.senderId)) {
                                        prefix = ResourceHelper.getInstance().getString(R.string.aaqqii);
                                    } else {
                                        prefix = callMsg.nickname;
                                    }
                                    androidx.appcompat.widget.c_2.D(builder, prefix, "", "");
                                    // The content is appended after whatever the prefix step wrote
                                    // into the builder.
                                    msgDesc = builder.append(callMsg.content).toString();
                                } else {
                                    msgDesc = callMsg.content;
                                }

                                found.user.signature = msgDesc;
                                found.user.muteType = callMsg.type;
                                found.user.version = 0;
                            }

                            // The type 4 refresh follows the same rule as the type 1 main-list
                            // case, with a one-row notification only for a non-negative indexOf
                            // result and an attached MsgView.
                            sysConversationManager.mainList.remove(found);
                            int foundPosition = sysConversationManager.mainList.indexOf(found);
                            ConversationManager.MsgView d = sysConversationManager.msgView;
                            if (d != null
                                    && foundPosition >= 0) {
                                ((MsgFragment) d).notifyRangeChanged(foundPosition, 1);
                            }
                        }
                    }
                }
            }
            ChatActivity.dismissPopup(holder.getChatActivity());
            // The record is inserted even when message was null and nothing else ran.
            ChatActivity.insertSessionRecord(holder.getChatActivity(), 0, holder.getChatActivity().userInfo.followCount == 4 ? 1 : 2, 2, 2);
        } else if(item.first == 3){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;
            // The report covers the visible rows. Any layout manager other than
            // LinearLayoutManager leaves the range at 0 to 0, so only position 0 is scanned.
            RecyclerView.LayoutManager lm = holder.getChatActivity().messageList.getLayoutManager();
            int firstVisible = 0;
            int lastVisible = 0;

            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                firstVisible = llm.findFirstVisibleItemPosition();
                lastVisible = llm.findLastVisibleItemPosition();
            }

            JSONArray msgIds = new JSONArray();
            JSONArray msgNames = new JSONArray();
            JSONArray msgContents = new JSONArray();
            JSONArray msgImgs = new JSONArray();

            // If LinearLayoutManager reports no visible position (-1), this check fails and only
            // the message the menu was opened on is collected.
            if (firstVisible >= 0 && lastVisible >= firstVisible) {
                for (int i = firstVisible; i <= lastVisible; i++) {
                    View view = lm.findViewByPosition(i);
                    // Only attached views tagged with a ChatMessage whose id is non-zero add their
                    // data to the four arrays.
                    if (view != null && view.getTag() instanceof ChatMessage) {
                        ChatMessage msg = (ChatMessage) view.getTag();
                        if (msg != null && msg.id != 0) {
                            ChatActivity.collectMessageData(holder.getChatActivity(), msg, msgIds, msgNames, msgImgs, msgContents);
                        }
                    }
                }
            } else {
                ChatActivity.collectMessageData(holder.getChatActivity(), message, msgIds, msgNames, msgImgs, msgContents);
            }
            JSONObject extras = new JSONObject();
            try {
                // Each array is stored only when it is non-empty, so extras can serialize as an
                // empty object.
                if (msgIds.length() > 0) {
                    extras.put(KeyJoiner.join("", ""), msgIds);
                }
                if (msgNames.length() > 0) {
                    extras.put(KeyJoiner.join("", ""), msgNames);
                }
                if (msgContents.length() > 0) {
                    extras.put(KeyJoiner.join("", ""), msgContents);
                }
                if (msgImgs.length() > 0) {
                    extras.put(KeyJoiner.join("", ""), msgImgs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the same other-party rule as branch 2. Chats with a followCount other than 1
            // always report the sender.
            String senderId = holder.getChatActivity().userInfo.followCount == 1 ? (TextUtils.equals(message.senderId, UserManager.instance.getUserId()) ? message.targetId : message.senderId) : message.senderId;
            // The report code is 8 when followCount is 1. Otherwise it is 16 for a legion group
            // and 11 for any other chat.
            int reportCode = holder.getChatActivity().userInfo.followCount == 1 ? 8 :
                    (holder.getChatActivity().isLegionGroup() ? 16 : 11);
            // Only followCount 4 chats pass the chat's userId. All others pass an empty string.
            String msgId = holder.getChatActivity().userInfo.followCount == 4 ? holder.getChatActivity().userInfo.userId : "";
            ChatActivity activity =holder.getChatActivity();
            FragmentManager manager = activity.getSupportFragmentManager();
            // A destroyed activity gets no dialog. A fragment manager that has already saved its
            // state means the dialog is built but not shown, though the popup is dismissed either
            // way.
            if (!activity.isDestroyed()) {
                ReportDialog reportDialog = new ReportDialog(activity);
                RoomInfo room = new RoomInfo();
                // instanceof is also false for null, so a missing message leaves RoomInfo without
                // a nickname or note.
                if (message instanceof ChatMessage) {
                    room.nickname = message.nickname;
                    room.note = message.avatarUrl;
                }
                reportDialog.setReportData(room, msgId, senderId, reportCode, "", null, 0, "");
                reportDialog.setExtraJson(extras.toString());
                if(manager != null && !manager.isStateSaved()){
                    reportDialog.show2(manager, ReportDialog.class.getName());
                }
            }
            ChatActivity.dismissPopup(holder.getChatActivity());
        } else if(item.first == 4){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");
            Objects.toString(message);
            StatsReporter reporter = StatsReporter.ofName(KeyJoiner.join("", ""));
            String returnContent = KeyJoiner.join("", "");
            // The stats report is sent before the forwarded message is built, whatever the outcome
            // of the post below.
            StatsReporter.report(3, reporter.tag, returnContent, reporter);

            ChatActivity activity = holder.getChatActivity();

            BaseMsg forwardMsg;

            // In room type 2, the shared message object itself is changed: both name fields get
            // the tracker's display text for the chat's userId, and targetId becomes that userId.
            if (activity.getRoomType() == 2) {
                AppRuntime.Tracker tracker = AppRuntime.tracker;
                String userId = holder.getChatActivity().userInfo.userId;
                message.senderName = message.nickname = ((ActivityLifecycleTracker2) tracker).getDisplayText(userId);
                message.targetId = holder.getChatActivity().userInfo.userId;
                forwardMsg = MessageUtils.toBaseMsg(message);
            } else {
                // In other rooms, types 1 and 5 are converted directly, 1048577 and 1048581 are
                // built by hand as a GroupMsg, and any other type leaves forwardMsg null.
                int code = message.type;
                if (code != 1 && code != 5) {
                    if (code != 1048577 && code != 1048581) {
                        forwardMsg = null;
                    } else {
                        UserInfo uInfo = holder.getChatActivity().userInfo;
                        String senderId = uInfo.account;
                        String senderName = uInfo.avatarUrl;
                        GroupMsg bean = new GroupMsg();
                        forwardMsg = bean;
                        // This repeat check holds for both codes that can reach it.
                        if (message.type == 1048577
                                || message.type == 1048581) {
                            // The fields are copied as shown. key becomes targetId, senderId goes
                            // into mediaUrl, the chat's account becomes senderId and its avatarUrl
                            // goes into extra.
                            bean.targetId = message.key;
                            bean.mediaUrl = message.senderId;
                            bean.title = message.targetId;
                            bean.createTime = message.timestamp;
                            bean.timestamp = TextHelper.appendToString(new StringBuilder(), message.timestamp, "");
                            bean.messageCode = message.type;
                            bean.displayText = message.content;
                            bean.nickname = message.nickname;
                            bean.extra = senderName;
                            bean.senderId = senderId;
                            bean.messageType = message.level;
                            bean.picUrl = message.picUrl;
                            bean.linkUrl = message.avatarUrl;
                            bean.status = message.status;
                            // Width and height are fixed at 1 for every hand-built message.
                            bean.width = 1;
                            bean.height = 1;
                            bean.localPath = message.extra1;
                            bean.extraJson = message.extra;
                            NotifyBridge rtmTextContent = (NotifyBridge) AppRuntime.tracker;
                            // The tracker must be a NotifyBridge. Its unread count is stored as
                            // the message level.
                            bean.level = rtmTextContent.getUnreadCount();
                        }
                    }
                } else {
                    forwardMsg = MessageUtils.toBaseMsg(message);
                }
            }
            String text = MessageJsonUtil.serializeMsg(forwardMsg);
            final ChatActivity scb = holder.getChatActivity();
            int messageCode = message.type;
            String toId = message.targetId;
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");

            // The request is sent only when the serialized text is non-empty. Otherwise the branch
            // just dismisses the popup.
            if (!ChatUtils.isEmpty(text)) {
                // The message's type and targetId go with the text. ContactItem, which wraps the
                // activity, receives the response.
                EncodedPostRequest req = new EncodedPostRequest(true, messageCode, toId, text, new ContactItem(scb));
                HttpManager.getInstance().execute(req);
            }

            ChatActivity.dismissPopup(holder.getChatActivity());
        } else if(item.first == 5){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;
            ChatPresenter presenter = holder.getChatActivity().chatSession;
            UserInfo currentUser = presenter.currentUser;
            // The code is 5002 when the current user's followCount is 4, and 5001 otherwise,
            // including when there is no current user.
            int reportCode = currentUser != null && (currentUser.followCount == 4) ? 5002 : 5001;
            // MessageTextUpdater holds the presenter and the message, so the response can be
            // applied to this message.
            AuthRequest request = new AuthRequest(message.senderId, message.content, 0, reportCode, new MessageTextUpdater(presenter, message));
            HttpManager.getInstance().execute(request);
            ChatActivity.dismissPopup(holder.getChatActivity());
        } else if(item.first == 6){
            ChatMessage message = menu.message;
            ChatActivityHolder holder = (ChatActivityHolder) menu.target;
            if (message != null) {
                ChatActivity scb = holder.getChatActivity();
                final String senderId = message.senderId;
                // Three durations in seconds are passed to the callback in this order: 600, 3600,
                // then 86400.
                long muteCommonSeconds = 60 * 10;
                long muteLongSeconds = 60 * 60;
                long muteShortSeconds = 24 * 60 * 60;
                NotifyBridge rtmTextContent = (NotifyBridge) AppRuntime.tracker;
                MuteDurationCallback callback = new MuteDurationCallback(scb, senderId, muteCommonSeconds, muteLongSeconds, muteShortSeconds);
                // The tracker must be a NotifyBridge, and the dialog it returns must be a
                // SafeDialog. MuteDurationCallback receives the sender and the three durations.
                SafeDialog dialog = (SafeDialog) rtmTextContent.createActionDialog(scb, callback);
                dialog.show();
            }
            ChatActivity.dismissPopup(holder.getChatActivity());
        }
    }
}
