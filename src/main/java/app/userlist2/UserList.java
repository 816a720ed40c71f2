/*
 * Keeps ChatItem objects in a list ordered by ChatItem.compareTo, alongside a map from a per-user
 * key to the same items. This lets an entry be fetched either by position or by user type and id.
 * Every instance method except place and removeEntry first runs the same owner-thread check before
 * touching the collections. New items enter through add or insert, which reject duplicates and
 * then call place. Removal by index or by item goes through removeAt or discard, which call
 * removeEntry to drop the item from both collections. Static helpers test a ChatItem's user
 * fields, the current user's VIP level and a stored per-user flag.
 */
package app.userlist2;

import android.util.Log;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.settings3.PrefsStore;
import app.config.ThreadGuard;
import app.AppRuntime;
import app.strings.StringLookup;
import app.util2.ChatUtils;
import app.util6.StringCodec;

import com.tallavik.immsgmodel.BaseContent;

import app.net3.RoomInfo;
import app.net3.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserList {

    /**
     * Kept sorted by place when no index is given; an explicit index from insert can break that
     * order.
     */
    public List<ChatItem> items = null;
    /**
     * Holds the same items keyed by buildKey(followCount, userId); place and removeEntry update it
     * together with items, so each key maps to one listed item.
     */
    public Map<String, ChatItem> itemsByKey = null;

    public UserList() {
        items = new ArrayList<>();
        itemsByKey = new HashMap<>();
    }

    // Lookup key made of the user type and the user id
    public static String buildKey(int i, String str) {
        // Every map access goes through this key, so two items whose users share followCount and
        // userId collide, and add and insert treat the second one as a duplicate.
        return androidx.appcompat.widget.c_2.s(i).append(StringLookup.lookup("", "")).append(str).toString();

    }

    /**
     * True only for a non-null item whose user's followCount is 1; the sibling checks below differ
     * only in the value tested.
     */
    public static boolean isTypeOne(ChatItem udo) {
        if (null == udo) return false;
        return udo.user.followCount == 1;
    }

    public static boolean isTypeTwo(ChatItem udo) {
        if (null == udo) return false;
        return udo.user.followCount == 2;
    }

    public static boolean isTypeFour(ChatItem udo) {
        if (null == udo) return false;
        return udo.user.followCount == 4;
    }

    public static boolean isTypeSeven(ChatItem udo) {
        // Unlike the checks above, this one has no null guard, so udo must be non-null.
        return udo.user.followCount == 7;
    }

    public static boolean isHighVip() {
        // A missing user or missing VIP info counts as false; otherwise level 5 or above
        // qualifies, so level 4 gives false and level 5 gives true.
        RoomInfo user = UserManager.instance.getUser();
        if (null == user) return false;
        BaseContent.VipLevelInfo vipLevelInfo = user.vipLevelInfo;
        if (null == vipLevelInfo) return false;
        return vipLevelInfo.level >= 5;
    }

    public static boolean hasStoredFlag() {
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.getContext());
        // True only when the int stored under a key built from the current user id and
        // PrefsStore.FLAG_KEY is exactly 1; a missing entry reads as the default 0 and gives
        // false.
        return 1 == prefsStore.getInt(androidx.browser.trusted.p_2.c(prefsStore, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(PrefsStore.FLAG_KEY).toString(), 0);
    }

    public static boolean isFlagged(ChatItem udo) {
        // Both the stored flag and a friendType of 1 must hold; udo is dereferenced only after the
        // flag check passes.
        if (!hasStoredFlag()) {
            return false;
        }
        if (1 == udo.user.friendType) {
            return true;
        } else {
            return false;
        }
    }

    public void add(ChatItem r4) {
        // This owner-thread guard is repeated across the instance methods. Once
        // ChatUtils.initialized is set, an off-thread call goes to ThreadGuard.checkOnOwnerThread;
        // before that, it is reported through the ControllerView delegate's showException.
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // The item is rejected, in order, when it is null, when an equal item is already listed,
        // or when another item already holds the same key; otherwise it is placed in sort order.
        if (null == r4 || items.contains(r4) || itemsByKey.containsKey(buildKey(r4.user.followCount, r4.user.userId))) {
            return;
        }
        place(-1, r4);
    }

    public void insert(ChatItem chatItem, int i) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // chatItem must be non-null because it is dereferenced to build the key; the index is
        // passed straight to place.
        if (!items.contains(chatItem) && !itemsByKey.containsKey(buildKey(chatItem.user.followCount, chatItem.user.userId))) {
            place(i, chatItem);
        }
    }

    // A negative index inserts the item in sort order
    public final void place(int i, ChatItem chatItem) {
        // The map is written first so both collections hold the item whichever branch runs; put
        // replaces an existing entry, so callers must check for duplicates beforehand.
        itemsByKey.put(buildKey(chatItem.user.followCount, chatItem.user.userId), chatItem);
        if (i >= 0) {
            // An index past the end appends instead of throwing, so i = 9 on a 3-item list adds at
            // position 3.
            if (i > items.size()) {
                items.add(chatItem);
            } else {
                items.add(i, chatItem);
            }
        } else {
            for (int i2 = 0; i2 < items.size(); i2++) {
                int compareTo = chatItem.compareTo(items.get(i2));
                // Only results of exactly -1 or 0 stop the scan, and the item goes before that
                // element; results 1, 1, -1 put it at index 2, and with no match it is appended.
                if (-1 == compareTo || 0 == compareTo) {
                    items.add(i2, chatItem);
                    return;
                }
            }
            items.add(chatItem);
        }
    }

    // Moves the item at the index back into its sorted position
    public boolean reposition(int i) {
        // An out-of-range index returns false before the thread check runs.
        if (i < 0 || i >= items.size()) {
            return false;
        }
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // A single item is already in order, so success is reported without any change.
        if (1 == items.size()) {
            return true;
        }
        // The item is taken out first so the scan below compares it only against the others.
        ChatItem unoteAt = items.remove(i);
        if (null == unoteAt) {
            return false;
        }
        String buildKey = buildKey(unoteAt.user.followCount, unoteAt.user.userId);
        // If the key is not in the map, the item is put back at its old index and reported as not
        // moved.
        if (!itemsByKey.containsKey(buildKey)) {
            items.add(i, unoteAt);
            return false;
        }
        // i2 starts at the old index and moves to just past the last element that compared as
        // exactly 1. It is used only when no element compares as -1 or 0: moving A in [A, B, C]
        // when A sorts after both gives i2 = 2 and [B, C, A].
        int i2 = i;
        for (int i3 = 0; i3 < items.size(); i3++) {
            // If A in [A, B, C] compares as 1 to B and -1 to C, A is reinserted at index 1, giving
            // [B, A, C].
            int compareTo = unoteAt.compareTo(items.get(i3));
            if (-1 == compareTo || 0 == compareTo) {
                items.add(i3, unoteAt);
                return true;
            }
            if (1 == compareTo) {
                i2 = i3 + 1;
            }
        }
        items.add(i2, unoteAt);
        return true;
    }

    public boolean remove(ChatItem udo) {
        if (null == udo) return false;
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        if (items.isEmpty()) return false;
        // The item is found by equals and its index handed to reposition, so the result is
        // reposition's; null, an empty list or an unlisted item return false.
        int indexOf = items.indexOf(udo);
        if (0 > indexOf) return false;
        return reposition(indexOf);
    }

    public boolean contains(int i, String str) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // Checks the map only, so the answer depends on type and id, not on object equality.
        return itemsByKey.containsKey(buildKey(i, str));
    }

    public ChatItem get(int i) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // The valid range is 0 to size - 1; anything else throws IllegalArgumentException.
        if (0 <= i && i <= items.size() - 1) {
            return items.get(i);
        }
        throw new IllegalArgumentException(StringLookup.lookup("", ""));
    }

    public ChatItem find(int i, String str) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // Returns null when no item holds that key.
        return itemsByKey.get(buildKey(i, str));
    }

    public int indexOf(ChatItem udo) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // Compares by equals and returns -1 when the item is absent.
        return items.indexOf(udo);
    }

    public ChatItem removeAt(int i) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // A bad index throws here, whereas removeEntry returns null for it.
        if (0 > i || i > items.size() - 1) {
            throw new IllegalArgumentException(StringLookup.lookup("", ""));
        }
        // The item is removed only when its key is in the map; otherwise both collections stay as
        // they are and null is returned.
        if (itemsByKey.containsKey(buildKey(items.get(i).user.followCount, items.get(i).user.userId))) {
            return removeEntry(i);
        }
        return null;
    }

    public void discard(ChatItem chatItem) {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // The item must be listed and its key present; the index passed on is that of the first
        // equal item.
        if (items.contains(chatItem) && itemsByKey.containsKey(buildKey(chatItem.user.followCount, chatItem.user.userId))) {
            removeEntry(items.indexOf(chatItem));
        }
    }

    public synchronized void clear() {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // Both collections are emptied together so they stay in step.
        items.clear();
        itemsByKey.clear();
    }

    public final ChatItem removeEntry(int i) {
        // An out-of-range index returns null; the map entry is removed using the removed item's
        // own key.
        if (0 > i || i >= items.size()) return null;
        ChatItem unoteRemove = items.remove(i);
        if (null == unoteRemove) return null;
        itemsByKey.remove(buildKey(unoteRemove.user.followCount, unoteRemove.user.userId));
        return unoteRemove;
    }

    public int size() {
        if (ChatUtils.initialized) {
            if (!ThreadGuard.isOnOwnerThread()) {
                StringLookup.lookup("", "");
                StringLookup.lookup("", "");
                Log.getStackTraceString(new Throwable());
                ThreadGuard.checkOnOwnerThread();
            }
        } else if (!ThreadGuard.isOnOwnerThread()) {
            ((ControllerView) StateHolder.getInstance().delegate).showException(new Throwable());
        }
        // Matches the map's size as long as changes go through these methods.
        return items.size();
    }
}
