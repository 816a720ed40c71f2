/*
 * Shows a paged contribution rank list with the first entry in a list header, the current user's
 * own rank in a bottom bar, and an optional countdown. onViewCreated reads the arguments, binds
 * the views, adds the header and adapter, and calls resetList, which sends a request through
 * requestRankList. The request callback posts message 201 to uiHandler5, which updates the user's
 * rank, restarts the countdown, replaces or merges the adapter items, sorts them and fills the
 * header from the new first item. The countdown then ticks once per second through repeated 203
 * messages. setRootVisible shows or hides the page and turns the host activity's chat or video off
 * while it is shown.
 */
package app.live.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bridge2.FollowConstants;
import util.strings.StringDecoder;
import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import app.flash.FlashView;
import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.lifecycle.FlashStyle;
import app.listener2.Callback;
import app.live.callback.AvatarLoadCallback;
import app.live.callback.CloseDialogClick;
import app.live.callback.ListLoadListener;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.DelegatingImageListener;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.assets.ResourceHelper;
import live.room.LiveRoomActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.param.RequestTopContributeList;
import com.valnelor.video.chat.request.result.IconListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 贡献排行榜页面：排行列表、第一名头部、我的排名以及倒计时。
 */
public class RankListFragment extends BaseFra {

    /**
     * Bundle keys that onViewCredated reads; whoever builds this fragment's arguments must use
     * these same constants.
     */
    public static final String ARG_PRIMARY_TEXT = KeyCombiner.combine("", "");
    public static final String ARG_SECONDARY_TEXT = KeyCombiner.combine("", "");
    public static final String ARG_EXTRA_TEXT = KeyCombiner.combine("", "");
    public static final String ARG_RANK_TYPE = KeyCombiner.combine("", "");
    public static final String ARG_FLAG_ONE = KeyCombiner.combine("", "");
    public static final String ARG_FLAG_TWO = KeyCombiner.combine("", "");

    /**
     * Rows per page, used by the footer test in case 202; requestRankList sends the same size as
     * the literal "20".
     */
    private static final int PAGE_SIZE = 20;

    public View emptyView;
    public LMTextView emptyText;
    public LMTextView titleView;
    public View bottomBar;
    public TextView myRankText;
    public AvatarView myAvatar;
    public FlashView myName;
    public ServerImageView myTailLight;
    public LoadingImageView myLevel;
    public View myRankGroup;
    public View myRankDivider;
    public TextView myContributeText;
    public TextView myGapText;
    public TextView noRankText;
    public boolean flagOne;
    public String queryValue;
    public String titleText;          // 主标题
    public boolean flagTwo;
    public int rankType;              // 类型
    public IconListResult.Data topUser;
    public int myContribute;
    public int myGap;
    public View footerView;
    public TextView footerText;
    public RoomTabsFragment.ChangeListener callback;
    public LMTextView countdownText;
    public long countdownSeconds;     // 倒计时剩余秒数
    public Activity hostActivity9;
    public View rootView;
    public PullRefreshLayout refreshList;
    public RankAdapter adapter;
    public View headerView;
    public AvatarView headerAvatar;
    public FlashView headerName;
    public ServerImageView headerTailLight;
    public LMTextView headerContribute;
    public LoadingImageView headerLevel;
    public BitmapSafeImageView headerBadge;
    /**
     * Set only by setRootVisible and reported by isUserVisible.
     */
    public boolean pageVisible = false;
    /**
     * Blocks overlapping requests: requestRankList sets it before sending and the request callback
     * clears it, so no second request goes out until the first one answers.
     */
    public boolean loading = false;
    /**
     * True means the next response replaces the list and requests page 1; false means load more,
     * which appends and requests the next page. It starts true so the first request is a refresh.
     */
    public boolean refreshing = true;
    /**
     * One-based page number, reset to 1 on refresh and raised by one before each load-more
     * request.
     */
    public int pageIndex = 1;
    /**
     * Stays -1 until the first successful response; any value of 0 or less shows the not-ranked
     * text.
     */
    public int myRank = -1;
    public boolean hasMore = false;
    /**
     * Cleared when a response has no data; case 202 needs it to be true before it holds back the
     * footer.
     */
    public boolean canLoadMore = true;

    // 201: 排行列表请求结果；202: 刷新底部视图；203: 倒计时每秒更新
    public Handler uiHandler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 201 returns on every path. Cases 202 and 203 break out to the countdown tick at
            // the end of the method, and unknown codes return.
            switch (msg.what) {
                case 201:
                    refreshList.onRefreshComplete();
                    emptyView.setVisibility(View.GONE);
                    // arg1 holds the callback's result code: 1 is handled as success, and any
                    // other value shows the network-error hint.
                    if (msg.arg1 == 1) {
                        RequestTopContributeList.Result result = (RequestTopContributeList.Result) msg.obj;
                        if (result != null) {
                            // 更新父页面的顶部奖励信息
                            final RoomTabsFragment.ShareInfo shareInfo = new RoomTabsFragment.ShareInfo();
                            final String iconUrl = result.topRewardIcon;
                            shareInfo.imageUrl = iconUrl;
                            shareInfo.text = result.topRewardInfo;
                            // Stores the user's rank, contribution and gap before the bottom bar
                            // is updated below.
                            myRank = result.myRank;
                            myContribute = result.myContribute;
                            myGap = result.myGap;
                            if (callback != null) {
                                // Assumes the listener is a TopRewardCallback so it can reach the
                                // owning RoomTabsFragment.
                                RoomTabsFragment.TopRewardCallback topRewardCallback =
                                        (RoomTabsFragment.TopRewardCallback) callback;
                                // Only rank types 2 and 7 pass the top reward info to the owner,
                                // and the icon loads only when the owner's default tab is also 2
                                // or 7.
                                if (rankType == 2 || rankType == 7) {
                                    RoomTabsFragment p = topRewardCallback.owner;
                                    p.shareInfo = shareInfo;
                                    if (p.defaultTab == 2 || p.defaultTab == 7) {
                                        LoadingImageView topAvaterXml = p.shareImageView;
                                        if (topAvaterXml != null) {
                                            topAvaterXml.displayImage(iconUrl, R.drawable.ddiixx, null);
                                        }
                                    }
                                }
                            }

                            // A rank of 0 or less means the user is not ranked: the rank number
                            // and group are hidden and the not-ranked text is shown.
                            if (myRank <= 0) {
                                myRankText.setVisibility(View.GONE);
                                myRankGroup.setVisibility(View.GONE);
                                noRankText.setVisibility(View.VISIBLE);
                            } else {
                                myRankText.setVisibility(View.VISIBLE);
                                myRankGroup.setVisibility(View.VISIBLE);
                                noRankText.setVisibility(View.GONE);
                                // Ranks above 200 show a fixed string in place of the number. For
                                // example, 150 is shown as the number and 250 is not.
                                myRankText.setText(myRank <= 0 ? ""
                                        : myRank > 200 ? KeyCombiner.combine("", "")
                                                : TextHelper.concatIntString(myRank, ""));
                                VcallUtils.setTextWithCount(new StringBuilder(), myContribute, "", myContributeText);
                                VcallUtils.setTextWithCount(new StringBuilder(), myGap, "", myGapText);
                                // The divider is hidden only when the user is in first place.
                                myRankDivider.setVisibility(myRank == 1 ? View.GONE : View.VISIBLE);
                            }

                            // Update the countdown information
                            long cd = result.countdown;
                            // Clears any pending tick before loading the new remaining time, so
                            // each response restarts the countdown from the server value.
                            uiHandler5.removeMessages(203);
                            countdownSeconds = cd;
                            if (countdownText != null) {
                                // The countdown text is shown only for type 5. Other types still
                                // schedule ticks, which update text that stays hidden.
                                if (rankType == 5) {
                                    countdownText.setAppText(ResourceHelper.getInstance()
                                            .getFormattedString(R.string.ccssaa, formatCountdown(cd)));
                                    countdownText.setVisibility(View.VISIBLE);
                                }
                                // The first tick is scheduled only when the countdown view exists.
                                uiHandler5.sendEmptyMessageDelayed(203, 1000L);
                            }

                            List<IconListResult.Data> data = result.data;
                            // A null or empty page turns off load more and shows the empty hint
                            // when the list has no first entry. It returns before the header is
                            // touched.
                            if (data == null || data.size() < 1) {
                                canLoadMore = false;
                                hasMore = true;
                                updateEmptyHint(RankListFragment.this, false);
                                return;
                            } else {
                                // Refresh the list page header and list items
                                refreshList.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                                boolean noNewData = true;
                                // On load more, each new item is matched by uid against the whole
                                // current list, so an entry repeated across pages appears once. A
                                // null item skips the scan and is appended.
                                if (!refreshing) {
                                    // 加载更多时只追加列表中还没有的用户
                                    for (IconListResult.Data item : data) {
                                        boolean exists = false;
                                        if (item != null) {
                                            for (IconListResult.Data old : adapter.items) {
                                                if (TextUtils.equals(item.uid, old.uid)) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!exists) {
                                            adapter.items.add(item);
                                            // noNewData stays true only if every item received was
                                            // already in the list. For example, a second page
                                            // whose 20 uids are all present leaves hasMore true.
                                            noNewData = false;
                                        }
                                    }
                                } else {
                                    // A refresh drops every old row and takes the page as
                                    // returned.
                                    adapter.items.clear();
                                    adapter.items.addAll(data);
                                }
                                // The merged list is sorted again after every response, so index
                                // 0, which the header shows, follows the comparator and not the
                                // server order.
                                Collections.sort(adapter.items, new ContributeComparator(adapter));
                                adapter.notifyDataSetChanged();
                                hasMore = noNewData;
                                // getTopItem returns a new empty Data when the list is empty,
                                // never null.
                                IconListResult.Data topItem = RankAdapter.getTopItem(adapter);
                                // On load more the header is rebuilt only if the first uid has
                                // changed. A refresh always rebuilds it.
                                if (topUser != null && TextUtils.equals(topItem.uid, topUser.uid) && !refreshing) {
                                    // The top user hasn't changed, no need to refresh the header
                                    return;
                                }
                                topUser = topItem;
                                // Skips the header binding once the host activity is no longer
                                // alive.
                                if (topItem != null && isActivityAlive()) {
                                    headerView.setVisibility(View.VISIBLE);
                                    headerName.setText(topUser.nickname);
                                    if (topUser.nameTailLightBean != null
                                            && !TextUtils.isEmpty(topUser.nameTailLightBean.lightText)) {
                                        // The tail light is only made visible here; it is never
                                        // hidden on this path.
                                        headerTailLight.setVisibility(View.VISIBLE);
                                        headerTailLight.loadImage(topUser.nameTailLightBean.lightText, -1);
                                    }
                                    headerName.applyFlashConfig(FlashStyle.fromFlash(
                                            topUser.mOptionalRight != null ? topUser.mOptionalRight.meta : null),
                                            FlashStyle.ofColor(0xffffffff));
                                    ChatHelper.appendAndSetText(new StringBuilder(), topUser.contribute, "", headerContribute);
                                    // Integer.parseInt throws NumberFormatException for a level
                                    // that is not a number, and nothing here catches it.
                                    FollowConstants.setLevelIcon(headerLevel, Integer.parseInt(topUser.level));
                                    // 徽章和头像
                                    if (rankType == 6) {
                                        headerBadge.setImageResource(R.drawable.eewwqq);
                                    } else {
                                        headerBadge.setImageResource(R.drawable.ccttzz);
                                    }

                                    boolean isNft = topUser.isNft;
                                    // Requests the face image square, using the avatar's measured
                                    // height for both sides. AvatarLoadCallback gets this fragment
                                    // and the NFT flag and handles the decoded bitmap.
                                    ImageUtils.loadBitmap(topUser.face,
                                            headerAvatar.getMeasuredHeight(),
                                            headerAvatar.getMeasuredHeight(),
                                            new DelegatingImageListener(new AvatarLoadCallback(RankListFragment.this, isNft)));
                                }
                                return;
                            }
                        } else {
                            // A success code with no result object counts as empty data, not as a
                            // network error.
                            updateEmptyHint(RankListFragment.this, false);
                        }
                    } else {
                        updateEmptyHint(RankListFragment.this, true);
                    }
                    return;
                // Refreshes the footer after a load finishes, then falls through to one countdown
                // tick.
                case 202: {
                    refreshList.onRefreshComplete();
                    emptyView.setVisibility(View.GONE);
                    int size = adapter.items.size();
                    // With no rows the footer is hidden and nothing else changes.
                    if (size == 0) {
                        footerView.setVisibility(View.GONE);
                        break;
                    }
                    // 还有更多数据可以加载时不添加底部视图
                    if (size % PAGE_SIZE == 0 && canLoadMore && pageIndex <= 10) {
                        break;
                    }
                    // Removing and then adding the footer keeps exactly one copy attached, however
                    // often case 202 runs.
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                        // With a single row the footer text is hidden and only the footer
                        // container shows.
                        if (size == 1) {
                            footerText.setVisibility(View.GONE);
                        } else {
                            footerText.setVisibility(View.VISIBLE);
                        }
                        ((ListView) refreshList.getRefreshableView()).removeFooterView(footerView);
                        ((ListView) refreshList.getRefreshableView()).addFooterView(footerView);
                    }
                    break;
                }
                case 203:
                    break;
                default:
                    return;
            }
            // Stops the tick chain once the fragment is detached, because no further 203 is
            // scheduled.
            if (!isAdded()) {
                return;
            }
            // At zero the chain ends. For example, 65 remaining becomes 64 and is shown as
            // formatCountdown(64).
            if (countdownSeconds <= 0) {
                return;
            }
            countdownSeconds--;
            if (countdownText != null) {
                countdownText.setAppText(ResourceHelper.getInstance()
                        .getFormattedString(R.string.ccssaa, formatCountdown(countdownSeconds)));
            }
            // Each tick schedules the next one a second later, so one message keeps the countdown
            // going.
            uiHandler5.sendEmptyMessageDelayed(203, 1000L);
        }
    };

    /**
     * Check whether the list is empty, and show an empty description if it is.
     */
    public static void updateEmptyHint(RankListFragment fragment, boolean isNetworkError) {
        // The hint depends only on the first entry's uid. It shows only when that uid is null or
        // empty and the fragment is attached to an activity.
        if (TextUtils.isEmpty(RankAdapter.getTopItem(fragment.adapter).uid)
                && fragment.getActivity() != null && fragment.isAdded()) {
            fragment.emptyText.setVisibility(View.VISIBLE);
            // The flag picks between the network-error string and the no-data string.
            fragment.emptyText.setAppText(ResourceHelper.getInstance().
                    getString(isNetworkError ? R.string.iieehh : R.string.iieejj));
        }
    }

    /**
     * Starts a fresh load. refreshing makes requestRankList ask for page 1 and makes case 201
     * replace the list. The footer is removed so case 202 can decide again whether to add it.
     */
    public final void resetList() {
        refreshing = true;
        canLoadMore = true;
        if (footerView != null) {
            ((ListView) refreshList.getRefreshableView()).removeFooterView(footerView);
        }
        requestRankList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating the header and footer and for the host calls in setRootVisible.
        this.hostActivity9 = activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup fragmentEntryHost, Bundle savedInstanceState) {
        // The root view is inflated once and returned on later calls, so the views bound in
        // onViewCreated stay on the same instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ccbb, fragmentEntryHost, false);
            // The empty click handler uses up taps so they do not reach views under this page.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prevent touch to reach the lower layer控件.
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the header name's animation when the fragment is destroyed.
        if (headerName != null)
            headerName.cancelAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments returns null when no Bundle was set, so this fragment must be created with
        // arguments.
        Bundle arguments = getArguments();
        queryValue = arguments.getString(ARG_PRIMARY_TEXT);
        titleText = arguments.getString(ARG_SECONDARY_TEXT);
        arguments.getString(ARG_EXTRA_TEXT);
        rankType = arguments.getInt(ARG_RANK_TYPE);
        flagTwo = arguments.getBoolean(ARG_FLAG_ONE);
        flagOne = arguments.getBoolean(ARG_FLAG_TWO);
        View baseInnerLayout = rootView.findViewById(R.id.hhzzgg);
        baseInnerLayout.setBackgroundResource(R.color.yyww);
        rootView.findViewById(R.id.eegguu).setOnClickListener(new CloseDialogClick(this));
        LMTextView titleViewL = (LMTextView) rootView.findViewById(R.id.iiaahh);
        titleViewL.setVisibility(View.GONE);
        titleView = (LMTextView) rootView.findViewById(R.id.hhzzyy);
        // The title is built from the formatted string resource with the passed title text.
        titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iieegg, titleText));
        titleView.setVisibility(View.VISIBLE);
        LMTextView baseImageLayout = (LMTextView) rootView.findViewById(R.id.iiaaee);
        baseImageLayout.setVisibility(View.GONE);
        baseInnerLayout.setVisibility(View.GONE);

        emptyView = rootView.findViewById(R.id.gglluu);
        emptyText = (LMTextView) rootView.findViewById(R.id.ffuuii);

        refreshList = (PullRefreshLayout) rootView.findViewById(R.id.iibbmm);
        // Enables both pull directions; ListLoadListener receives the pull events.
        refreshList.setMode(PullToRefresh.Mode.BOTH);
        LayoutInflater layoutInflater = LayoutInflater.from(hostActivity9);
        // Inflated with no parent and added as a ListView header, so the first entry scrolls with
        // the list. ListView counts header rows before adapter positions.
        headerView = layoutInflater.inflate(R.layout.bbwwpp, null);
        countdownText = (LMTextView) rootView.findViewById(R.id.ccnnff);
        countdownText.setVisibility(View.GONE);
        footerView = LayoutInflater.from(hostActivity9).inflate(R.layout.bbwwoo, null);
        footerText = (TextView) footerView.findViewById(R.id.bbwwss);
        headerAvatar = (AvatarView) headerView.findViewById(R.id.iibbee);
        headerName = (FlashView) headerView.findViewById(R.id.iibbss);
        headerTailLight = (ServerImageView) headerView.findViewById(R.id.ffoovv);
        headerName.setTextSize(14);
        headerName.setTextMaxWidth(DisplayUtils.dpToPx(200));
        headerContribute = (LMTextView) headerView.findViewById(R.id.iibbnn);
        headerLevel = (LoadingImageView) headerView.findViewById(R.id.iibbqq);
        headerBadge = (BitmapSafeImageView) headerView.findViewById(R.id.iibboo);
        ((ListView) refreshList.getRefreshableView()).addHeaderView(headerView);
        // Must come after rankType is read, because the adapter keeps the type for its frame
        // badge.
        adapter = new RankAdapter(hostActivity9, rankType);
        refreshList.setAdapter(adapter);
        refreshList.setOnRefreshListener(new ListLoadListener(this));
        refreshList.setOnItemClickListener(new IconItemClickListener(this));

        bottomBar = rootView.findViewById(R.id.ffoodd);
        myRankText = (TextView) rootView.findViewById(R.id.ffnnhh);
        myAvatar = (AvatarView) rootView.findViewById(R.id.ffnncc);
        myName = (FlashView) rootView.findViewById(R.id.ffnnee);
        myTailLight = (ServerImageView) rootView.findViewById(R.id.ffoovv);
        myLevel = (LoadingImageView) rootView.findViewById(R.id.ffnndd);
        myRankGroup = rootView.findViewById(R.id.bbaacc);
        myRankDivider = rootView.findViewById(R.id.ffoocc);
        myContributeText = (TextView) rootView.findViewById(R.id.ffmmnn);
        myGapText = (TextView) rootView.findViewById(R.id.ffnnaa);
        noRankText = (TextView) rootView.findViewById(R.id.ffnngg);

        // Showing the page also turns off the host's chat or video input.
        setRootVisible(true);

        // Sends the first page request once every view the handler uses is bound.
        resetList();

        // Fills the bottom bar from the current user held by UserManager. The rank numbers arrive
        // later with the 201 response.
        RoomInfo user = UserManager.instance.getUser();
        if (user != null) {
            myAvatar.loadAvatar(user.note,
                    R.drawable.aawwnn, user.isAdminUser() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            myName.setText(user.nickname);
            if (user.nameTailLight != null
                    && !TextUtils.isEmpty(user.nameTailLight.lightText)) {
                myTailLight.setVisibility(View.VISIBLE);
                myTailLight.loadImage(user.nameTailLight.lightText, -1);
            }
            myName.applyFlashConfig(FlashStyle.fromFlash(
                            user.badgeInfo != null ? user.badgeInfo.meta : null),
                    FlashStyle.ofColor(0xffffffff));
            // The level icon takes the user's onlineCount field as its level value.
            FollowConstants.setLevelIcon(myLevel, (int) user.onlineCount);
        }
    }

    @Override
    public boolean isUserVisible() {
        return pageVisible;
    }

    public final void requestRankList() {
        // Returns while a request is in flight; only the request callback clears the flag.
        if (loading) {
            return;
        }
        // On refresh the page becomes 1; on load more it advances, for example from 2 to 3.
        if (refreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        loading = true;
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        int rankType = this.rankType;
        String requestUrl;
        // The request URL is chosen by rankType. Types 5, 1, 2, 3, 6 and 7 each have their own
        // branch, and every other type uses the last one.
        if (rankType == 5) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else if (rankType == 1) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else if (rankType == 2) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else if (rankType == 3) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else if (rankType == 6) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else if (rankType == 7) {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }
        else {
            requestUrl = twitter4j.c_2.g(new StringBuilder(), "", "");
        }

        // Copies the query value and page into locals before the async request is built.
        String ifsValue = queryValue;
        int pageValue = pageIndex;
        RequestTopContributeList requestTopContributeList = new RequestTopContributeList(
                requestUrl, new Callback() {
            @Override
            public void onResult(int resultCode, Object obj) {
                // Clears the in-flight flag on the callback's thread, then passes the code and
                // result to the handler as message 201.
                loading = false;
                Message msg = uiHandler5.obtainMessage();
                msg.what = 201;
                msg.arg1 = resultCode;
                msg.obj = obj;
                uiHandler5.sendMessage(msg);
            }
        }
        );
        String arg1 = StringDecoder.decode("", "");
        // Adds three parameters: the query value, the page number as a string, and the page size
        // of 20.
        requestTopContributeList.params.put(arg1, ifsValue);
        String arg2 = StringDecoder.decode("", "");
        requestTopContributeList.params.put(arg2, TextHelper.concatIntString(pageValue, ""));
        String arg3 = StringDecoder.decode("", "");
        requestTopContributeList.params.put(arg3, "20");
        // Adds the shared request parameters after the page-specific ones, then sends the request
        // through HttpManager.
        requestTopContributeList.withCommonParams();
        HttpManager.getInstance().send(requestTopContributeList);
    }

    /**
     * Splits the seconds into whole minutes and leftover seconds, for example 125 into 2 and 5.
     * Each part uses one format string below 10 and another from 10 up. Minutes are not capped, so
     * 3600 gives 60.
     */
    public final String formatCountdown(long secs) {
        long minutes = secs / 60L;
        long seconds = secs % 60L;
        Locale locale = Locale.US;
        String minuteText = String.format(locale,
                minutes < 10L ? KeyCombiner.combine("", "") : KeyCombiner.combine("", ""),
                Long.valueOf(minutes));
        String secondText = String.format(locale,
                seconds < 10L ? KeyCombiner.combine("", "") : KeyCombiner.combine("", ""),
                Long.valueOf(seconds));
        return String.format(locale, KeyCombiner.combine("", ""), minuteText, secondText);
    }

    /**
     * Handles two host activity types. Showing this page turns off their chat, scrolling or video,
     * and hiding it turns those back on and removes the linked or overlay fragment. pageVisible is
     * updated last.
     */
    public void setRootVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (hostActivity9 != null) {
            if (hostActivity9 instanceof liveroom.LiveRoomActivity) {
                ((liveroom.LiveRoomActivity) hostActivity9).liveFragment.setChatEnabled(!visible);
                ((liveroom.LiveRoomActivity) hostActivity9).liveFragment.updateScrollState(!visible);
                if (!visible) {
                    ((liveroom.LiveRoomActivity) hostActivity9).liveFragment.removeLinkedFragment();
                }
            } else if (hostActivity9 instanceof LiveRoomActivity) {
                ((LiveRoomActivity) hostActivity9).setVideoEnabled(!visible);
                if (!visible) {
                    ((LiveRoomActivity) hostActivity9).removeOverlayFragment2();
                }
            }
        }
        pageVisible = visible;
    }

    /**
     * items holds every entry including first place. The list rows start at index 1 because index
     * 0 is shown in the header.
     */
    public static class RankAdapter extends BaseAdapter {
        public List<IconListResult.Data> items = new ArrayList<>();
        public Context context;
        /** 排行榜类型 */
        public int rankType;

        /**
         * 构造器。
         *
         * @param context  调用处Context
         * @param rankType 排行榜类型
         */
        public RankAdapter(Context context, int rankType) {
            this.context = context;
            this.rankType = rankType;
        }

        /**
         * 获取第一名用户的信息，提供给界面顶部使用
         *
         * @return 有数据时返回首位，否则返回一个空的 IconListResult.Data
         */
        public static IconListResult.Data getTopItem(RankAdapter adapter) {
            // Returns the entry at index 0, or a new empty Data when the list is empty, so callers
            // never get null.
            if (adapter.items.size() > 0) {
                return adapter.items.get(0);
            } else {
                return new IconListResult.Data();
            }
        }

        /**
         * 获得不带第一名的Count。
         */
        @Override
        public int getCount() {
            // Leaves out the first entry, since the header shows it.
            return items != null ? items.size() - 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            if (items == null || items.size() == 0) {
                return null;
            }
            // Adapter position 0 maps to items[1], the second-place entry.
            int loc = position + 1;   // 从第二个数据开始
            if (items.size() > loc) {
                return items.get(loc);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the hash of the uid at the same shifted index that getItem uses.
            return items.get(position + 1).uid.hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Shifts the position by one in the same way as getItem.
            int dataIndex = position + 1;
            View view = null;
            IconListResult.Data audience = items.get(dataIndex);

            final ViewHolder2 holder2;
            if (convertView == null) {
                // A new row is inflated with no parent and its views are cached in a ViewHolder2
                // tag, so recycled rows skip findViewById.
                view = LayoutInflater.from(context).inflate(R.layout.bbwwqq, null);
                holder2 = new ViewHolder2();
                holder2.medalBadge = (BitmapSafeImageView) view.findViewById(R.id.iibbkk);
                holder2.frameBadge = (BitmapSafeImageView) view.findViewById(R.id.iibbff);
                holder2.rankText = (LMTextView) view.findViewById(R.id.iibbll);
                holder2.avatarView = (AvatarView) view.findViewById(R.id.iibbgg);
                holder2.levelBadge = (LoadingImageView) view.findViewById(R.id.iibbhh);
                holder2.nameView = (FlashView) view.findViewById(R.id.iibbii);
                holder2.tailLightView = (ServerImageView) view.findViewById(R.id.ffoovv);
                holder2.nameView.setTextSize(14);    // 14SP
                holder2.nameView.setTextMaxWidth(DisplayUtils.dpToPx(150));
                holder2.contributeView = (LMTextView) view.findViewById(R.id.iibbjj);
                view.setTag(holder2);
            } else {
                view = convertView;
                holder2 = (ViewHolder2) view.getTag();
            }

            // A null entry leaves a recycled row showing its previous content.
            if (audience != null) {
                // Set rank numbers
                if (dataIndex == 1 || dataIndex == 2) {
                    holder2.medalBadge.setVisibility(View.VISIBLE);
                    holder2.rankText.setVisibility(View.GONE);
                    holder2.medalBadge.setImageResource(dataIndex == 1 ? R.drawable.eeyypp : R.drawable.eeyytt);
                } else {
                    holder2.medalBadge.setVisibility(View.GONE);
                    holder2.rankText.setVisibility(View.VISIBLE);
                    holder2.rankText.setText(dataIndex + 1 + "");
                }

                // 设置等级图片和昵称
                FollowConstants.setLevelIcon(holder2.levelBadge, Integer.parseInt(audience.level));
                holder2.nameView.setText(audience.nickname);
                if (audience.nameTailLightBean != null
                        && !TextUtils.isEmpty(audience.nameTailLightBean.lightText)) {
                    holder2.tailLightView.setVisibility(View.VISIBLE);
                    holder2.tailLightView.loadImage(audience.nameTailLightBean.lightText, -1);
                }
                holder2.nameView.applyFlashConfig(
                        FlashStyle.fromFlash(audience.mOptionalRight != null ? audience.mOptionalRight.meta : null),
                        FlashStyle.ofColor(0xffffffff));

                holder2.avatarView.setBadgeUrl(audience.badgeUrl);
                holder2.avatarView.loadAvatar(audience.face,
                        R.drawable.aawwnn,
                        audience.isNft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

                VcallUtils.setTextWithCount(new StringBuilder(), audience.contribute, "", holder2.contributeView);

                // Rank type 6 uses a separate frame image, matching the header badge choice.
                if (rankType == 6) {
                    holder2.frameBadge.setImageResource(R.drawable.eewwqq);
                } else {
                    holder2.frameBadge.setImageResource(R.drawable.ccttzz);
                }
            }
            return view;
        }

        /**
         * Holds one row's views, stored on the row with setTag and read back when the row is
         * recycled.
         */
        public static class ViewHolder2 {
            /** 第二、三名的奖牌 */
            public BitmapSafeImageView medalBadge;
            public BitmapSafeImageView frameBadge;
            /** 排名大于等于4时的数字 */
            public TextView rankText;
            /** Avatar */
            public AvatarView avatarView;
            /** 昵称 */
            public FlashView nameView;
            /** 昵称尾灯 */
            public ServerImageView tailLightView;
            /** 贡献值 */
            public TextView contributeView;
            /** Level. */
            public LoadingImageView levelBadge;

            public ViewHolder2() {}
        }
    }
}
