package app.chat4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat6.ChatMessageSender;
import app.chat6.MessageUtils;
import app.chat6.MsgSendListener;
import app.chat6.MusicPlayer;
import app.dispatch.ChatCallbacks;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;
import app.report4.EventReporter;
import app.chat.model.Product;
import app.widget5.BitmapSafeImageView;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;

/**
 * The chat screen's message list. {@link #items} holds the rows oldest first; the list shows them
 * newest at position 0 (adapter position p is items[size - 1 - p]). It is the chat presenter's
 * target: messages the presenter receives or sends are added here and their send state updated.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> implements ChatPresenter.ChatTarget {
    public static final String LOG_TAG = "MessageAdapter";

    /** What the chat screen implements to host the list. */
    public interface ChatCallback {
    }

    /** Opens the long-press menu of a row. */
    public interface ActionListener {
        boolean showMenu(View view, ChatMessage message);
    }

    /** The voice row being played. */
    public static class PlayState {
        public ChatMessage item;
        public AudioInfo audioInfo = new AudioInfo();
        public boolean isPlaying;
        public boolean isExpanded;
        public int position;
    }

    public static class AudioInfo {
        public String url;
    }

    /** Hears the voice player of the list: a stopped, finished or failed play ends the row's playing state. */
    public static class ListStateHolder implements MusicPlayer.PlayerCallback {
        public final MessageAdapter adapter;
        public final MessageAdapter this$0;

        public ListStateHolder(MessageAdapter adapter) {
            this.adapter = adapter;
            this.this$0 = adapter;
        }

        public void onStopped(String url, android.media.MediaPlayer player) {
            onPlayStopped(url, player);
        }

        public void onPlayStopped(String url, android.media.MediaPlayer player) {
            if (url != null && url.equals(adapter.callback.audioInfo.url)) {
                adapter.callback.isPlaying = false;
            }
            setLoading(adapter, false);
            adapter.notifyDataSetChanged();
        }

        public void onPlayError(String url, android.media.MediaPlayer player, int what, int extra) {
            onPlayStopped(url, player);
        }
    }

    public final Context context;
    public final ChatActivity activity;
    public final ChatPresenter presenter;
    public final RecyclerView recyclerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean legionGroup;
    public int mode;
    public int chatType2;
    public String targetId;

    public LinkedList<ChatMessage> items = new LinkedList<>();
    public List<ChatMessage> displayItems = new ArrayList<>();
    public List<ChatMessage> exposedMessages = new ArrayList<>();
    public Set<String> selectedIds = new HashSet<>();
    public Map<String, UserInfo> userInfoMap = new HashMap<>();
    public UserInfo userInfo;
    public RoomInfo account;
    public ChatMessage linkItem;
    public ChatMessage currentItem;
    public Product draftMessage;
    public String draftText;
    public List<GroupDetailBo.AtMeInfo> atMeInfos;
    public List<GroupDetailBo.AtMeInfo> atMeList;
    public Object atTask;
    public PlayState callback = new PlayState();
    public ChatCallback chatCallback;
    public ActionListener actionListener3;
    public ChatCallbacks avatarLoader;
    public boolean autoScroll = true;
    public boolean autoScroll2;
    public boolean hasMore2;
    public boolean hasSentMessage;
    public boolean isLoading;
    public boolean pendingRefresh;
    public int headerState;
    public int newMessageCount;
    public int unreadCount;

    /** The pinned product card's message was sent or failed: the card is no longer pending. */
    public void removePendingMessage() {
        draftMessage = null;
        notifyDataSetChanged();
    }

    /** Reports a step of the pinned product card (operation, step, result) for this chat's target. */
    public void reportClickStats(int operation, int step, int result) {
        EventReporter.saveStatus(operation, step, targetId, result);
    }

    /** Updates the send state of the rows that the sender reports on. */
    public final MsgSendListener messageListener = new MsgSendListener() {
        @Override
        public void onMsgSent(BaseMsg msg, int infoFlag, int stateFlag) {
            updateMessageStatus(stateFlag, msg, infoFlag);
        }

        @Override
        public void onLetterSent(LetterMsg msg, int stateFlag) {
            updateMessageStatus(stateFlag, msg, -1);
        }

        @Override
        public void onGroupSent(GroupMsg msg, int stateFlag) {
            updateMessageStatus(stateFlag, msg, -1);
        }
    };

    public MessageAdapter(ChatActivity activity, int mode, String targetId, ChatPresenter presenter,
                          RecyclerView recyclerView, boolean legionGroup) {
        this.activity = activity;
        this.context = activity;
        this.mode = mode;
        this.chatType2 = mode;
        this.targetId = targetId;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.legionGroup = legionGroup;
        ChatMessageSender.getInstance().addMessageListener(messageListener);
    }

    /**
     * Link kinds of a message's items that are labelled by the item itself rather than by the
     * generic link label: the two kinds NotifyBridge.getBadgeType answers with (1 and 12).
     */
    public static boolean isHiddenType(int type) {
        return type == 1 || type == 12;
    }

    public static void setLoading(MessageAdapter adapter, boolean loading) {
        if (adapter != null) {
            adapter.isLoading = loading;
        }
    }

    /** A row made from the partner's profile (its id and avatar). */
    public static ChatMessage fromUserInfo(UserInfo info) {
        ChatMessage message = new ChatMessage();
        if (info != null) {
            message.senderId = info.userId;
            message.targetId = info.userId;
            message.senderAlias = info.alias;
            message.avatarUrl = info.avatarUrl;
        }
        message.timestamp = message.receivedTime = System.currentTimeMillis();
        return message;
    }

    public String getUserId() {
        return targetId;
    }

    public ChatMessage itemAt(int position) {
        int index = items.size() - 1 - position;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = itemAt(position);
        if (message == null) {
            return 0;
        }
        return message.type;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(view, -1);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ChatMessage message = itemAt(position);
        if (message == null) {
            return;
        }
        holder.rootView.setTag(message);
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(message.text) ? message.content : message.text);
        }
        if (!exposedMessages.contains(message)) {
            exposedMessages.add(message);
        }
        final ChatMessage row = message;
        holder.itemView.setOnLongClickListener(v -> actionListener3 != null && actionListener3.showMenu(v, row));
    }

    public boolean contains(ChatMessage message) {
        return items.contains(message);
    }

    /** The message was deleted from the menu (its record went with the notice to the store): its row goes. */
    public void updateItem(ChatMessage message) {
        if (items.remove(message)) {
            notifyDataSetChanged();
        }
    }

    public ChatMessage getLastItem() {
        return items.isEmpty() ? null : items.getLast();
    }

    public boolean isSentByMe(ChatMessage message) {
        return message != null && TextUtils.equals(message.senderId, UserManager.instance.getUserId());
    }

    public void addMessage(ChatMessage message) {
        if (message == null || contains(message)) {
            return;
        }
        items.add(message);
        newMessageCount++;
        notifyDataSetChanged();
        if (autoScroll) {
            scrollToLatest();
        }
    }

    public void addLocalMessage(String messageId, String content, int type, long timestamp) {
        ChatMessage message = new ChatMessage();
        message.msgId = messageId;
        message.content = content;
        message.type = type;
        message.targetId = targetId;
        message.timestamp = message.receivedTime = timestamp;
        addMessage(message);
    }

    public void sendMessage(String text, String extra, int type, long createTime) {
        sendMessage((Object) text, extra, type, createTime);
    }

    /** Adds the row of a message this user sends, in the sending state (263, as the chat screen reads it). */
    public void sendMessage(Object content, String extra, int type, long createTime) {
        ChatMessage message;
        if (userInfo != null && account != null) {
            message = MessageUtils.buildBjcMessage(content == null ? null : String.valueOf(content), extra,
                    type, createTime, userInfo, account, 0, targetId);
        } else {
            message = new ChatMessage();
            message.text = message.content = content == null ? null : String.valueOf(content);
            message.extra = extra;
            message.type = type;
            message.timestamp = message.receivedTime = createTime;
            message.direction = 0;
        }
        message.targetId = targetId;
        message.state = 263;
        hasSentMessage = true;
        items.add(message);
        notifyDataSetChanged();
        scrollToLatest();
    }

    /** Sets the send state of the row sent at the message's time. */
    public void updateMessageStatus(int status, BaseMsg msg, int code) {
        if (msg == null) {
            return;
        }
        for (ChatMessage item : items) {
            if (item.direction == 0 && item.timestamp == msg.createTime) {
                item.state = status;
                if (code != -1) {
                    item.statusCode = code;
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Sets the send result of the row that the request sent. */
    public void updateMessageResult(int result, RoomEnterRequest request) {
        if (request == null) {
            return;
        }
        for (ChatMessage item : items) {
            if (item.direction == 0 && item.timestamp == request.startTime11) {
                item.state = result;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void reloadItems() {
        displayItems.clear();
        exposedMessages.clear();
        notifyDataSetChanged();
    }

    public void scrollToLatest() {
        if (recyclerView != null && getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void scrollToLatestWhenLaidOut() {
        if (recyclerView != null) {
            recyclerView.post(this::scrollToLatest);
        }
    }

    /** After a load: scrolls to the newest row unless the user reads older rows (or it is forced). */
    public void tryScrollToAt(boolean firstLoad, boolean paginate, boolean force) {
        if (force || firstLoad || autoScroll) {
            scrollToLatestWhenLaidOut();
        }
    }

    /** Plays a voice row; the list's player callback ends its playing state. */
    public void playVoice(int viewType, ChatMessage message, boolean expanded) {
        callback.item = message;
        callback.isExpanded = expanded;
        callback.position = items.indexOf(message) + 1;
        callback.audioInfo.url = message.fileUrl;
        callback.isPlaying = true;
        setLoading(this, true);
        notifyDataSetChanged();
    }

    public void openItem(ChatMessage message, ChatMessage.MessageItemHolder holder, int position, long itemId) {
        currentItem = message;
        if (actionListener3 != null && holder != null) {
            notifyItemChanged(position);
        }
    }

    public void refreshExtra(MessageViewHolder holder, ChatMessage message) {
        int index = items.indexOf(message);
        if (index >= 0) {
            notifyItemChanged(items.size() - 1 - index);
        }
    }

    /** Lays the name row out again after its images loaded; true when there is one. */
    public boolean fitImageLayout(MessageViewHolder holder) {
        if (holder == null || holder.nameLayout == null) {
            return false;
        }
        holder.nameLayout.requestLayout();
        return true;
    }

    /** Shows a coloured label on the bubble. */
    public void bindTextColor(RelativeLayout layout, BitmapSafeImageView icon, Object source, String text, int itemType, int style) {
        if (layout != null) {
            layout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }
}
