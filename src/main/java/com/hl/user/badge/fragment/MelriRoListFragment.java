/*
 * Shows one user's badges of a single list type in a three-column grid and fetches them from the
 * server one page at a time. onViewCreated builds the adapter and grid, attaches a scroll listener
 * and an adapter listener that are both given this fragment, and then requests the first page
 * through loadBadges. Each response is posted to the UI handler, appended to adapter.items, and
 * moves page forward. The loading and hasMore fields record whether a request is in flight and
 * whether the last page returned items. showBadgeCount passes the server total to the host
 * MelriRoActivity, and onEventMainThread rewrites wearState on the loaded items.
 */
package com.hl.user.badge.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import app.badge.listener.BadgeAdapterListener;
import app.badge.listener.BadgeLoadMoreTask;

import app.model11.BadgeItem;

import app.badge.BadgeListRequest;

import app.melriro.MelriRoActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.badge.adapter.BadgeListAdapter;
import com.hl.user.fra.BaseFra;

import dialog2.ConfirmDialog;

import live.room.GridMasonryDecoration;

import app.listener2.Callback;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import java.util.List;

public class MelriRoListFragment extends BaseFra implements ConfirmDialog.DismissCallback {
    public static final int ZERO = 0;
    /**
     * Compared in onViewCreated with the signed-in user's id to decide the adapter's second
     * constructor argument.
     */
    public final String userId;
    public final BadgeListType listType;
    /**
     * Page numbers start at 1, and page only moves forward after a successful response of the
     * expected type, so a failed request leaves the same page to be asked for again.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Becomes false when a page comes back null or empty, and true again whenever a page has
     * items.
     */
    public boolean hasMore = true;
    public RecyclerView recyclerView;
    public BadgeListAdapter adapter;
    /**
     * Set before each request and cleared on the UI thread when the callback runs, whatever the
     * result code.
     */
    public boolean loading;
    /**
     * onDestroy removes pending messages from its handler and clears its dismissListener, so the
     * dialog no longer refers to this fragment.
     */
    public ConfirmDialog presenter;

    // 构造方法，接收用户ID和徽章列表类型
    public MelriRoListFragment(String userId, BadgeListType type) {
        this.userId = userId;
        this.listType = type;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s40.g_2.c().o(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_ attributes on its root element
        // are not applied from a container.
        return inflater.inflate( R.layout.aaddvv, null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            if (presenter.handler != null) presenter.handler.removeCallbacksAndMessages(null);
            presenter.dismissListener = null;
        }
        s40.g_2.c().q(this);
    }

    public void onEventMainThread(final MelriRoActivity.ProfileEvent event) {
        // Reads adapter.items directly, so this relies on onViewCreated having already created the
        // adapter.
        List<BadgeItem> items = adapter.items;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                BadgeItem item = items.get(i);
                // Only items of type 1 change: one whose id equals event.nickname gets wearState 1
                // and every other type-1 item gets 0. The adapter is not notified here, so cells
                // show the new state the next time they are bound.
                if (item.type == 1) {
                    if (item.id.equals(event.nickname))
                        item.wearState = 1;
                    else item.wearState = 0;
                }
            }
        }
    }

    // 视图创建完成后的回调
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.mmcc);
        // The flag is true only when the listed user is the signed-in user.
        adapter = new BadgeListAdapter(getContext(), TextUtils.equals(userId, UserManager.instance.getUserId()));
        recyclerView.setAdapter(adapter);
        // The span count of 3 must stay in step with the 3 given to the decoration below, which
        // also sets 10dp spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridMasonryDecoration(3, DisplayUtils.dpToPx(10.0F)));
        recyclerView.addOnScrollListener(new BadgeLoadMoreTask(this));
        adapter.listener = new BadgeAdapterListener(this);
        loadBadges();
    }

    // 加载徽章数据的方法
    public final void loadBadges() {
        loading = true;
        //加载徽章列表
        final BadgeListRequest badgeListRequest = new BadgeListRequest(userId, listType, page, pageSize, new Callback() {
            @Override
            public void onResult(final int code, final Object obj) {
                // The result can arrive off the main thread, so it is posted to uiHandler, and
                // isActivityAlive stops updates once the host is gone.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) return;
                        // Data changes only when code is 1 and the payload is a BadgeListResult;
                        // in every other case loading is simply cleared.
                        if (code == 1) {
                            if (obj instanceof BadgeListRequest.BadgeListResult) {
                                BadgeListRequest.BadgeListResult res = (BadgeListRequest.BadgeListResult) obj;
                                showBadgeCount(res.total);
                                final List<BadgeItem> items = res.items;
                                if (items != null) {
                                    // New items are appended, not swapped in, so the list grows
                                    // page by page, and loading the same page twice would add its
                                    // items twice.
                                    adapter.items.addAll(items);
                                    adapter.notifyDataSetChanged();
                                }
                                // With pageSize 20, a page of 20 items or of 5 items both keep
                                // hasMore true; only a null or empty page turns it off.
                                if (items == null || items.size() == ZERO) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                                page++;
                            }
                        }
                        loading = false;
                    }
                });
            }
        });
        HttpManager.getInstance().execute(badgeListRequest);
    }

    // 显示徽标数量
    private void showBadgeCount(final int total) {
        // Acts only when hosted by MelriRoActivity, and stores the total under this list type even
        // when another page is on screen.
        if (getActivity() instanceof MelriRoActivity) {
            MelriRoActivity activity = (MelriRoActivity) getActivity();
            BadgeListType listType = this.listType;
            activity.badgeCounts.put(listType, total);

            // 根据当前 ViewPager 位置和 listType 更新 subtitleView
            if (activity.viewPager.getCurrentItem() == 0 && listType == BadgeListType.HONOR) {
                activity.subtitleView.setVisibility(View.VISIBLE);
                activity.subtitleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiqqaa, total));
            } else if (activity.viewPager.getCurrentItem() == 1 && listType == BadgeListType.ACTIVE) {
                activity.subtitleView.setVisibility(View.VISIBLE);
                activity.subtitleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiqqaa, total));
            }
        }
    }


}
