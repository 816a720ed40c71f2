package app.chat.sync;

import app.chat6.ChatMessageSender;
import app.chat6.LetterMsgHandler;
import app.listener2.Callback;
import app.request2.RoomEnterRequest;
import app.userlist2.ChatItem;
import app.userlist2.UserList;

import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

import eventhub.SessionCachePair;
import imdata.UnreadCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The letter module's conversation lists and the screens that show them: the main list, the two lists of
 * chats with people one does not follow (type 1: strangers; type 2: followers), the recent and group lists
 * of the share page, the notifications, and the top (system) list. Items are keyed in each list by their
 * conversation type (UserInfo.followCount) and id. The conversations come from the letter store
 * (DataController), which answers through this observer.
 */
public class ConversationManager extends DataObserver implements LetterMsgHandler {
    public static final String TAG = "ConversationManager";
    /** The page size of the lists' loads. */
    public static final int PAGE_SIZE = 30;

    public static class Holder {
        public static final ConversationManager INSTANCE = new ConversationManager();
        public static final ConversationManager instance = INSTANCE;
    }

    public static class InstanceHolder {
        public static final ConversationManager INSTANCE = Holder.INSTANCE;
        public static final ConversationManager instance = Holder.INSTANCE;
    }

    public static class ConversationManagerHolder {
        public static final ConversationManager INSTANCE = Holder.INSTANCE;
    }

    public static ConversationManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The main conversation list's screen. */
    public interface MsgView {
        void notifyRangeChanged(int start, int count);
    }

    public interface MsgFragmentHolder extends MsgView {
    }

    public interface FragmentHost {
    }

    /** The system message screen. */
    public interface ChatView {
        void refresh();
    }

    /** The screen of the chats with people one does not follow. */
    public interface ConversationView {
        void refreshFragments();
    }

    /** The notification list's screen. */
    public interface InboxView {
        void reloadList();
    }

    public interface ConversationListener {
    }

    public interface PagerCallback {
        void onPanelOpened();

        void onPanelClosed();
    }

    /** The two lists of chats with people one does not follow: first type 1, second type 2. */
    public static class GroupedLists {
        public final SessionList first = new SessionList();
        public final SessionList second = new SessionList();

        public UserList ofType(int type) {
            return type == 1 ? first : type == 2 ? second : null;
        }

        public int size(int type) {
            UserList list = ofType(type);
            return list == null ? 0 : list.size();
        }

        public int countOfType(int type) {
            return size(type);
        }

        public ChatItem get(int type, int index) {
            UserList list = ofType(type);
            return list == null || index < 0 || index >= list.size() ? null : list.get(index);
        }

        public ChatItem getOfType(int type, int index) {
            return get(type, index);
        }

        public boolean contains(String id) {
            return first.contains(1, id) || second.contains(2, id);
        }

        public ChatItem find(String id) {
            ChatItem item = first.find(1, id);
            return item != null ? item : second.find(2, id);
        }

        public void discard(ChatItem item) {
            if (item != null) {
                first.discard(item);
                second.discard(item);
            }
        }
    }

    public final SessionList mainList = new SessionList();
    public final GroupedLists groupedLists = new GroupedLists();
    public final UserList conversations = groupedLists.first;
    public final UserList talks = groupedLists.second;
    /** The two lists of the unfollowed chats, as the pair that the home page looks a session up in. */
    public final SessionCachePair pendingCache = new SessionCachePair(groupedLists.first, groupedLists.second);
    /** The recent chats shown on the share page (types 1 and -5). */
    public final UserList recentList = new UserList();
    public final UserList userCache = recentList;
    public final UserList groupList = new UserList();
    public final UserList systemList = new UserList();
    public final UserList messageList = new UserList();
    public final UnreadCountManager topList = new UnreadCountManager();
    /** The main list under the names the letter pages look a chat up in. */
    public final SessionList chatStore = mainList;
    public final SessionList sessionCache = mainList;
    public final SessionStore sessionStore = new SessionStore(this);

    public final ArrayList<BaseNotificationMsgContent> notifyList = new ArrayList<>();
    public final HashMap<String, BaseNotificationMsgContent> notifyMap = new HashMap<>();
    public final HashMap<String, UserInfo> userInfoMap = new HashMap<>();
    public final ArrayList<BaseNotificationMsgContent> groupNotifyList = new ArrayList<>();
    public final HashMap<String, BaseNotificationMsgContent> groupNotifyMap = new HashMap<>();
    public final HashMap<String, UserInfo> groupInfoMap = new HashMap<>();

    public MsgFragmentHolder msgView;
    public FragmentHost fragmentRef;
    public ChatView chatView;
    public ConversationView conversationView;
    public InboxView inboxView;
    public ConversationListener listener;
    public Object chatItemsProviderView;
    /** The live room's chat handler, handed in by the letter bridge. */
    public Object refresher;

    /** Told (code 1, an UnreadCount) each time the unread counts change: the home page's badges. */
    public Callback loginListener;
    /** Whether the home page has asked for the sessions once. */
    public boolean sessionsLoaded;
    public boolean initialized;
    public boolean systemEnabled = true;
    public boolean topEmpty;
    public boolean bottomEmpty;
    public boolean permissionCheckPending;
    /** How many of the main list's conversations were loaded. */
    public int mainCount;
    /** How many of the unfollowed chats were loaded. */
    public int pendingCount;
    /** The same count, under the name UnFollowFollowLoadMoreTask reads as its load-more offset. */
    public int blockedCount;
    public int minLevel;
    public int maxLevel;
    public int unreadTotal;
    public int unreadPriority;

    public static String buildNotifyKey(String gid, String uid, int type) {
        return gid + "_" + uid + "_" + type;
    }

    // ---- loading

    /** Loads the conversations from the letter store; they come back through onUserListLoaded. */
    public void fetchGroupList(int page) {
        DataController.getInstance().loadConversations(this);
    }

    public void loadHistory(int start, int flag) {
        if (start >= mainCount) {
            fetchGroupList(0);
        }
    }

    public void loadMessagesByType(int start, int flag) {
        if (start >= pendingCount) {
            fetchGroupList(1);
        }
    }

    public void loadGroupHistory(int start, int flag) {
        fetchGroupList(0);
    }

    public void loadPage(int start, int flag) {
        fetchGroupList(0);
    }

    public void startSync(int type, Object reason) {
        fetchGroupList(0);
    }

    public void reload() {
        fetchGroupList(0);
    }

    public void reloadAll() {
        clearLists();
        fetchGroupList(0);
    }

    public void reloadSessions(Object reason) {
        fetchGroupList(0);
    }

    public void refreshConversations(Object reason, boolean reload, boolean scrollTop) {
        if (reload) {
            fetchGroupList(0);
        } else {
            refreshView(reason);
        }
    }

    @Override
    public void onUserListLoaded(ArrayList<UserInfo> users) {
        initialized = true;
        if (users == null) {
            refreshView(null);
            return;
        }
        for (UserInfo user : users) {
            if (user == null) {
                continue;
            }
            UserList list = listFor(user.followCount);
            ChatItem item = list.find(user.followCount, user.userId);
            if (item != null) {
                item.user = user;
            } else {
                list.add(new ChatItem(user));
            }
        }
        mainCount = mainList.size();
        blockedCount = pendingCount = conversations.size() + talks.size();
        topEmpty = mainList.size() == 0;
        bottomEmpty = pendingCount == 0;
        recalcUnreadCounts();
        refreshView(null);
        refreshSecondaryViews();
    }

    /** The list a conversation of the given type goes to. */
    public UserList listFor(int type) {
        UserList list = groupedLists.ofType(type);
        return list != null ? list : mainList;
    }

    // ---- lookups

    public int getMainSize() {
        return mainList.size();
    }

    /** The list of the unfollowed conversations of the given type (1: strangers, 2: followers). */
    public UserList getListByType(int type) {
        return groupedLists.ofType(type);
    }

    public int countByType(int type) {
        return groupedLists.size(type);
    }

    public int getCountOfType(int type) {
        return countByType(type);
    }

    public ChatItem findSystemConversation(int type, int index) {
        return groupedLists.get(type, index);
    }

    public ChatItem getItemOfType(int type, int index) {
        return groupedLists.get(type, index);
    }

    public ChatItem findConversation(int type, String id) {
        return mainList.find(type, id);
    }

    public ChatItem findItem(int type, String id) {
        return mainList.find(type, id);
    }

    public int positionOf(String id) {
        for (int i = 0; i < mainList.size(); i++) {
            ChatItem item = mainList.get(i);
            if (item != null && id != null && id.equals(item.user.userId)) {
                return i;
            }
        }
        return -1;
    }

    /** The unread count of all the main list's conversations but the one with this id. */
    public int countUnreadExcept(String id) {
        int count = 0;
        for (int i = 0; i < mainList.size(); i++) {
            ChatItem item = mainList.get(i);
            if (item != null && (id == null || !id.equals(item.user.userId))) {
                count += item.user.unreadCount;
            }
        }
        return count;
    }

    // ---- changes

    /** One conversation put in its list (or its user updated when it is there already), then the screens refreshed. */
    public void addChatItem(ChatItem item) {
        if (item == null || item.user == null) {
            return;
        }
        UserList list = listFor(item.user.followCount);
        ChatItem known = list.find(item.user.followCount, item.user.userId);
        if (known != null) {
            known.user = item.user;
        } else {
            list.add(item);
        }
        mainCount = mainList.size();
        blockedCount = pendingCount = conversations.size() + talks.size();
        topEmpty = mainList.size() == 0;
        bottomEmpty = pendingCount == 0;
        recalcUnreadCounts();
        refreshView(null);
        refreshSecondaryViews();
    }

    public void cacheRecent(ChatItem item) {
        recentList.add(item);
    }

    public void cacheGroup(ChatItem item) {
        groupList.add(item);
    }

    public void clearCaches() {
        recentList.clear();
        groupList.clear();
    }

    public void sortGroupList() {
        Collections.sort(groupList.items);
        rebuildKeys(groupList);
        refreshSecondaryViews();
    }

    private static void rebuildKeys(UserList list) {
        list.itemsByKey.clear();
        for (ChatItem item : list.items) {
            list.itemsByKey.put(UserList.buildKey(item.user.followCount, item.user.userId), item);
        }
    }

    /** Removes the conversation from every list that holds it and refreshes the screens. */
    public void removeConversation(ChatItem item) {
        if (item == null) {
            return;
        }
        mainList.discard(item);
        groupedLists.discard(item);
        recentList.discard(item);
        groupList.discard(item);
        refreshView(null);
        refreshSecondaryViews();
    }

    /** Removes the group conversation with the given id (a group one has left or been removed from). */
    public void removeGroup(String groupId) {
        ChatItem item = mainList.find(4, groupId);
        if (item == null) {
            item = groupList.find(4, groupId);
        }
        removeConversation(item);
    }

    /** Removes the entry of the system letters (type -11) from the main list. */
    public void removeSystemItem() {
        for (int i = mainList.size() - 1; i >= 0; i--) {
            if (mainList.get(i).user.followCount == -11) {
                mainList.removeAt(i);
            }
        }
        refreshList(null);
    }

    /** Removes the conversations locally and from the letter store; the store answers to the observer. */
    public void deleteConversations(int type, List<String> ids, boolean notify, DataObserver observer) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            ChatItem item = mainList.find(type, id);
            if (item == null) {
                item = listFor(type).find(type, id);
            }
            if (item != null) {
                mainList.discard(item);
                groupedLists.discard(item);
            }
            DataController.getInstance().deleteConversation(id, observer);
        }
        if (notify) {
            refreshView(null);
        }
    }

    /** Marks the messages of the given type (of these conversations, or all when ids is null) as read in the store. */
    public void deleteMessages(int type, List<String> ids) {
        DataController.getInstance().broadcastMsgUpdate(type, ids == null ? null : new ArrayList<>(ids), null);
    }

    /** Clears the unread count of the conversation of the given type and id. */
    public void markRead(int type, String id) {
        ChatItem item = mainList.find(type, id);
        if (item == null) {
            item = listFor(type).find(type, id);
        }
        if (item != null && item.user.unreadCount != 0) {
            item.user.unreadCount = 0;
            refreshItem(item);
        }
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        deleteMessages(type, ids);
        recalcUnreadCounts();
    }

    public void markRead(String id, int type) {
        markRead(type, id);
    }

    public void clearUnread(int flag, int type, String id, int count) {
        unreadTotal = Math.max(0, unreadTotal - count);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        deleteMessages(type, ids);
        notifyCountChanged(unreadTotal, unreadPriority);
    }

    public void clearUnreadState() {
        for (int i = 0; i < mainList.size(); i++) {
            mainList.get(i).user.unreadCount = 0;
        }
        unreadTotal = 0;
        unreadPriority = 0;
    }

    /** Clears the unread counts of the unfollowed chats. */
    public void clearSystemUnread() {
        clearUnreadOf(conversations);
        clearUnreadOf(talks);
        refreshUnfollowEntry();
    }

    public void clearRecentUnread(String id) {
        ChatItem item = id == null ? null : mainList.find(9, id);
        if (item != null) {
            item.user.unreadCount = 0;
            refreshItem(item);
        }
        recalcUnreadCounts();
    }

    private static void clearUnreadOf(UserList list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).user.unreadCount = 0;
        }
    }

    public void notifyCountChanged(int total, int priority) {
        unreadTotal = total;
        unreadPriority = priority;
        Callback listener = loginListener;
        if (listener != null) {
            listener.onResult(1, new UnreadCount(total, priority));
        }
    }

    public void recalcUnreadCounts() {
        int total = 0;
        for (int i = 0; i < mainList.size(); i++) {
            total += mainList.get(i).user.unreadCount;
        }
        notifyCountChanged(total, unreadPriority);
    }

    /** Sets the mute state of the group with the given id. */
    public void setGroupState(int state, String id) {
        ChatMessageSender.getInstance().setGroupState(id, state);
    }

    /** Sets the mute state of the conversation of the given type and id. */
    public void setGroupType(int state, int type, String id) {
        ChatMessageSender.getInstance().setGroupState(id, state);
        refreshItem(mainList.find(type, id));
    }

    public void setSystemEnabled(boolean enabled) {
        systemEnabled = enabled;
        if (enabled) {
            topList.loadFromServer();
        } else {
            topList.reset();
        }
        refreshView(null);
    }

    public void updateSystemSummary() {
        systemList.clear();
        for (int i = 0; i < mainList.size(); i++) {
            ChatItem item = mainList.get(i);
            if (item.user.followCount == 9) {
                systemList.add(item);
            }
        }
    }

    public void persist() {
        recalcUnreadCounts();
    }

    /** Forgets every conversation (signed out). */
    public void clearAll() {
        clearLists();
        notifyList.clear();
        notifyMap.clear();
        userInfoMap.clear();
        groupNotifyList.clear();
        groupNotifyMap.clear();
        groupInfoMap.clear();
        unreadTotal = 0;
        unreadPriority = 0;
        refreshView(null);
    }

    private void clearLists() {
        mainList.clear();
        conversations.clear();
        talks.clear();
        recentList.clear();
        groupList.clear();
        systemList.clear();
        messageList.clear();
        topList.conversations.clear();
        mainCount = 0;
        blockedCount = pendingCount = 0;
    }

    // ---- screens

    public void selectConversation(String id) {
        int position = positionOf(id);
        if (position >= 0) {
            refreshItem(mainList.get(position));
        }
    }

    public void refreshItem(ChatItem item) {
        if (item == null) {
            return;
        }
        int position = mainList.indexOf(item);
        if (position >= 0 && msgView != null) {
            msgView.notifyRangeChanged(position, 1);
        }
    }

    public void refreshMainView() {
        recalcUnreadCounts();
        if (msgView != null && mainList.size() > 0) {
            msgView.notifyRangeChanged(0, mainList.size());
        }
    }

    public void refreshView(Object reason) {
        refreshMainView();
    }

    public void refreshList(Object reason) {
        refreshMainView();
    }

    public void onNotifyListChanged() {
        if (inboxView != null) {
            inboxView.reloadList();
        }
    }

    /** Refreshes the screens of the unfollowed chats and the system letters. */
    public void refreshSecondaryViews() {
        if (conversationView != null) {
            conversationView.refreshFragments();
        }
        if (chatView != null) {
            chatView.refresh();
        }
    }

    public void refreshUnfollowEntry() {
        for (int i = 0; i < mainList.size(); i++) {
            ChatItem item = mainList.get(i);
            if (item.user.followCount == 9) {
                refreshItem(item);
            }
        }
        refreshSecondaryViews();
    }

    // ---- the letter store's changes and the IM layer's messages

    /** Hears the letter store's changes to users and messages and keeps the lists' conversations up to date. */
    public final DataController.DataListener sessionListener = new DataController.DataListener() {
        @Override
        public void onMessageListChanged(int type, ArrayList<String> ids) {
            refreshView(null);
        }

        @Override
        public void onStateChanged(String userId, int state) {
            for (ChatItem item : itemsOf(userId)) {
                item.user.statusCode = state;
                refreshItem(item);
            }
        }

        @Override
        public void onUserChanged(UserInfo user) {
            updateUser(user);
        }

        @Override
        public void onUserInfoLoaded(int type, UserInfo user) {
            updateUser(user);
        }

        @Override
        public void onUserUpdated(UserInfo user) {
            updateUser(user);
        }
    };

    /** The conversations of every list with this user or group id. */
    private ArrayList<ChatItem> itemsOf(String id) {
        ArrayList<ChatItem> found = new ArrayList<>();
        if (id == null) {
            return found;
        }
        for (UserList list : new UserList[]{mainList, conversations, talks, recentList, groupList}) {
            for (int i = 0; i < list.size(); i++) {
                ChatItem item = list.get(i);
                if (item != null && item.user != null && id.equals(item.user.userId) && !found.contains(item)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** Puts the user's new record in the conversations of the same type and id, and refreshes them. */
    public void updateUser(UserInfo user) {
        if (user == null) {
            return;
        }
        for (ChatItem item : itemsOf(user.userId)) {
            if (item.user.followCount == user.followCount) {
                item.user = user;
                refreshItem(item);
            }
        }
        refreshSecondaryViews();
    }

    @Override
    public void onNotification(BaseNotificationMsgContent content) {
        if (content == null) {
            return;
        }
        String key = buildNotifyKey(content.gid, content.uid, content.getType());
        BaseNotificationMsgContent old = notifyMap.put(key, content);
        if (old != null) {
            notifyList.remove(old);
        }
        notifyList.add(0, content);
        onNotifyListChanged();
    }

    @Override
    public void onUserInfo(UserInfo user, RoomEnterRequest request) {
        updateUser(user);
    }

    /** The prize, reward, invite and chat messages are the screens' to show (answer 2: not handled here). */
    @Override
    public int onChargePrize(ChargePrizeMsgContent content) {
        return 2;
    }

    @Override
    public int onSittingReward(SittingRewardMsgContent content) {
        return 2;
    }

    @Override
    public void onTeamPkInvite(TeamPKUpLiveInviteMessage message) {
    }

    @Override
    public void onSelviTecInvite(SelviTecInviteConnectBeamMessage message) {
    }

    @Override
    public void onNvipTools(NVIPToolsMsgContent content) {
    }

    @Override
    public void onDordeVexReward(DordeVexRewardMsgContent content) {
    }

    @Override
    public void onInviteNewUser(InviteNewUserEventMessage message) {
    }

    @Override
    public void onGroupMsg(GroupMsg msg) {
    }

    @Override
    public void onLetterMsg(LetterMsg msg) {
    }

    @Override
    public void onSysMsg(LetterSysMsgContent msg) {
    }
}
