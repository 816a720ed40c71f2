/*
 * Keeps, for each notification type, a list of posted notification entries and hands out
 * notification ids inside each type's configured range, so that a repeated message reuses an id
 * instead of adding one more notification. Callers ask obtainItem for an entry before posting. It
 * picks a strategy by type, and createItem and createItemWithKey look for a matching entry through
 * findIndexByKey, else take the oldest entry's id when isFull, else ask findFreeId. After posting,
 * addNotification records the entry, and removeById and cancelNotification drop entries.
 * obtainItem itself only appends nothing; it either builds a new object or, for type 2 in change
 * type 1, edits the stored one. The lists live in the shared instance, and its mutating public
 * methods are synchronized on it.
 */
package app.launch;

import android.app.NotificationManager;
import android.text.TextUtils;

import app.AppRuntime;

import util.strings.StringDecoder;

import app.debug.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationCache {

    /**
     * Shared instance, created on first call to getInstance.
     */
    public static NotificationCache instance;
    /**
     * Type to entries, in the order they were appended; since additions go to the end, index 0 is
     * the oldest entry, which the full-list paths reuse.
     */
    public Map<Integer, ArrayList<NotificationItem>> slotsByType;

    public static final String emptyValue = StringDecoder.decode("", "");

    public NotificationCache() {

        if (slotsByType == null) {
            // Types 0, 1, 2, 3, 4 and 7 get lists up front; any other type, such as 5, gets one
            // lazily from the get-or-create blocks in the methods below.
            slotsByType = new ConcurrentHashMap();
            slotsByType.put(0, new ArrayList());
            slotsByType.put(1, new ArrayList());
            slotsByType.put(2, new ArrayList());
            slotsByType.put(3, new ArrayList());
            slotsByType.put(4, new ArrayList());
            slotsByType.put(7, new ArrayList());
        }
    }

    /**
     * Synchronized on the class so concurrent first calls still create one instance.
     */
    public synchronized static NotificationCache getInstance() {
        if (instance == null) {
            instance = new NotificationCache();
        }
        return instance;
    }

    /**
     * 通过 tag 取消对应的通知
     */
    public synchronized void cancelNotification(int notifyType, String tag) {
        // An empty tag returns at once, and entries without a tag are skipped below, so empty tags
        // never cancel anything.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        ArrayList<NotificationItem> arrayList = slotsByType.get(notifyType);
        if (arrayList == null) {
            return;
        }
        // Looks up the system service named by the decoded string and casts it to
        // NotificationManager.
        NotificationManager notificationManager = (NotificationManager) AppRuntime.application.getSystemService(StringDecoder.decode("",
                ""));
        int size = arrayList.size();
        // Walks from newest to oldest, so the most recently added entry with this tag is
        // cancelled; removing at i does not shift the indexes still to visit, and the break limits
        // each call to one entry.
        for (int i = size - 1; i >= 0; i--) {
            NotificationItem notificationItem = arrayList.get(i);
            if (notificationItem == null || TextUtils.isEmpty(notificationItem.tag)) {
                continue;
            }
            if (tag.equals(notificationItem.tag)) {
                notificationManager.cancel(notificationItem.id);
                arrayList.remove(i);
                break;
            }
        }

    }

    /**
     * 创建一个新的通知对象
     */
    public final NotificationItem createItem(int notifyType, String text, ArrayList<NotificationItem> notifyList) {
        // Id choice in priority order: the id of an entry with the same text, else the oldest
        // entry's id when the list is full, else the first free id.
        boolean isFull = isFull(notifyType);
        int index = findIndexByKey(notifyType, text);
        DebugLog.getInstance().log(StringDecoder.decode("", "") + isFull + StringDecoder.decode("", "") + index);
        int notifyId;
        // index comes from the type's list in slotsByType, which obtainItem passes in as
        // notifyList, so it indexes notifyList.
        if (index != -1) {
            //覆盖老的 ID
            notifyId = notifyList.get(index).id;
        } else {
            if (isFull) {
                // A full list hands back the oldest id, so the new notification takes over the
                // oldest one; with ids [101, 102, 103] and a maximum of 3 this gives 101.
                notifyId = notifyList.get(0).id;
            } else {
                notifyId = findFreeId(notifyType);
            }
        }
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.id = notifyId;
        notificationItem.label = text;
        notificationItem.text = text;

        DebugLog.getInstance().log(StringDecoder.decode("", "") + isFull + StringDecoder.decode("", "")
                + index + StringDecoder.decode("", "")
                + notifyId + StringDecoder.decode("", "")
                + text);
        return notificationItem;
    }

    /**
     * 创建一个新的通知对象
     */
    public final NotificationItem createItemWithKey(int notifyType, String text, String key, ArrayList<NotificationItem> notifyList) {
        // Same id choice as createItem, but entries are matched by key instead of text. The old
        // entry's count is carried over, and text is set to key so the next lookup with that key
        // finds this entry.
        boolean isFull = isFull(notifyType);
        int index = findIndexByKey(notifyType, key);
        int notifyId = 0;
        int count = 0;
        NotificationItem notificationItem = new NotificationItem();
        if (index != -1) {
            //覆盖老的
            NotificationItem oldNotifyItem = notifyList.get(index);
            notifyId = oldNotifyItem.id;
            count = oldNotifyItem.count;

        } else {
            if (isFull) {
                notifyId = notifyList.get(0).id;
            } else {
                notifyId = findFreeId(notifyType);
            }
        }
        notificationItem.id = (notifyId);
        notificationItem.count = (count);
        notificationItem.label = text;
        notificationItem.extra = key;
        notificationItem.text = key;
        return notificationItem;
    }

    /**
     * Tries ids startIndex, startIndex+1, … up to maxNum of them and returns the first that no
     * entry uses; with startIndex 100, maxNum 3 and used ids {100, 102} it returns 101. It returns
     * -1 when every id is taken or maxNum is 0 or less.
     */
    public final int findFreeId(int type) {
        for (int i = 0; i < NotifyConfig.getConfig(type).getMaxNum(); i++) {
            int index = NotifyConfig.getConfig(type).getStartIndex() + i;
            ArrayList<NotificationItem> notifyList = slotsByType.get(type);
            if (notifyList == null) {
                notifyList = new ArrayList<>();
                slotsByType.put(type, notifyList);
            }
            boolean isFreeId = true;
            int size = notifyList.size();
            for (int j = 0; j < size; j++) {
                if (index == notifyList.get(j).id) {
                    isFreeId = false;
                    break;
                }
            }
            if (isFreeId) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 查找消息在列表中的下标
     */
    public final int findIndexByKey(int notifyType, String text) {
        // Empty text and emptyValue never match, so blank messages always fall through to the
        // oldest or a free id.
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, emptyValue)) {
            return -1;
        }
        ArrayList<NotificationItem> arrayList = slotsByType.get(notifyType);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            slotsByType.put(notifyType, arrayList);
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            NotificationItem notificationItem = arrayList.get(i);
            if (notificationItem == null) {
                continue;
            }
            if (TextUtils.equals(text, notificationItem.text)) {
                int id = notificationItem.id;
                // Entries are only matched when their id lies between startIndex and getMaxValue
                // inclusive, so an id outside the type's current range is not reused.
                boolean inRightRange = id >= NotifyConfig.getConfig(notifyType).getStartIndex() && id <= NotifyConfig.getConfig(notifyType).getMaxValue();
                if (inRightRange) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取可复用或新建的通知对象
     */
    public synchronized NotificationItem obtainItem(int notifyType, String text, String key) {
        if (TextUtils.isEmpty(text)) {
            // Blank text is stored as emptyValue, which findIndexByKey refuses to match.
            text = emptyValue;
        }
        ArrayList<NotificationItem> notifyList = slotsByType.get(notifyType);
        if (notifyList == null) {
            notifyList = new ArrayList<>();
            slotsByType.put(notifyType, notifyList);
        }
        // Type 2 depends on NotifyConfig.getChangeType: 0 matches by text like the default path; 1
        // keeps a single entry (the first stored one, edited in place, or a new one with id 3002
        // when the list is empty); any other value returns a bare entry with id 0.
        if (notifyType == 2) {
            int changeType = NotifyConfig.getChangeType();
            NotificationItem notificationItem;
            if (changeType == 0) {
                notificationItem = createItem(notifyType, text, notifyList);
            } else if (changeType == 1) {
                if (notifyList.size() > 0) {
                    // This is the stored object itself, so the new label and text are in the list
                    // at once.
                    notificationItem = notifyList.get(0);
                    notificationItem.label = text;
                    notificationItem.text = text;
                } else {
                    notificationItem = new NotificationItem();
                    notificationItem.id = 3002;
                    notificationItem.label = text;
                    notificationItem.text = text;
                }
            } else {
                notificationItem = new NotificationItem();
            }
            return notificationItem;
        }
        if (notifyType == 1) {
            // Type 1 never matches by text: it takes the oldest id when full, else a free id.
            int notifyId = isFull(notifyType) ? notifyList.get(0).id : findFreeId(notifyType);
            NotificationItem notificationItem = new NotificationItem();
            notificationItem.id = notifyId;
            notificationItem.label = text;
            notificationItem.text = text;
            return notificationItem;
        }
        if (notifyType == 4) {
            // Type 4 groups messages by key.
            return createItemWithKey(notifyType, text, key, notifyList);
        }
        if (notifyType == 5) {
            // Type 5 picks ids like type 1 and also keeps key in extra.
            int notifyId = isFull(notifyType) ? notifyList.get(0).id : findFreeId(notifyType);
            NotificationItem notificationItem = new NotificationItem();
            notificationItem.id = notifyId;
            notificationItem.label = text;
            notificationItem.text = text;
            notificationItem.extra = key;
            return notificationItem;
        }
        // Other types, including 0, 3 and 7, match by text through createItem.
        return createItem(notifyType, text, notifyList);
    }

    /**
     * Full when the list holds at least maxNum entries; as a side effect it creates an empty list
     * for a type not seen before.
     */
    public final boolean isFull(int notifyType) {
        ArrayList<NotificationItem> arrayList = slotsByType.get(notifyType);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            slotsByType.put(notifyType, arrayList);
        }
        return arrayList.size() >= NotifyConfig.getConfig(notifyType).getMaxNum();
    }

    public synchronized void removeById(int type, int id) {
        DebugLog.getInstance().log(StringDecoder.decode("", "") + id);
        ArrayList<NotificationItem> notifyList = slotsByType.get(type);
        if (notifyList == null) {
            notifyList = new ArrayList<>();
            slotsByType.put(type, notifyList);
        }
        // A probe holding only the id is enough, because NotificationItem compares ids;
        // ArrayList.remove(Object) drops only the first entry with that id.
        NotificationItem notificationItem = new NotificationItem(id);

        notifyList.remove(notificationItem);
    }

    public synchronized void addNotification(int type, String key, int id, String subscriptNum, String lastMsg, String activityId, String importance) {
        ArrayList<NotificationItem> arrayList = slotsByType.get(type);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            slotsByType.put(type, arrayList);
        }
        // Field mapping: key goes to text (what findIndexByKey matches), subscriptNum to label,
        // lastMsg to extra, importance to tag (what cancelNotification matches), and count starts
        // at 1.
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.id = (id);
        notificationItem.text = (key);
        notificationItem.extra = (lastMsg);
        notificationItem.label = (subscriptNum);
        notificationItem.tag = (importance);
        notificationItem.count = (1);
        if (type == 2) {
            int changeType = NotifyConfig.getChangeType();
            if (changeType == 0) {
                replaceItem(type, arrayList, notificationItem);
            } else if (changeType == 1) {
                // First post stores the entry with its activityId. Later posts only put a new
                // activityId at the front of the stored entry's messages, newest first, and the
                // new entry is not kept.
                if (arrayList.size() <= 0) {
                    notificationItem.messages.add(activityId);
                    arrayList.add(notificationItem);
                } else {
                    NotificationItem reallyNotificationItem = arrayList.get(0);
                    if (!reallyNotificationItem.messages.contains(activityId)) {
                        reallyNotificationItem.messages.add(0, activityId);
                    }
                }
            }
        } else if (type == 1) {
            // Types 1 and 5 only append while below maxNum; once full, the entry is not recorded
            // and the list keeps its existing entries.
            if (arrayList.size() < NotifyConfig.getConfig(type).getMaxNum()) {
                arrayList.add(notificationItem);
            }
        } else if (type == 4) {
            // An entry with the same id is replaced, and its count becomes the old count plus one
            // (2 becomes 3). Removing and re-appending moves it to the end, so index 0 stays the
            // oldest.
            if (arrayList.contains(notificationItem)) {
                int index = arrayList.indexOf(notificationItem);
                if (index >= 0) {
                    NotificationItem oldNotifyItem = arrayList.get(index);
                    notificationItem.count = (oldNotifyItem.count + 1);
                }
                arrayList.remove(notificationItem);
            }
            if (arrayList.size() < NotifyConfig.getConfig(type).getMaxNum()) {
                arrayList.add(notificationItem);
            }
        } else if (type == 5) {
            if (arrayList.size() < NotifyConfig.getConfig(type).getMaxNum()) {
                arrayList.add(notificationItem);
            }
        } else {
            // All other types, and type 2 with change type 0, replace by id.
            replaceItem(type, arrayList, notificationItem);
        }
    }

    /**
     * Drops the entry with the same id, then appends the new one if there is room; the move to the
     * end keeps the oldest entry at index 0.
     */
    public final void replaceItem(int type, ArrayList<NotificationItem> notifyList, NotificationItem item) {
        if (notifyList.contains(item)) {
            notifyList.remove(item);
        }
        if (notifyList.size() < NotifyConfig.getConfig(type).getMaxNum()) {
            notifyList.add(item);
        }
    }

    /**
     * Equality and hash use only id, so list lookups treat entries with the same id as one
     * notification whatever their text.
     */
    public static class NotificationItem {
        public int id;
        public int count = 0;
        public String text;
        public String label;
        public String extra;
        public String tag;
        /**
         * Activity ids, newest first, collected by type 2 in change type 1.
         */
        public List<String> messages = new ArrayList<>();

        public NotificationItem() {

        }

        public NotificationItem(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && NotificationItem.class == object.getClass()) {
                NotificationItem that = (NotificationItem) object;
                return this.id == that.id;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return id;
        }
    }


}
