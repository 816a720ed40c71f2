/*
 * Fragment showing a user's personal page as a three-column grid. onCreate reads the user id,
 * profile and account list from its arguments and builds a PollLoader; onViewCreated queues six
 * loaders on it once and starts them, with dataListener receiving the resulting feed list.
 * dataListener wraps items of types 1070 and 1071 into a DataSource2 kept in HomePageDataCache
 * under a key from userId and instanceId. refreshSections then inserts or updates a type 1073 item
 * holding filtered social accounts. The adapter is registered with adapterCache under that same
 * key and removed in onDestroy, and AnchorActivity's tabs follow a PrefsStore flag for the
 * signed-in user.
 */
package app.personal;

import app.settings3.PrefsStore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.hl.user.anchorpage.adapter.PersonalAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import app.live.room.BasePollFragment;

import live.room.GameItem;
import live.room.GridMasonryDecoration;

import java.util.ArrayList;

import util.strings.StringDecoder;

import poll.PollLoader;
import loader.DataSource;

import callback.DataCallback;

import app.fetch.DataLoader;
import app.fetch.GroupListLoader;
import app.fetch.GroupListLoader2;
import app.fetch.ObjectLoader;
import app.fetch.StringListLoader;
import app.fetch.TopContributorLoader;

import app.ui7.AnchorActivity;
import app.ui7.HomePageApi;

import app.scroll.ResultHandler;
import app.scroll.ScrollListener;

import app.AppRuntime;

import app.home.cache.HomePageDataCache;

import app.util8.DisplayUtils;

public class PersonalPageFragment extends BasePollFragment {

    // 个人主页


    public static final String ARG_MODE = StringDecoder.decode("", "");
    public RecyclerView recyclerView;
    /**
     * Made visible by updateEmptyView only when the adapter reports zero items, hidden otherwise.
     */
    public LMTextView emptyView;

    /**
     * The adapter joins this registry in onCreateView under buildKey(userId, instanceId) and
     * leaves it in onDestroy with the same key.
     */
    public HomePageApi adapterCache = new HomePageApi();
    public PersonalAdapter adapter;
    /**
     * Set in onViewCreated so loaders start once per view; dataListener sets it back to false
     * after each delivery, so a later onViewCreated starts loading again.
     */
    public boolean initialized = false;

    public String userId;
    /**
     * Combined with userId in every cache key, which separates this fragment's entries from those
     * of another page for the same user.
     */
    public int instanceId = hashCode();
    /**
     * Derived in onCreate from the ARG_MODE argument (1, the default, means true) and handed to
     * ClickGateLayout.
     */
    public boolean clickable = true;
    /**
     * Filled from arguments in onCreate and replaced by updateData only with non-null values;
     * dataListener passes it to refreshSections.
     */
    public ArrayList<SnsAccountBO> accountList;
    public RoomInfo profile;
    public PollLoader presenter;
    // loading until the first data arrives (app.scroll.ResultHandler clears it)
    public boolean loading = true;

    public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem gameItem, Bitmap bitmap, int i) {

        }
    };

    /**
     * Runs after the loaders report: it rebuilds the section data, sets tab visibility from the
     * PrefsStore flag, hides the activity loading and redraws the grid.
     */
    public DataCallback dataListener = new DataCallback() {

        @Override
        public void onDataLoaded(ArrayList<FeedItem> list, boolean incremental) {
            // Clears the store entry under the adapter's pageId and pageType before new items are
            // added.
            HomePageDataMgr.Holder.store.clearData(HomePageDataMgr.buildKey(adapter.pageId, adapter.pageType));
            // Works on a copy, so the loop below never alters the caller's list.
            ArrayList<FeedItem> items = new ArrayList<>();
            items.addAll(list);
            // 只把 1070、1071 类型的条目包装后放入数据源
            for (int i = 0; i < items.size(); i++) {
                FeedItem item = items.get(i);
                if (item != null) {
                    int type = item.type;
                    // Each 1070 or 1071 item is wrapped in a new FeedItem of the same type whose
                    // payload is the original, and appended to the DataSource2 for this page,
                    // which is created and cached on first use.
                    if (type == 1070) {
                        HomePageDataCache cache = HomePageDataCache.getInstance();
                        String key = HomePageDataMgr.buildKey(userId, instanceId);
                        DataSource2 source = cache.cache.get(key);
                        if (source == null) {
                            source = new DataSourceImpl(key);
                            cache.cache.put(key, source);
                        }
                        // The cast relies on the data source holding an ArrayList of FeedItem.
                        ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                        FeedItem wrapped = new FeedItem();
                        wrapped.type = 1070;
                        wrapped.payload = item;
                        data.add(wrapped);
                    } else if (type == 1071) {
                        HomePageDataCache cache = HomePageDataCache.getInstance();
                        String key = HomePageDataMgr.buildKey(userId, instanceId);
                        DataSource2 source = cache.cache.get(key);
                        if (source == null) {
                            source = new DataSourceImpl(key);
                            cache.cache.put(key, source);
                        }
                        ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                        FeedItem wrapped = new FeedItem();
                        wrapped.type = 1071;
                        wrapped.payload = item;
                        data.add(wrapped);
                    }
                }
            }
            // Stores the profile as the page payload only when it has tags and the flag is on;
            // refreshSections repeats this same check.
            if (profile != null) {
                if (profile.tagModels != null && profile.tagModels.size() > 0 && PrefsStore.getInstance(AppRuntime.application).isEnabled(UserManager.instance.getUserId())) {
                    HomePageDataCache.getInstance().putPayload(HomePageDataMgr.buildKey(userId, instanceId), profile);
                }
            }
            PersonalPageFragment.this.refreshSections(accountList, profile);

            // hide if not allow
            if (!PrefsStore.getInstance(AppRuntime.application).isEnabled(UserManager.instance.getUserId())) {
                if (PersonalPageFragment.this.getActivity() instanceof AnchorActivity) {
                    AnchorActivity home = (AnchorActivity) getActivity();
                    home.setTabsHidden(true); // 隐藏所有的tab栏目
                }
            } else {
                if (PersonalPageFragment.this.getActivity() instanceof AnchorActivity) {
                    AnchorActivity home = (AnchorActivity) getActivity();
                    home.setTabsHidden(false);
                }
            }

            PersonalPageFragment.this.initialized = false;
            // hide root loading
            PersonalPageFragment.dismissLoading(PersonalPageFragment.this);
            adapter.position = 1;
            adapter.notifyDataSetChanged();
            PersonalPageFragment.this.updateEmptyView();
        }
    };

    /**
     * Does nothing unless the fragment is attached to an AnchorActivity, and calls hideLoading
     * only while the activity's loadingHidden is still false.
     */
    public static void dismissLoading(PersonalPageFragment fragment) {
        if (fragment.getActivity() instanceof AnchorActivity) {
            AnchorActivity activity = (AnchorActivity) fragment.getActivity();
            if (!activity.loadingHidden) {
                activity.hideLoading();
            }
        }
    }

    /**
     * Nothing happens when the adapter or the empty view is still null, as before onCreateView has
     * run.
     */
    public final void updateEmptyView() {
        if (adapter != null) {
            // 计算当前列表是否为空
            boolean isListEmpty = (adapter.getItemCount() == 0);
            if (emptyView != null) {
                emptyView.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Null arguments keep the stored fields, but refreshSections receives the raw arguments, so a
     * null profile here returns early there; the grid and empty view refresh only once the adapter
     * exists.
     */
    public void updateData(ArrayList<SnsAccountBO> models, RoomInfo profile) {
        if (models != null) {
            this.accountList = models;
        }
        if (profile != null) {
            this.profile = profile;
        }

        if (adapter != null) {
            refreshSections(models, profile);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    /**
     * 动态插入更新section
     */
    public final void refreshSections(ArrayList<SnsAccountBO> models, RoomInfo profile) {
        // maybe null
        if (profile == null) {
            // Without a profile nothing changes, not even adapter.roomInfo.
            return;
        }

        if (adapter != null) {
            adapter.roomInfo = profile;
        }

        if (profile.tagModels != null && profile.tagModels.size() > 0 && PrefsStore.getInstance(AppRuntime.application).isEnabled(UserManager.instance.getUserId())) {
            HomePageDataCache.getInstance().putPayload(HomePageDataMgr.buildKey(userId, instanceId), profile);
        }

        ArrayList<SnsAccountBO> socials = new ArrayList<>();
        if (models != null && models.size() > 0) {
            // Keeps accounts whose accountId equals platformIds entry 0, 1 or 3 (entry 2 is not
            // checked) and whose scope and openId both equal the decoded constants.
            for (SnsAccountBO bo : models) {
                // 只保留指定平台且 scope、openId 都匹配的账号
                if ((TextUtils.equals(bo.accountId, SocialConst.platformIds[0]) || TextUtils.equals(bo.accountId, SocialConst.platformIds[1]) || TextUtils.equals(bo.accountId, SocialConst.platformIds[3]))
                        && TextUtils.equals(bo.scope, StringDecoder.decode("", ""))
                        && TextUtils.equals(bo.openId, StringDecoder.decode("", ""))
                ) {
                    socials.add(bo);
                }
            }

        }
        // 计算是否有可显示的资料
        boolean hasContent;
        // All three allow flags true means no content. Otherwise content exists when a disallowed
        // flag has matching data: no mic with a non-empty wxId, no gift with at least one banner,
        // or no video with spamLevel above 0. Example: allowMic false and wxId empty, but
        // allowGift false with two banners, gives true.
        if (profile.allowMic && profile.allowGift && profile.allowVideo) {
            hasContent = false;
        } else {
            hasContent = (!profile.allowMic && !TextUtils.isEmpty(profile.wxId))
                    || (!profile.allowGift && profile.bannerList != null && profile.bannerList.size() >= 1)
                    || (!profile.allowVideo && profile.spamLevel > 0);
        }

        // 检查是否所有检查后都没有可显示的内容
        if (!hasContent && socials.size() == 0) {
            // With neither content nor a matching account, no section is added and an existing
            // 1073 item keeps its old payload.
            return;
        }
        // While the flag is on, the section waits until the adapter exists and has items.
        if (PrefsStore.getInstance(AppRuntime.application).isEnabled(UserManager.instance.getUserId())) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
        }


        // 1. 获取对应的 DataSource
        HomePageDataCache cache = HomePageDataCache.getInstance();
        // Same key as dataListener and the adapter registration, so all three work on one data
        // source.
        String key = HomePageDataMgr.buildKey(userId, instanceId);
        DataSource2 source = cache.cache.get(key);
        if (source == null) {
            source = new DataSourceImpl(key);
            cache.cache.put(key, source);
        }
        ArrayList<FeedItem> list = (ArrayList<FeedItem>) source.getData();
        // 4. 查找标识位： 查找已经存在的 type 为 1073 的区域
        int targetType = 1073;
        // A result of -1 means no 1073 section has been recorded under this key yet.
        int existingIndex = HomePageDataMgr.Holder.store.findIndex(key, targetType);

        if (existingIndex == -1) {
            // 如果还没有“标识位”
            if (list.size() > 0) {
                // else 在头融合部分插入
                int insertIndex = 0;
                // 定义可以放在 Header 区域的类型
                for (FeedItem item : list) {
                    // Counts only the leading run of header types. Example: [1070, 1071, 2000,
                    // 1072] gives insertIndex 2, placing the new 1073 item before 2000; the
                    // trailing 1072 is not counted.
                    if (item.type == 1071 || item.type == 1070 || item.type == 1072) {
                        insertIndex++;
                    } else {
                        break; // 遇到其他类型后停止，确保我们插在它们之后
                    }
                }
                // --- 插入逻辑 ---
                FeedItem dynamicItem = new FeedItem();
                dynamicItem.type = targetType; // 动态列表的特殊 type
                dynamicItem.payload = socials;
                list.add(insertIndex, dynamicItem);
            } else {
                // 列表为空时直接添加
                FeedItem item = new FeedItem();
                item.type = targetType;
                item.payload = socials;
                // An empty list simply receives the section as its only item.
                list.add(item);
            }
        } else {
            // 如果已经存在，覆盖最新数据
            FeedItem item = list.get(existingIndex);
            item.payload = socials;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here; profile and accountList are taken from them only when still
        // null, so values set earlier through updateData are kept.
        userId = getArguments() != null ? getArguments().getString(StringDecoder.decode("", "")) : null;
        if (profile == null) {
            profile = getArguments().getParcelable(StringDecoder.decode("", ""));
        }
        if (accountList == null) {
            accountList = getArguments().getParcelableArrayList(StringDecoder.decode("", ""));
        }
        clickable = getArguments().getInt(ARG_MODE, 1) == 1;
        // The loader receives the profile as it stands at creation; later updateData calls do not
        // reach it.
        presenter = new PollLoader(uiHandler, userId, profile);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and the same contentView is returned on later calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aabbyy, container, false);
            ((ClickGateLayout)contentView).setOnclick(clickable);
            recyclerView = contentView.findViewById(R.id.ffzzvv);
            emptyView = contentView.findViewById(R.id.ffzztt);

            adapter = new PersonalAdapter(hostActivity, instanceId, userId);
            adapter.imageListener = itemClickListener;

            adapterCache.addListener(HomePageDataMgr.buildKey(userId, instanceId), adapter);

            // Three columns with a 6dp spacing decoration that also uses three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
            recyclerView.addItemDecoration(new GridMasonryDecoration(3, DisplayUtils.dpToPx(6.0F)));
            recyclerView.setAdapter(adapter);
            // The scroll listener holds this fragment.
            recyclerView.addOnScrollListener(new ScrollListener(this));

        }
        return contentView;
    }


    @Override
    public void setupContent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loader's queued tasks, results and count so nothing pending is kept after
        // destruction.
        if (presenter != null) {
            presenter.pendingCount = 0;
            presenter.tasks.clear();
            presenter.results.clear();
            presenter.cachedResults.clear();
        }
        if (adapterCache != null) {
            // Removes the adapter under the same key it was added with in onCreateView.
            adapterCache.removeListener(HomePageDataMgr.buildKey(userId, instanceId), adapter);
        }
    }

    @Override
    public void onPoll(Analytics analytics) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prevents a second set of requests while data from the first is still outstanding.
        if (!initialized) {
            initialized = true;
            // start load data
            ResultHandler resultHandler = new ResultHandler(this);
            // With an empty user id, no request is made.
            if (!TextUtils.isEmpty(presenter.userId)) {
                presenter.resultHandler = resultHandler;
                presenter.callback = dataListener;
                // Queues and count are reset first so leftovers from an earlier run are not mixed
                // in.
                presenter.pendingCount = 0;
                presenter.tasks.clear();
                presenter.results.clear();
                presenter.cachedResults.clear();
                // Six loaders, each given the user id; ObjectLoader also gets the loader's
                // roomInfo.
                presenter.tasks.add(new DataLoader(presenter.userId));
                presenter.tasks.add(new GroupListLoader(presenter.userId));
                presenter.tasks.add(new GroupListLoader2(presenter.userId));
                presenter.tasks.add(new ObjectLoader(presenter.userId, presenter.roomInfo));
                presenter.tasks.add(new StringListLoader(presenter.userId));
                presenter.tasks.add(new TopContributorLoader(presenter.userId));
                if (presenter.tasks != null && !presenter.tasks.isEmpty()) {
                    // Set to the task count, six here, before any task starts.
                    presenter.pendingCount = presenter.tasks.size();
                    System.currentTimeMillis();
                    // One tag built from the loader's hash code is shared by all six requests.
                    String requestTag = "" + presenter.hashCode();
                    // 从末尾逐个取出任务并发起请求
                    for (int i = presenter.tasks.size() - 1; i >= 0; i--) {
                        DataSource task = presenter.tasks.remove(i);
                        if (task != null) {
                            // Each task loads with true, the shared tag, the loader's handler and
                            // the loader itself.
                            task.load(true, requestTag, presenter.handler, presenter);
                        }
                    }
                }
            }
        }
    }
}
