package com.hl.homepage.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.cache4.DataCache;
import app.country.data.RetryCounter;
import app.rendabex.user.DoubleBuffer;
import chat.ui2.PkResult;
import feed.FeedItem;
import homedata.HomeDataPreloader;
import live.room.GameItem;
import live.room.LiveRoomBean;

/**
 * 首页数据管理：按数据类型（首页卡片 / 直播间列表）和列表 key 保存卡片列表（{@link DataSource2}），
 * 并在列表改动后通知注册在该 key 下的监听者（适配器）。
 * 调用者以多个名字取同一个单例（Holder / SingletonHolder / InstanceHolder / HomePageDataHolder / Companion），
 * 以多个名字读同一份列表（getDataList / getItems / getList / getFeedList ...），这里都指向同一份数据。
 */
public class HomePageDataMgr {

    public enum DataType {
        HOME_PAGE,
        LIVE_ROOM
    }

    /**
     * 列表改动的通知（app.ui7.HomePageApi 按列表 key 登记它们并调用 onChanged）：
     * 实现者以 DataChangeListener / DataListener 之名实现它，覆写其中自己的那个方法名。
     */
    public interface OnDataChangedListener {
        default void onChanged() {
            onDataChanged();
            notifyDataChanged();
            onDataUpdated();
            refresh();
            refreshSelection();
        }

        default void onDataChanged() {
        }

        default void notifyDataChanged() {
        }

        default void onDataUpdated() {
        }

        default void refresh() {
        }

        default void refreshSelection() {
        }
    }

    public interface DataChangeListener extends OnDataChangedListener {
    }

    public interface DataListener extends OnDataChangedListener {
    }

    // 类初始化时读的静态值（调用者只读不写）
    public static int flags;
    public static int initState;
    public static int version;
    public static int dataVersion;
    public static int PAGE_ID;
    public static int pageSize;
    public static int limit;
    public static int pageVersion;
    public static int initFlag;
    public static int moduleId;
    public static int initToken;
    public static int state;
    public static int mode;
    public static int initMarker;
    public static int currentType;
    public static int count;
    public static int defaultPage;
    public static int STATIC_FLAG;
    public static int MODE;
    public static int room;
    public static int pageIndex;
    public static int defaultType;
    public static int TYPE_DEFAULT;

    /** 首页卡片列表，按 key。 */
    public final HashMap<String, DataSource2> homePageSources = new HashMap<>();
    /** 直播间（上下滑）列表，按 key。 */
    public final HashMap<String, DataSource2> liveRoomSources = new HashMap<>();
    /** 首页卡片列表的另一个名字：跳过的房间从两种列表里都删掉（RoomLoadCallback）。 */
    public final HashMap<String, DataSource2> backupSources = homePageSources;
    public final HashMap<String, DataSource2> dataMap = homePageSources;
    public final HashMap<String, DataSource2> sources = homePageSources;
    public final HashMap<String, DataSource2> dataSources = liveRoomSources;

    /** 每个列表 key 的监听者。 */
    public final HashMap<String, List<OnDataChangedListener>> listeners = new HashMap<>();
    /** 每个列表 key 的当前位置（页码 / 房间位置）。 */
    public final PageCache pageMap = new PageCache();
    public final PageCache pageCache = pageMap;
    /**
     * The next page of each list key: the one map the pages share, since a refresh sets page 1 with setPageIndex, the
     * parser advances it with getPageCount/setPageCount (or setPage) and the load-more reads it with nextPage,
     * getNextPage or getPageCursor.
     */
    public final HashMap<String, Integer> pageCounts = pageMap;
    /** 每个列表 key 的状态（加载中、已加载、区域类型...）。 */
    public final HashMap<String, Integer> stateMap = new HashMap<>();
    /** 每个列表 key 的失败重试次数。 */
    public final HashMap<String, RetryCounter> retryMap = new HashMap<>();
    /** 按性别的数据缓存。 */
    public final HashMap<Integer, DataCache> genderCaches = new HashMap<>();

    // 调用者以这些名字删掉某 key 的列表与状态（release 的各部分）
    public final HashMap<String, DataSource2> listCache = homePageSources;
    public final HashMap<String, DataSource2> extraCache = liveRoomSources;
    public final HashMap<String, DataSource2> listMap = homePageSources;
    public final HashMap<String, DataSource2> pageDataMap = homePageSources;
    public final HashMap<String, DataSource2> pageExtraMap = liveRoomSources;
    public final HashMap<String, DataSource2> pageItems = homePageSources;
    public final HashMap<String, DataSource2> itemCache = homePageSources;
    public final HashMap<String, DataSource2> dataCache = homePageSources;
    public final HashMap<String, DataSource2> requestCache = liveRoomSources;
    public final HashMap<String, DataSource2> primaryCache = homePageSources;
    public final HashMap<String, DataSource2> secondaryCache = liveRoomSources;
    public final HashMap<String, DataSource2> requestMap = homePageSources;
    public final HashMap<String, DataSource2> resultMap = liveRoomSources;
    public final HashMap<String, Integer> states = stateMap;
    public final HashMap<String, Integer> pageStates = stateMap;
    public final HashMap<String, Integer> loadStates = stateMap;
    public final HashMap<String, Integer> tabTimerMap = stateMap;
    public final HashMap<String, Integer> itemIndex = pageMap;
    public final HashMap<String, Integer> lastUpdateMap = pageCounts;
    public final HashMap<String, Integer> pageTimes = pageCounts;

    // 加载状态
    public boolean requesting;
    public boolean loading;
    public boolean loaded;
    public boolean dirty;
    public boolean needsRefresh;
    public boolean needsFollowRefresh;
    public boolean mergeRefresh;
    public boolean carryState;
    public boolean preloadEnabled;

    /** The home page's data asked for at start-up, one preloader per region. */
    public final HashMap<String, HomeDataPreloader> preloaders = new HashMap<>();

    public synchronized HomeDataPreloader getPreloader(String region) {
        String key = region == null ? "" : region;
        HomeDataPreloader preloader = preloaders.get(key);
        if (preloader == null) {
            preloader = new HomeDataPreloader(key);
            preloaders.put(key, preloader);
        }
        return preloader;
    }
    public boolean tagCacheLoaded;
    public String tagCache;
    public String featureTip;
    public String tabIndex;
    public int feedType;

    /** 不发通知的 key（beginBatch 到 commitBatch 之间）。 */
    public final HashSet<String> batchKeys = new HashSet<>();

    /** 按列表 key 的位置表。 */
    public static class PageCache extends HashMap<String, Integer> {
        public int getPageIndex(String key) {
            Integer index = get(key);
            return index == null ? 0 : index;
        }
    }
    /** 每个列表 key 的附加对象与计数。 */
    public final HashMap<String, Object> itemMap = new HashMap<>();
    public final HashMap<String, Object> extraParamsMap = itemMap;
    public final HashMap<String, Integer> countMap = new HashMap<>();

    public static final HomePageDataMgr instance = Holder.INSTANCE;

    public static final class Holder {
        public static final HomePageDataMgr INSTANCE = new HomePageDataMgr();
        public static final HomePageDataMgr instance = INSTANCE;
        public static final HomePageDataMgr store = INSTANCE;
    }

    public static final class SingletonHolder {
        public static final HomePageDataMgr INSTANCE = Holder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final HomePageDataMgr INSTANCE = Holder.INSTANCE;
        public static final HomePageDataMgr instance = INSTANCE;
    }

    public static final class HomePageDataHolder {
        public static final HomePageDataMgr INSTANCE = Holder.INSTANCE;
        public static final HomePageDataMgr instance = INSTANCE;
        public static final HomePageDataMgr dataManager = INSTANCE;
    }

    public static final class Companion {
        public static final HomePageDataMgr INSTANCE = Holder.INSTANCE;
        public static final HomePageDataMgr instance = INSTANCE;
        public static final HomePageDataMgr manager = INSTANCE;

        public static HomePageDataMgr getInstance() {
            return INSTANCE;
        }
    }

    public static HomePageDataMgr getInstance() {
        return Holder.INSTANCE;
    }

    /** 两段合成一个列表 key。 */
    public static String buildKey(Object first, Object second) {
        return String.valueOf(first) + "_" + String.valueOf(second);
    }

    /** 新建一张卡片：种类写进读者用的每个名字，房间列表在各名字下是同一个。 */
    public static FeedItem newCard(int type, Object payload) {
        FeedItem item = new FeedItem();
        item.type = type;
        item.itemType = type;
        item.cardType = type;
        item.layoutType = type;
        item.viewType = type;
        item.displayType = type;
        item.payload = payload;
        item.data = payload;
        item.extra = payload;
        item.content = payload;
        return item;
    }

    public HashMap<String, DataSource2> sourcesOf(DataType type) {
        return type == DataType.LIVE_ROOM ? liveRoomSources : homePageSources;
    }

    public DataSource2 getSource(DataType type, String key) {
        HashMap<String, DataSource2> map = sourcesOf(type);
        synchronized (map) {
            DataSource2 source = map.get(key);
            if (source == null) {
                source = new DataSourceImpl(key);
                map.put(key, source);
            }
            return source;
        }
    }

    /** 某类型某 key 的卡片列表（没有时建一个空的）。 */
    @SuppressWarnings("unchecked")
    public ArrayList<FeedItem> getDataList(DataType type, String key) {
        return (ArrayList<FeedItem>) getSource(type, key).getData();
    }

    public ArrayList<FeedItem> getItems(DataType type, String key) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getList(DataType type, String key) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getFeedList(DataType type, String key) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getData(DataType type, String key) {
        return getDataList(type, key);
    }

    /** 列表中第 index 个房间，按首页横幅读取的形式（LiveRoomBean）；没有则为 null。 */
    public LiveRoomBean getData(DataType type, String key, int index) {
        return LiveRoomBean.from(getItem(type, key, index));
    }

    public ArrayList<FeedItem> getCardList(DataType type, String key) {
        return getDataList(type, key);
    }

    public int getCount(DataType type, String key) {
        return getDataList(type, key).size();
    }

    public int getItemCount(DataType type, String key) {
        return getCount(type, key);
    }

    /** 在列表末尾加一张卡片并通知。 */
    public void addItem(DataType type, String key, FeedItem item) {
        if (item == null) {
            return;
        }
        getDataList(type, key).add(item);
        notifyChanged(key);
    }

    /** 列表中第一张该种类卡片的位置，没有时 -1。 */
    public int indexOfType(String key, int cardType) {
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        for (int i = 0; i < list.size(); i++) {
            FeedItem item = list.get(i);
            if (item != null && item.type == cardType) {
                return i;
            }
        }
        return -1;
    }

    /** 列表中按顺序数的第 index 个房间。 */
    public GameItem getItem(DataType type, String key, int index) {
        if (index < 0) {
            return null;
        }
        int n = index;
        for (FeedItem item : getDataList(type, key)) {
            if (item == null) {
                continue;
            }
            if (n < item.rooms.size()) {
                return item.rooms.get(n);
            }
            n -= item.rooms.size();
        }
        return null;
    }

    /** 清空某 key 的列表（两种类型）并通知。 */
    public void clearKey(String key) {
        clearData(key);
    }

    public void clearData(String key) {
        for (DataType type : DataType.values()) {
            DataSource2 source;
            HashMap<String, DataSource2> map = sourcesOf(type);
            synchronized (map) {
                source = map.get(key);
            }
            if (source != null) {
                source.clear();
            }
        }
        itemMap.remove(key);
        countMap.remove(key);
        notifyChanged(key);
    }

    public void clearData(int key) {
        clearData(String.valueOf(key));
    }

    public void clearData(DataType type, String key) {
        DataSource2 source = sourcesOf(type).get(key);
        if (source != null) {
            source.clear();
        }
        notifyChanged(key);
    }

    public void setPageIndex(String key, int index) {
        pageMap.put(key, index);
    }

    public int getPageIndex(String key) {
        Integer index = pageMap.get(key);
        return index == null ? 0 : index;
    }

    public void addListener(String key, OnDataChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<OnDataChangedListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void removeListener(String key, OnDataChangedListener listener) {
        synchronized (listeners) {
            List<OnDataChangedListener> list = listeners.get(key);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public void removeObserver(OnDataChangedListener listener) {
        synchronized (listeners) {
            for (List<OnDataChangedListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    /** 通知某 key 的监听者列表已改动。 */
    public void notifyChanged(String key) {
        synchronized (batchKeys) {
            if (batchKeys.contains(key)) {
                return;
            }
        }
        List<OnDataChangedListener> copy;
        synchronized (listeners) {
            List<OnDataChangedListener> list = listeners.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (OnDataChangedListener listener : copy) {
            listener.onChanged();
        }
    }

    // ---- 列表的各种读法 ----

    /** 数据列表：type 为 LIVE_ROOM 时是直播间列表，否则是首页卡片列表。 */
    public ArrayList<FeedItem> getCards(DataType type, String key) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getTabData(DataType type, String key) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getHomePageData(DataType type, String key) {
        return getDataList(type, key);
    }

    /**
     * 交给 orderer 排序后的列表。排序类（TopicOrderer / FeedListReorderer）在它们自己的区域里，
     * 这里交回列表本身的顺序。
     */
    public ArrayList<FeedItem> getItemsOfType(DataType type, String key, Class<?> orderer) {
        return getDataList(type, key);
    }

    public ArrayList<FeedItem> getItemsFiltered(DataType type, String key, Class<?> orderer) {
        return getItemsOfType(type, key, orderer);
    }

    public ArrayList<FeedItem> getReorderedDataList(DataType type, String key, Class<?> orderer) {
        return getItemsOfType(type, key, orderer);
    }

    public ArrayList<FeedItem> getOrderedList(DataType type, String key, Class<?> orderer) {
        return getItemsOfType(type, key, orderer);
    }

    public ArrayList<FeedItem> getCachedData(String key) {
        return getDataList(DataType.HOME_PAGE, key);
    }

    /** 首页列表的卡片数。 */
    public int getItemCount(String key) {
        return getDataList(DataType.HOME_PAGE, key).size();
    }

    public int getDataCount(String key) {
        return getItemCount(key);
    }

    public int countItems(String key) {
        return getItemCount(key);
    }

    public int countOf(String key) {
        return getItemCount(key);
    }

    /** 直播间列表中的房间数。 */
    public int roomCount(String key) {
        int n = 0;
        for (FeedItem item : getDataList(DataType.LIVE_ROOM, key)) {
            if (item != null) {
                n += item.rooms.size();
            }
        }
        return n;
    }

    public GameItem getBag(DataType type, String key, int index) {
        return getItem(type, key, index);
    }

    public GameItem loadRoomAt(DataType type, String key, int index) {
        return getItem(type, key, index);
    }

    public GameItem loadRoom(DataType type, String key, int index, int page) {
        return getItem(type, key, index);
    }

    /** 房间在列表中（按房间数）的位置，没有时 -1。 */
    public int indexOf(DataType type, String key, String roomKey) {
        if (roomKey == null) {
            return -1;
        }
        int n = 0;
        for (FeedItem item : getDataList(type, key)) {
            if (item == null) {
                continue;
            }
            for (GameItem room : item.rooms) {
                if (room != null && roomKey.equals(room.gameKey)) {
                    return n;
                }
                n++;
            }
        }
        return -1;
    }

    public int findItemIndex(DataType type, String key, String roomKey) {
        return indexOf(type, key, roomKey);
    }

    public int indexOf(String key, GameItem room) {
        return indexOfBag(DataType.LIVE_ROOM, key, room);
    }

    public int indexOfBag(DataType type, String key, GameItem room) {
        return room == null ? -1 : indexOf(type, key, room.gameKey);
    }

    /** 列表中第一张该种类卡片的位置，没有时 -1。 */
    public int findPosition(String key, int cardType) {
        return indexOfType(key, cardType);
    }

    public int findIndex(String key, int cardType) {
        return indexOfType(key, cardType);
    }

    // ---- 加卡片 ----

    /** 加一个房间（种类 1 的卡片；列表里已有的房间不再加）。 */
    public void addItem(DataType type, String key, GameItem room) {
        addRoomInfo(type, key, room);
    }

    public void addItem(String key, GameItem room) {
        addRoomInfo(DataType.HOME_PAGE, key, room);
    }

    public void addItem(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    public void put(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    public void addFeed(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    public void addUser(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    public void addLive(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    public void addAudioRoom(String key, FeedItem item) {
        addItem(DataType.HOME_PAGE, key, item);
    }

    /** 加一张状态卡片（种类 1067，世界页的 TaskStatusCard 读它的对象）。 */
    public void addValue(String key, Object payload) {
        addItem(DataType.HOME_PAGE, key, newCard(1067, payload));
    }

    public void addCountry(String key, Object country) {
        addEntry(key, country, 0);
    }

    /** 加一张房间卡片（种类 1）；列表里已有的房间不再加。 */
    public void addRoomInfo(DataType type, String key, GameItem room) {
        if (room == null) {
            return;
        }
        DataSource2 source = getSource(type, key);
        if (room.gameKey != null && !source.addId(room.gameKey)) {
            return;
        }
        FeedItem item = newCard(1, room);
        item.rooms.add(room);
        addItem(type, key, item);
    }

    public void addBag(DataType type, String key, GameItem room) {
        addRoomInfo(type, key, room);
    }

    public void putBag(DataType type, String key, GameItem room) {
        addRoomInfo(type, key, room);
    }

    public void putGameItem(String key, GameItem room) {
        addRoomInfo(DataType.HOME_PAGE, key, room);
    }

    /** 加一场 pk（种类 5 的卡片：领先的一方在前的两个房间，pk 结果作卡片的对象，按卡片读的 DoubleBuffer 交出）。 */
    public void addMatch(DataType type, String key, GameItem first, GameItem second, PkResult match) {
        DoubleBuffer result = new DoubleBuffer();
        result.leftIndex = match.leftScore;
        result.rightIndex = match.rightScore;
        result.mode = match.status;
        result.hint = match.winnerId;
        result.leftItems = match.leftUsers;
        result.rightItems = match.rightUsers;
        FeedItem item = newCard(5, result);
        item.rooms.add(first);
        item.rooms.add(second);
        addItem(type, key, item);
    }

    /** 把房间放到列表里：已有时交回它的位置，否则加在末尾（atFront 时加在最前）并交回位置。 */
    public int insertBag(DataType type, String key, GameItem room, boolean atFront) {
        int index = indexOfBag(type, key, room);
        if (index >= 0 || room == null) {
            return index;
        }
        getSource(type, key).addId(room.gameKey);
        FeedItem item = newCard(1, room);
        item.rooms.add(room);
        if (atFront) {
            getDataList(type, key).add(0, item);
        } else {
            getDataList(type, key).add(item);
        }
        notifyChanged(key);
        return indexOfBag(type, key, room);
    }

    /** 用一组房间替换列表（每个房间一张卡片）。 */
    public void saveList(String key, ArrayList<GameItem> rooms) {
        DataSource2 source = getSource(DataType.HOME_PAGE, key);
        source.clear();
        if (rooms != null) {
            for (GameItem room : rooms) {
                if (room != null) {
                    source.addId(room.gameKey);
                    FeedItem item = newCard(1, room);
                    item.rooms.add(room);
                    getDataList(DataType.HOME_PAGE, key).add(item);
                }
            }
        }
        notifyChanged(key);
    }

    public void putTabData(String key, ArrayList<GameItem> rooms) {
        saveList(key, rooms);
    }

    /** 在 position 处插一张卡片（超出时加在末尾）。 */
    public boolean insertCard(String key, FeedItem item, int position) {
        if (item == null) {
            return false;
        }
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        if (position < 0 || position > list.size()) {
            list.add(item);
        } else {
            list.add(position, item);
        }
        notifyChanged(key);
        return true;
    }

    /** 运营卡片（种类 1046）。 */
    public boolean insertOperation(String key, Object operation, int position) {
        return operation != null && insertCard(key, newCard(1046, operation), position);
    }

    /** 单条运营横幅（种类 1061）。 */
    public void insertBannerItem(String key, Object bannerItem, int position) {
        insertCard(key, newCard(1061, bannerItem), position);
    }

    /** 运营横幅组（种类 1062）。 */
    public void insertBanner(String key, Object banner, int position) {
        insertCard(key, newCard(1062, banner), position);
    }

    /** 推荐卡片（种类 1069）。 */
    public void insertFond(String key, Object fond, int position) {
        insertCard(key, newCard(1069, fond), position);
    }

    // ---- 顶部横幅（种类 1020）----

    /** 设置列表顶部的横幅：已有时换掉它的数据，否则放在最前。 */
    public void putBanner(String key, Object banner) {
        int index = indexOfType(key, 1020);
        if (index >= 0) {
            FeedItem item = getDataList(DataType.HOME_PAGE, key).get(index);
            item.payload = banner;
            item.data = banner;
            notifyChanged(key);
        } else {
            insertCard(key, newCard(1020, banner), 0);
        }
    }

    public void setBannerData(String key, Object banner) {
        putBanner(key, banner);
    }

    public void put(String key, Object banner) {
        putBanner(key, banner);
    }

    public void saveBanner(String key, Object banner) {
        putBanner(key, banner);
    }

    /** 去掉列表中的顶部横幅。 */
    public void removeBanner(String key) {
        removeType(key, 1020);
    }

    public void clearBanner(String key) {
        removeBanner(key);
    }

    public void clearBannerData(String key) {
        removeBanner(key);
    }

    /** 去掉列表中某种类的卡片。 */
    public void removeType(String key, int cardType) {
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            FeedItem item = list.get(i);
            if (item != null && item.type == cardType) {
                list.remove(i);
                changed = true;
            }
        }
        if (changed) {
            notifyChanged(key);
        }
    }

    /** 去掉置顶的卡片。 */
    public void clearPinned(String key) {
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        for (int i = list.size() - 1; i >= 0; i--) {
            FeedItem item = list.get(i);
            if (item != null && item.pinned) {
                list.remove(i);
            }
        }
        notifyChanged(key);
    }

    /** 去掉活动卡片（带对象而不带房间的卡片）。 */
    public void removeActivityItems(String key) {
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        for (int i = list.size() - 1; i >= 0; i--) {
            FeedItem item = list.get(i);
            if (item != null && item.rooms.isEmpty() && item.payload != null) {
                list.remove(i);
            }
        }
        notifyChanged(key);
    }

    /** 只留第一页的卡片（pageSize 不大于 0 时不裁）。 */
    public void trimList(String key) {
        ArrayList<FeedItem> list = getDataList(DataType.HOME_PAGE, key);
        if (pageSize > 0 && list.size() > pageSize) {
            list.subList(pageSize, list.size()).clear();
            notifyChanged(key);
        }
    }

    /** 去掉某房间（两种列表）。 */
    public void removeItem(String key, String roomKey) {
        for (DataType type : DataType.values()) {
            ArrayList<FeedItem> list = getDataList(type, key);
            for (int i = list.size() - 1; i >= 0; i--) {
                FeedItem item = list.get(i);
                if (item == null) {
                    continue;
                }
                for (int r = item.rooms.size() - 1; r >= 0; r--) {
                    GameItem room = item.rooms.get(r);
                    if (room != null && roomKey != null && roomKey.equals(room.gameKey)) {
                        item.rooms.remove(r);
                    }
                }
                if (item.type == 1 && item.rooms.isEmpty()) {
                    list.remove(i);
                }
            }
            getSource(type, key).removeId(roomKey);
        }
        notifyChanged(key);
    }

    public void removeCachedItem(String key, String roomKey) {
        removeItem(key, roomKey);
    }

    public void removeCachedData(String key, String roomKey) {
        removeItem(key, roomKey);
    }

    public void removeListData(String key, String roomKey) {
        removeItem(key, roomKey);
    }

    // ---- 清空 ----

    public void clearList(String key) {
        clearData(key);
    }

    public void clearItems(String key) {
        clearData(key);
    }

    public void clearCached(String key) {
        clearData(key);
    }

    public void clearCache(String key) {
        clearData(key);
    }

    public void clearCachedOfType(DataType type, String key) {
        clearData(type, key);
    }

    public void clearPage(String key) {
        clearData(key);
    }

    public void clearPageData(String key) {
        clearData(key);
    }

    public void clearTabs(String key) {
        clearData(key);
    }

    public void clearExtras(String key) {
        clearData(key);
    }

    public void clearCountries(String key) {
        clearData(key);
    }

    public void clearGroup(String key) {
        clearData(key);
    }

    public void clearModule(String key) {
        clearData(key);
    }

    public void clearPkData(String key) {
        clearData(key);
    }

    public void clearBags(String key) {
        clearData(key);
    }

    public void clearRequest(String key) {
        clearData(key);
    }

    public void clear(String key) {
        clearData(key);
    }

    public void resetList(String key) {
        clearData(key);
    }

    public void removeData(String key) {
        release(key);
    }

    public void removeKey(String key) {
        release(key);
    }

    public void remove(String key) {
        release(key);
    }

    public void removeCategory(String key) {
        release(key);
    }

    public void releaseTab(String key) {
        release(key);
    }

    public void removeTabData(String key) {
        release(key);
    }

    public void deleteTabLiveStep(String key) {
        release(key);
    }

    public void notifyCleared(String key) {
        notifyChanged(key);
    }

    public void notifyRemoved(String key) {
        notifyChanged(key);
    }

    /** 不再用某 key：去掉它的列表、位置、页数与状态。 */
    public void release(String key) {
        clearData(key);
        synchronized (homePageSources) {
            homePageSources.remove(key);
        }
        synchronized (liveRoomSources) {
            liveRoomSources.remove(key);
        }
        pageMap.remove(key);
        pageCounts.remove(key);
        stateMap.remove(key);
        retryMap.remove(key);
    }

    // ---- 批量改动与通知 ----

    public void beginBatch(String key) {
        synchronized (batchKeys) {
            batchKeys.add(key);
        }
    }

    public void beginUpdate(String key) {
        beginBatch(key);
    }

    public void commitBatch(String key) {
        synchronized (batchKeys) {
            batchKeys.remove(key);
        }
        notifyChanged(key);
    }

    public void commitData(String key) {
        commitBatch(key);
    }

    public void endGroup(String key) {
        commitBatch(key);
    }

    public void finishPkList(String key) {
        commitBatch(key);
    }

    public void finishModule(String key) {
        commitBatch(key);
    }

    public void refresh(String key) {
        notifyChanged(key);
    }

    public void refreshStatus(String key) {
        notifyChanged(key);
    }

    public void refreshCardList(String key) {
        notifyChanged(key);
    }

    public void markModuleUpdated(String key) {
        notifyChanged(key);
    }

    public void updateList(String key, String value) {
        notifyChanged(key);
    }

    public void updateCache(String key, String value) {
        notifyChanged(key);
    }

    public void updateField(String key, String value) {
        notifyChanged(key);
    }

    public void saveData(String key, String value) {
        notifyChanged(key);
    }

    /** Drops the room whose key is value from the list (the PK-video tab's twin of removeCachedData). */
    public void updateTitle(String key, String value) {
        removeItem(key, value);
    }

    public void updateSubtitle(String key, String value) {
        removeItem(key, value);
    }

    // ---- 位置、页数、状态 ----

    public int getIndex(String key) {
        return getPageIndex(key);
    }

    public int getPage(String key) {
        return getPageIndex(key);
    }

    public void setPage(String key, int page) {
        setPageIndex(key, page);
    }

    public void markPageChanged(String key, int page) {
        setPageIndex(key, page);
    }

    /** 已加载的页数。 */
    public int getCount(String key) {
        Integer count = pageCounts.get(key);
        return count == null ? 0 : count;
    }

    public void setCount(String key, int count) {
        pageCounts.put(key, count);
    }

    public int getPageCount(String key) {
        return getCount(key);
    }

    public void setPageCount(String key, int count) {
        setCount(key, count);
    }

    /** 下一页的页码（已加载的页数）。 */
    public int getNextPage(String key) {
        return getCount(key);
    }

    public int nextPage(String key) {
        return getCount(key);
    }

    public int getLoadParam(String key) {
        return getCount(key);
    }

    public int getKey(String key) {
        return getCount(key);
    }

    /** 从第一页重新加载。 */
    public void resetPage(String key) {
        pageCounts.remove(key);
        pageMap.remove(key);
    }

    public void initCategory(String key) {
        resetPage(key);
    }

    public int getPageState(String key) {
        Integer state = stateMap.get(key);
        return state == null ? 0 : state;
    }

    public void setPageState(String key, int state) {
        stateMap.put(key, state);
    }

    public void setStatus(String key, int state) {
        setPageIndex(key, state);
    }

    public void setTabState(String key, int state) {
        setPageIndex(key, state);
    }

    public void setZoneType(String key, int state) {
        setPageState(key, state);
    }

    public void setLoadType(String key, int state) {
        setPageIndex(key, state);
    }

    public void markLoading(String key, int state) {
        setPageIndex(key, state);
    }

    public void markMode(String key, int state) {
        setPageIndex(key, state);
    }

    public void markLoaded(String key) {
        setPageState(key, 0);
    }

    public void clearProcessingOnly(String key) {
        if (getPageState(key) != 0) {
            stateMap.remove(key);
        }
    }

    public int getPageType(String key) {
        return getPageState(key);
    }

    public int getSessionId(String key) {
        return getPageIndex(key);
    }

    public void putRetry(String key, RetryCounter counter) {
        retryMap.put(key, counter);
        addValue(key, counter);
    }

    public void registerRetry(String key, RetryCounter counter) {
        putRetry(key, counter);
    }

    // ---- 按性别的缓存 ----

    public DataCache cacheFor(int gender) {
        synchronized (genderCaches) {
            DataCache cache = genderCaches.get(gender);
            if (cache == null || cache.isExpired()) {
                cache = new DataCache();
                genderCaches.put(gender, cache);
            }
            return cache;
        }
    }

    public DataCache getHolder(int gender) {
        return cacheFor(gender);
    }

    public DataCache getCache(int gender) {
        return cacheFor(gender);
    }

    /** 该性别的缓存（可能已过期：调用者以 isExpired 判断是否刷新）。 */
    public DataCache getSessionState(int gender) {
        synchronized (genderCaches) {
            DataCache cache = genderCaches.get(gender);
            if (cache == null) {
                cache = new DataCache();
                genderCaches.put(gender, cache);
            }
            return cache;
        }
    }

    public DataCache getGenderConfig(int gender) {
        return getSessionState(gender);
    }

    public DataCache getPageConfig(int gender) {
        return getSessionState(gender);
    }

    // ---- 其余的读写名字 ----

    /** 加一张指定种类、带对象的卡片。 */
    public void addEntry(String key, Object payload, int cardType) {
        addItem(DataType.HOME_PAGE, key, newCard(cardType, payload));
    }

    /** 一段的标题卡片（种类 1058，社交页的 SocialActionCard 按它的值选标题）。 */
    public void addSection(String key, Object header) {
        addEntry(key, header, 1058);
    }

    /** 游戏段的卡片（种类 1059，社交页的 SocialPlaygroundCard 读它的游戏）。 */
    public void addGameSection(String key, Object section) {
        addEntry(key, section, 1059);
    }

    /** 开始一组房间：先放一张带组信息的卡片，到 endGroup 时才通知。 */
    public void startGroup(String key, Object group) {
        beginBatch(key);
        addEntry(key, group, 0);
    }

    public ArrayList<FeedItem> getCachedList(DataType type, String key) {
        return getDataList(type, key);
    }

    public void releaseItems(String key) {
        release(key);
    }

    public void clearCategory(String key) {
        release(key);
    }

    public int getPosition(String key) {
        return getPageIndex(key);
    }

    /** 下一页的游标（已加载的页数）。 */
    public String getPageCursor(String key) {
        return String.valueOf(getCount(key));
    }
}
