package com.hl.homepage.view.card;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.homecard.CardActionCallback;
import app.homecard.CardEventCallback;
import app.homecard.VisibilityCheck;
import feed.FeedItem;
import live.room.GameItem;

/**
 * 首页卡片的基类：{@link CardFactory} 按 {@link CardType} 建卡片，列表适配器用它建 ViewHolder 和绑定数据。
 * 卡片与适配器以多个名字写同一对方法（createViewHolder / onCreateViewHolder / createHolder / createCardViewHolder /
 * createCard，bind / bindData / bindViewHolder / onBindViewHolder / bindCard / bindItem / bindHolder）：
 * 适配器调用其中任何一个名字，都会交给卡片自己覆写的那个。
 */
public abstract class BaseCard {

    public enum CardType {
        CARD_BANNER_ITEM,
        CARD_VIDEO_FOLLOW,
        CARD_VIDEO_GENDER_OR_TALENT,
        CARD_VIDEO_NEW,
        CARD_FEATURE_OPERATION,
        CARD_NEARBY_INTERESTED_ITEM,
        CARD_FEATURE_RANK_ITEM,
        CARD_FOLLOW_HEAD_SUB_ITEM,
        CARD_HEADER_SELECT_ITEM,
        CARD_RECOMMEND_LIVE,
        CARD_VIDEO_GAME,
        CARD_GAME_OPERATION_ITEM,
        CARD_GOLD_GAME,
        CARD_SOCIAL_PK_VIDEO,
        CARD_SOCIAL_BEAM_VIDEO,
        CARD_SOCIAL_TITLE_ITEM,
        CARD_SOCIAL_PLAYGROUND_ITEM,
        CARD_VIDEO_FEATURE,
        CARD_VIDEO_FEATURE_SUB_LABEL,
        CARD_VIDEO_FEATURE_SUB_LABEL_LAST,
        CARD_VIDEO_LAST,
        CARD_FOLLOW_NO_LIVE,
        CARD_FOLLOW_EMPTY_LIVE,
        CARD_FOLLOW_ACTIVE_ITEM,
        CARD_FOLLOW_TOPIC_FLOW_ITEM,
        CARD_FOLLOW_TOPIC_VIDEO_ITEM,
        CARD_SEARCH_PAGE_ITEM,
        CARD_MARKET_TYPE_TEXT,
        CARD_MARKET_GOODS_BAG_ITEM,
        CARD_MARKET_GOODS_MONEY_ITEM,
        CARD_MARKET_GOODS_ITEM,
        CARD_MARKET_GOODS_BAG_CHILD_ITEM,
        CARD_UNDEFINED_TYPE_CARD,
        CARD_FOLLOW_TITLE_ITEM,
        CARD_MARKET_GOODS_TYPE,
        CARD_REPLAY_END_VIDEO_ITEM,
        CARD_VIDEO_NEARBY,
        CARD_NEARBY_LOCATION_ITEM,
        CARD_WATCH_LIVE_END_VIDEO,
        CARD_HEADER_SELECT_DIMENSION_ITEM,
        CARD_HOT_RANKIN,
        CARD_NEW_COMER_AWARDS,
        CARD_SEVEN_VCALL,
        CARD_FOLLOW_FANS_SELECT_ITEM,
        CARD_HOT_BIG_SLIDE,
        CARD_WORLD_LEADERBOARD,
        CARD_WORLD_RANK_HEAD,
        CARD_WORLD_LOW_DATA_ITEM,
        CARD_WORLD_CURRENT_RANK,
        CARD_WORLD_LAST_RANK,
        CARD_WORLD_SELECT_COUNTRY,
        CARD_WORLD_AROUND,
        CARD_WORLD_TITLE,
        CARD_FEATURE_GAME_BANNER,
        CARD_AUDIO_ITEM,
        CARD_RECENTLY,
        CARD_SEARCH_TOPIC_FLOW_ITEM,
        CARD_GLOBAL_ITEM,
        CARD_VIDEO_GLOBAL_COUNTRY,
        CARD_GLOBAL_HEAD,
        CARD_SEARCH_GLOBAL,
        CARD_SEARCH_GAME,
        CARD_SEARCH_COMMON,
        CARD_SEARCH_INTEREST,
        CARD_SEARCH_TITLE_ITEM,
        CARD_PLAYGROUND_VIDEO,
        CARD_PLAYGROUND_GAME_NORMAL_CARD,
        CARD_PLAYGROUND_GAME_HEIGHT_CARD,
        CARD_PLAYGROUND_GAME_TITLE_CARD,
        CARD_PK,
        CARD_GROUP_VIDEO,
        CARD_GROUP_BANNER,
        CARD_ANCHOR_PERSONAL_BOARD,
        CARD_ANCHOR_PERSONAL_BADGE,
        CARD_ANCHOR_PERSONAL_TAG,
        CARD_ANCHOR_PERSONAL_MSG,
        CARD_FEATURE_SUB_TAG_ITEM
    }

    public Context context;

    // ---- 建 ViewHolder：适配器用的名字都交给卡片覆写的那个 ----

    private static final String[] CREATE_NAMES = {"createViewHolder", "onCreateViewHolder", "createHolder",
            "createCardViewHolder", "createCard"};
    private static final String[] BIND_NAMES = {"bind", "bindData", "bindViewHolder", "onBindViewHolder", "bindCard",
            "bindItem", "bindHolder", "bindView"};
    private static final Map<Class<?>, String> createNameCache = new HashMap<>();
    private static final Map<Class<?>, String> bindNameCache = new HashMap<>();

    /** 卡片类覆写了 names 中的哪一个（没有时 null）。 */
    private static String overriddenName(Class<?> cls, String[] names, Map<Class<?>, String> cache, Class<?>... params) {
        synchronized (cache) {
            if (cache.containsKey(cls)) {
                return cache.get(cls);
            }
            String found = null;
            for (String name : names) {
                try {
                    if (cls.getMethod(name, params).getDeclaringClass() != BaseCard.class) {
                        found = name;
                        break;
                    }
                } catch (NoSuchMethodException ignored) {
                }
            }
            cache.put(cls, found);
            return found;
        }
    }

    private RecyclerView.ViewHolder dispatchCreate(ViewGroup parent, int viewType, Context context, String key) {
        String name = overriddenName(getClass(), CREATE_NAMES, createNameCache, ViewGroup.class, int.class,
                Context.class, String.class);
        if (name == null) {
            return null;
        }
        switch (name) {
            case "createViewHolder":
                return createViewHolder(parent, viewType, context, key);
            case "onCreateViewHolder":
                return onCreateViewHolder(parent, viewType, context, key);
            case "createHolder":
                return createHolder(parent, viewType, context, key);
            case "createCardViewHolder":
                return createCardViewHolder(parent, viewType, context, key);
            default:
                return createCard(parent, viewType, context, key);
        }
    }

    private void dispatchBind(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        String name = overriddenName(getClass(), BIND_NAMES, bindNameCache, RecyclerView.ViewHolder.class, int.class,
                Context.class, String.class);
        if (name == null) {
            return;
        }
        switch (name) {
            case "bind":
                bind(holder, position, context, key);
                break;
            case "bindData":
                bindData(holder, position, context, key);
                break;
            case "bindViewHolder":
                bindViewHolder(holder, position, context, key);
                break;
            case "onBindViewHolder":
                onBindViewHolder(holder, position, context, key);
                break;
            case "bindCard":
                bindCard(holder, position, context, key);
                break;
            case "bindItem":
                bindItem(holder, position, context, key);
                break;
            case "bindView":
                bindView(holder, position, context, key);
                break;
            default:
                bindHolder(holder, position, context, key);
                break;
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String key) {
        return dispatchCreate(parent, viewType, context, key);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, Context context, String key) {
        return dispatchCreate(parent, viewType, context, key);
    }

    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, Context context, String key) {
        return dispatchCreate(parent, viewType, context, key);
    }

    public RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType, Context context, String key) {
        return dispatchCreate(parent, viewType, context, key);
    }

    public RecyclerView.ViewHolder createCard(ViewGroup parent, int viewType, Context context, String key) {
        return dispatchCreate(parent, viewType, context, key);
    }

    // ---- 绑定数据 ----

    public void bind(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindHolder(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    public void bindView(RecyclerView.ViewHolder holder, int position, Context context, String key) {
        dispatchBind(holder, position, context, key);
    }

    // ---- 卡片的尺寸 ----
    // 卡片以不同名字覆写自己的尺寸（getItemHeight / getStyleColor / getLayoutType / getCardType / getViewType），
    // ViewHolder 以不同名字的静态方法把同一个值设给 itemView（applySize / applyColor / applyStyle / ...）。

    public int getItemHeight() {
        return 0;
    }

    public int getStyleColor() {
        return 0;
    }

    public int getLayoutType() {
        return 0;
    }

    public int getCardType() {
        return 0;
    }

    public int getViewType() {
        return 0;
    }

    /** 卡片覆写的尺寸（像素，0 表示沿用布局自身的）。 */
    public int cardSize() {
        int size = getItemHeight();
        if (size == 0) {
            size = getStyleColor();
        }
        if (size == 0) {
            size = getLayoutType();
        }
        if (size == 0) {
            size = getCardType();
        }
        if (size == 0) {
            size = getViewType();
        }
        return size;
    }

    /** 把本卡片的尺寸设给 itemView。 */
    public void applyStyle(View view) {
        applySize(view, cardSize());
    }

    public void bindItemView(View view) {
        applyStyle(view);
    }

    public void setItemView(View view) {
        applyStyle(view);
    }

    public void setupItemView(View view) {
        applyStyle(view);
    }

    public void bindCommon(View view) {
        applyStyle(view);
    }

    public void resetView(View view) {
        applyStyle(view);
    }

    public void prepareView(View view) {
        applyStyle(view);
    }

    public void initItemView(View view) {
        applyStyle(view);
    }

    public void attachItemView(View view) {
        applyStyle(view);
    }

    public void attachView(View view) {
        applyStyle(view);
    }

    public void clearViews(View view) {
    }

    // ---- 适配器交给卡片的对象 ----

    /** 列表是否对用户可见（适配器以 displayFilter / filter / visibilityCheck 之一交来）。 */
    public VisibilityCheck displayFilter;
    public VisibilityCheck filter;
    public VisibilityCheck visibilityCheck;
    public VisibilityCheck pageShowListener;
    /** 卡片被绑定、点击时的回调（适配器以其中之一交来）。 */
    public CardActionCallback callback;
    public CardActionCallback actionCallback;
    public CardActionCallback cardCallback;
    public CardActionCallback cardActionCallback;
    public CardActionCallback cardListener;
    public CardActionCallback videoCardListener;
    public CardActionCallback imageActionCallback;
    public CardEventCallback eventCallback;
    public Handler handler;
    public Handler statHandler;
    public Handler uiHandler;
    public int netType;
    public byte cardStyleA;
    public byte cardStyleB;
    public byte style;
    public byte layout;
    public int styleCode;
    public int styleCodeAlt;
    /** 适配器交来的来源码：进直播间时的点击/进入类型，搜索条目视图的内容类型。 */
    public byte x;
    public byte y;
    public Object extraData;
    public Object payload;
    /** 正在绑定的卡片数据。 */
    public FeedItem currentItem;
    public FeedItem feedItem;
    public FeedItem cardItem;

    public boolean isVisibleToUser() {
        VisibilityCheck check = displayFilter != null ? displayFilter : filter != null ? filter
                : visibilityCheck != null ? visibilityCheck : pageShowListener;
        return check == null || check.isReady();
    }

    public boolean isCardVisible() {
        return isVisibleToUser();
    }

    public boolean isUserVisible() {
        return isVisibleToUser();
    }

    public CardActionCallback getActionCallback() {
        return callback != null ? callback : actionCallback != null ? actionCallback
                : cardCallback != null ? cardCallback : cardActionCallback != null ? cardActionCallback
                : cardListener != null ? cardListener : videoCardListener != null ? videoCardListener
                : imageActionCallback;
    }

    public void setEventCallback(CardEventCallback callback) {
        this.eventCallback = callback;
        // the cards keep it under their own names (VideoCard, FollowRecommendCard, NearbyLocationCard... override these)
        setListener(callback);
        setCardListener(callback);
        setCardClickListener(callback);
        setDataListener(callback);
    }

    public void setListener(CardEventCallback callback) {
        this.eventCallback = callback;
    }

    public void setCardListener(CardEventCallback callback) {
        this.eventCallback = callback;
    }

    public void setCardClickListener(CardEventCallback callback) {
        this.eventCallback = callback;
    }

    public void setDataListener(CardEventCallback callback) {
        this.eventCallback = callback;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /** 卡片已绑定某列表的第 position 项：告诉适配器的回调。 */
    public void notifyBound(String key, FeedItem item, int position) {
        CardActionCallback cb = getActionCallback();
        if (cb != null) {
            cb.onItemBound(item, position);
        }
    }

    public void reportCardShow(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    public void reportExposure(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    public void trackItem(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    public void onItemBound(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    public void reportShow(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    public void bindFooter(String key, FeedItem item, int position) {
        notifyBound(key, item, position);
    }

    /** 房间封面的地址。 */
    public String createVideoInfo(GameItem item) {
        return getCoverUrl(item);
    }

    public String getThumbUrl(GameItem item) {
        return getCoverUrl(item);
    }

    // ---- 静态工具 ----

    // holder 交给 applySize 的尺寸（像素，0 表示沿用布局自身的）
    public static final int DEFAULT_STYLE = 0;
    public static final int DEFAULT_COLOR = 0;
    public static final int DEFAULT_TAG = 0;
    public static final int CARD_TYPE_VIDEO_NEW = 0;
    public static final int CARD_TYPE_VIDEO_RECENT = 0;
    public static final int LAYOUT_TYPE_NEARBY = 0;
    public static final int LAYOUT_TYPE_LABEL = 0;
    public static final int VIEW_TYPE_WORLD_AROUND = 0;
    public static final int VIEW_TYPE_RANK_HEAD = 0;
    public static final int TYPE_REPLAY_END = 0;
    public static final int TYPE_GAME_HEIGHT = 0;
    public static final int TYPE_GAME_NORMAL = 0;
    public static final int LAYOUT_TAB_PAGE = 0;
    public static final int defaultHeight = 0;
    public static final int defaultCardStyle = 0;
    /** 封面的高度：占满卡片（卡片自身的高度由 applyCardStyle 定）。 */
    public static final int cardHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    public static int imageStyle = 0;
    public static int trackingProvider = 0;
    public static int cardConfig = 0;
    public static int q1 = 0;
    public static int r1 = 0;
    public static byte attrStyle = 0;
    /** 算卡片尺寸时的屏幕宽度。 */
    public static int cachedScreenWidth = 0;

    /** 屏幕宽度变了（转屏）：记下新宽度。 */
    public static void refreshLayout() {
        cachedScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 设置 View 的高度（像素；不大于 0 时不改）。 */
    public static void applySize(View view, int size) {
        if (view == null || size <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        } else {
            lp.height = size;
        }
        view.setLayoutParams(lp);
    }

    public static void setViewHeight(View view, int size) {
        applySize(view, size);
    }

    public static void setCardHeight(View view, int size) {
        applySize(view, size);
    }

    public static void resize(View view, int size) {
        applySize(view, size);
    }

    public static void applyColor(View view, int size) {
        applySize(view, size);
    }

    public static void applyStyle(View view, int size) {
        applySize(view, size);
    }

    public static void applyLayoutType(View view, int size) {
        applySize(view, size);
    }

    public static void applyCardStyle(View view, int size) {
        applySize(view, size);
    }

    public static void applyCardType(View view, int size) {
        applySize(view, size);
    }

    public static void applyImageStyle(View view, int size) {
        applySize(view, size);
    }

    public static void setViewType(View view, int size) {
        applySize(view, size);
    }

    public static void bindTracking(View view, int size) {
        applySize(view, size);
    }

    public static void attachTo(View view, int size) {
        applySize(view, size);
    }

    public static void setupCardView(View view, int size) {
        applySize(view, size);
    }

    public static void i(View view, int size) {
        applySize(view, size);
    }

    /** 设置 View 的宽和高（像素）。 */
    public static void resizeView(View view, int size) {
        if (view == null || size <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        view.setLayoutParams(lp);
    }

    /** 房间的封面地址。 */
    public static String getCoverUrl(GameItem item) {
        return item == null ? null : item.coverUrl;
    }

    public static String getImageUrl(GameItem item) {
        return getCoverUrl(item);
    }

    public static String toImageUrl(GameItem item) {
        return getCoverUrl(item);
    }

    public static String buildUrl(GameItem item) {
        return getCoverUrl(item);
    }

    public static String buildLink(GameItem item) {
        return getCoverUrl(item);
    }

    public static String getImageSource(GameItem item) {
        return getCoverUrl(item);
    }

    /** 房间的视频地址。 */
    public static String getVideoUrl(GameItem item) {
        return item == null ? null : item.sourceUrl;
    }
}
