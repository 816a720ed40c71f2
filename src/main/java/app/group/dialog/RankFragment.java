/*
 * Shows a paged, pull-to-refresh ranking list for the user id passed in the fragment's arguments.
 * Above the list sit a total-count summary and a block showing the viewer's own rank.
 * onViewCreated binds the views and starts the first load. loadRankPage sends a request through
 * ReportUtils, and its callback posts message 201 (success) or 401 (failure) to uiHandler2, which
 * updates the views. isLoading allows one request at a time. isRefreshing chooses between
 * restarting at page 1 and replacing the rows, or advancing a page and appending. RankAdapter
 * holds the rows, re-sorts them on every change, and opens a profile when an avatar or name is
 * tapped.
 */
package app.group.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.events.LaunchAltClickListener;
import app.events.LaunchClickListener;
import app.events.ListViewLoadListener;

import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import live.feed.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.widget5.ServerImageView;

import app.model7.ContainerInfo;
import app.model7.ContentBase;

import app.torribex.RankListRequest;
import app.listener2.Callback;
import app.stats3.ReportUtils;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;
import app.net.json.SessionHolder;
import app.util2.DialogLauncher;
import app.ui7.UserProfileLauncher;

public class RankFragment extends BaseFra {
    public static final String ARG_USER_ID = StringDecoder.decode("", "");
    public Activity hostActivity2;
    public View rootView;
    public String targetUserId;
    public PullRefreshLayout refreshLayout;
    public ViewGroup selfRankLayout;
    public TextView selfNoRankText;
    public TextView myRankText;
    public RankAdapter rankAdapter;
    public TextView emptyText;
    public TextView summaryScoreText;
    public ViewGroup emptyLayout;
    /**
     * Set when a request starts and cleared in its callback. While it is true, loadRankPage
     * returns at once, so repeated pulls do not stack requests.
     */
    public boolean isLoading = false;
    /**
     * True means the next load fetches page 1 and replaces the rows. False means it fetches the
     * next page and appends.
     */
    public boolean isRefreshing = true;
    /**
     * One-based page number sent with each request.
     */
    public int pageIndex = 1;
    /**
     * Taken from the result's page field. A value above 0 means the viewer holds a rank in another
     * user's list.
     */
    public int myRank;
    /**
     * Taken from the result's pageSize field. It selects the branch used for another user's list:
     * 0 shows the empty text, 1 shows the list.
     */
    public int myStatus;
    public AvatarView myAvatar;
    public TextView myNameText;
    public ServerImageView myLevelView;
    public RankUserView myRankView;
    public ServerImageView myFrameView;
    public TextView myScoreText;
    /**
     * The viewer's own row, found by uid in the most recent page, or null when that page does not
     * contain it.
     */
    public ContainerInfo myRankEntry;
    public View rankInfoLayout;
    public View summaryView;
    public ServerImageView actionButton;
    public int totalCount;
    public View loadingView;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Message 201 carries the result type in arg1 and the result in obj.
     * Both 201 and 401 first stop the refresh animation and hide the loading view.
     */
    public Handler uiHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            if (type == 201) {
                refreshLayout.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                int requestType = msg.arg1;
                // loadRankPage puts only result type 1 into a 201 message. A null result or any
                // other type falls through to the empty state.
                if (requestType == 1) {
                    RankListRequest.RankResult result = (RankListRequest.RankResult) msg.obj;
                    if (result != null) {
                        myRank = result.page;
                        myStatus = result.pageSize;
                        totalCount = result.total;
                        ArrayList<ContainerInfo> items = result.items;
                        //如过我自己的列表
                        if (UserManager.instance.getUser().getUid().equals(targetUserId)) {
                            if (totalCount > 0) {
                                showEmptyState(false);
                                selfRankLayout.setVisibility(View.GONE);
                                selfNoRankText.setVisibility(View.VISIBLE);
                                selfNoRankText.setText(R.string.bbssll);
                                // The summary string is formatted with the total. For example, a
                                // total of 12 fills the bbrrii placeholder with 12.
                                summaryScoreText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbrrii, Integer.valueOf(totalCount)));
                                if (items != null && items.size() > 0) {
                                    // Passing !isRefreshing makes a refresh replace the rows and a
                                    // load-more append to them.
                                    rankAdapter.setItems(items, !isRefreshing);
                                }
                            } else {
                                showEmptyState(true);
                                emptyText.setText(R.string.bbrree);
                            }
                        } else {
                            //xxx's列表
                            if (myStatus == 0) {
                                showEmptyState(true);
                                emptyText.setText(R.string.bbttgg);
                            } else if (myStatus == 1) {
                                if (totalCount > 0) {
                                    showEmptyState(false);
                                    summaryScoreText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbrrii, Integer.valueOf(totalCount)));
                                    //没有排行
                                    if (myRank <= 0) {
                                        selfNoRankText.setVisibility(View.VISIBLE);
                                        selfRankLayout.setVisibility(View.GONE);
                                    } else {
                                        //在列表中查找自己的条目
                                        ArrayList<ContainerInfo> mItems = result.items;
                                        String myId = UserManager.instance.getUser().getUid();
                                        ContainerInfo mRankItem = null;
                                        if (mItems != null && mItems.size() > 0) {
                                            // Rows are matched by header.title against the
                                            // viewer's uid, and only within this page. If the
                                            // viewer's row sits on another page, the rank number,
                                            // avatar and name are still shown, but the badge,
                                            // frame and score are not rebound.
                                            for (ContainerInfo item : mItems) {
                                                if (item.header.title.equals(myId)) {
                                                    mRankItem = item;
                                                    break;
                                                }
                                            }
                                        }
                                        myRankEntry = mRankItem;
                                        selfNoRankText.setVisibility(View.GONE);
                                        selfRankLayout.setVisibility(View.VISIBLE);
                                        myRankText.setVisibility(View.VISIBLE);
                                        myRankText.setText(Integer.toString(myRank));
                                        myAvatar.loadAvatar(UserManager.instance.getUser().note, R.drawable.aawwnn, UserManager.instance.getUser().isHiveUser() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                                        myNameText.setText(UserManager.instance.getUser().nickname);
                                        myLevelView.setVisibility(View.GONE);
                                        if (myRankEntry != null) {
                                            // The badge is fixed at 25dp, the same height the
                                            // adapter gives its rows. RankUserView.onMeasure
                                            // scales its parts from that height.
                                            int height = DisplayUtils.dpToPx(25f);
                                            ViewGroup.LayoutParams paramsB = myRankView.getLayoutParams();
                                            paramsB.height = height;
                                            myRankView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                                            myRankView.bindInfo(myRankEntry.header);
                                            myFrameView.loadImage(myRankEntry.header.description, -1);
                                            // The row's expireTime value is what is displayed as
                                            // the score.
                                            myScoreText.setText(Long.toString(myRankEntry.expireTime));
                                        }
                                    }
                                    if (items != null && items.size() > 0) {
                                        rankAdapter.setItems(items, !isRefreshing);
                                    }
                                } else {
                                    //没有排行
                                    showEmptyState(true);
                                    emptyText.setText(R.string.bbtthh);
                                }
                            }
                        }
                    } else {
                        showEmptyState(true);
                    }
                } else {
                    showEmptyState(true);
                }
            } else if (type == 401) {
                refreshLayout.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                showEmptyState(true);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity2 = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused. onViewCreated still runs each time a
        // view is handed back, re-binding the views and starting a new load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zzhh, container, false);
            // 消费触摸事件
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (uiHandler2 != null) {
            // Drops queued result messages so none of them touch views after the fragment is
            // destroyed.
            uiHandler2.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取userId
        Bundle bundle = getArguments();
        // Requires arguments holding ARG_USER_ID. That id is sent with every request and compared
        // with the viewer's uid.
        targetUserId = bundle.getString(ARG_USER_ID);
        //loading视图
        loadingView = rootView.findViewById(R.id.gglluu);
        //下拉刷新
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.iibbmm);
        // BOTH enables pull-down and pull-up, and both gestures are delivered to the
        // ListViewLoadListener set below.
        refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        //排行列表适配器
        rankAdapter = new RankAdapter(hostActivity2);
        refreshLayout.setAdapter(rankAdapter);
        //已被排名
        summaryView = (View) rootView.findViewById(R.id.bbnnpp);
        summaryScoreText = (TextView) summaryView.findViewById(R.id.bbnnqq);
        rankInfoLayout = (View) rootView.findViewById(R.id.bbmmpp);
        //自己的排名
        selfRankLayout = (ViewGroup) rankInfoLayout.findViewById(R.id.bbnnii);
        //自己未上榜
        selfNoRankText = (TextView) rankInfoLayout.findViewById(R.id.bbnnjj);

        //排行
        myRankText = (TextView) selfRankLayout.findViewById(R.id.bbnnkk);
        //头像
        myAvatar = (AvatarView) selfRankLayout.findViewById(R.id.bbmmvv);
        myNameText = (TextView) selfRankLayout.findViewById(R.id.bbnndd);
        myLevelView = (ServerImageView) selfRankLayout.findViewById(R.id.bbnncc);
        myRankView = (RankUserView) selfRankLayout.findViewById(R.id.bbmmrr);
        myFrameView = (ServerImageView) selfRankLayout.findViewById(R.id.bbmmss);
        myScoreText = (TextView) selfRankLayout.findViewById(R.id.bbmmww);
        actionButton = (ServerImageView) rankInfoLayout.findViewById(R.id.bbmmqq);
        //无数据
        emptyLayout = (ViewGroup) rootView.findViewById(R.id.bbnnee);
        emptyText = (TextView) emptyLayout.findViewById(R.id.bbnnff);
        emptyLayout.findViewById(R.id.bbnngg).setOnClickListener(new LaunchClickListener(this));
        actionButton.setOnClickListener(new LaunchAltClickListener(this));
        refreshLayout.setOnRefreshListener(new ListViewLoadListener(this));
        // The first load is a refresh: it requests page 1 and replaces any rows.
        isRefreshing = true;
        loadRankPage();
    }

    /**
     * The empty layout is visible exactly when the summary and own-rank block are hidden, and the
     * reverse.
     */
    public void showEmptyState(boolean show) {
        if (show) {
            summaryView.setVisibility(View.GONE);
            rankInfoLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            rankInfoLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // region 获取排行榜数据
    public final void loadRankPage() {
        if (isLoading) {
            return;
        }
        if (isRefreshing) {
            // Example: successive load-mores request pages 2, 3, 4, and a refresh goes back to 1.
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        isLoading = true;
        // Twenty rows are requested per page.
        int pageSize = 20;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ReportUtils.sendRequest(targetUserId, pageIndex, pageSize, new Callback() {
            @Override
            public void onResult(int resultType, Object data) {
                // Results that arrive after the host activity is gone or the fragment is detached
                // are dropped before any state changes.
                if (!isActivityAlive() || !isAdded()) return;
                isLoading = false;
                Message msg = null;
                // Type 1 becomes message 201 carrying the result, and type 2 becomes message 401.
                if (resultType == 1) {
                    msg = uiHandler2.obtainMessage();
                    msg.what = 201;
                    msg.arg1 = resultType;
                    msg.obj = data;
                } else if (resultType == 2) {
                    msg = uiHandler2.obtainMessage();
                    msg.what = 401;
                }
                uiHandler2.sendMessage(msg);
            }
        });
    }
    //endregion

    public static class RankAdapter extends BaseAdapter implements View.OnClickListener {
        public List<ContainerInfo> items = new ArrayList<>();
        public Context context;

        public RankAdapter(Context cxt) {
            context = cxt;
        }

        /**
         * An empty input is ignored, so an empty page neither clears nor appends. After merging,
         * the whole list is re-sorted with RankComparator, so the display order comes from the
         * comparator rather than from arrival order.
         */
        public void setItems(List<ContainerInfo> cis, boolean toAdd) {
            if (cis.size() == 0) {
                return;
            }
            if (toAdd) {
                items.addAll(cis);
            } else {
                items.clear();
                items.addAll(cis);
            }
            Collections.sort(items, new RankComparator(this));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is derived from the row object's hashCode.
            return items.get(i).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContainerInfo container = items.get(position);
            ItemInfo info = container.payload;
            ContentBase type = container.header;
            RankItemHolder holder;
            View view2;
            // Views are inflated and looked up only when there is no recycled view to reuse. The
            // 25dp badge height is fixed once per inflated row.
            if (convertView == null) {
                holder = new RankItemHolder();
                view2 = LayoutInflater.from(context).inflate(R.layout.zzgg, null);
                holder.rankIconView = (ServerImageView) view2.findViewById(R.id.bbnnqq);
                holder.rankText = (TextView) view2.findViewById(R.id.bbnnkk);
                holder.avatarView = (AvatarView) view2.findViewById(R.id.bbmmvv);
                holder.levelView = (ServerImageView) view2.findViewById(R.id.bbnncc);
                holder.rankUserView = (RankUserView) view2.findViewById(R.id.bbmmrr);
                holder.nameText = (TextView) view2.findViewById(R.id.bbnndd);
                holder.scoreText = (TextView) view2.findViewById(R.id.bbmmww);
                holder.frameView = (ServerImageView) view2.findViewById(R.id.bbmmss);
                int height = DisplayUtils.dpToPx(25f);
                ViewGroup.LayoutParams paramsA = holder.rankUserView.getLayoutParams();
                paramsA.height = height;
                holder.rankUserView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, height);

                view2.setTag(holder);
            } else {
                view2 = convertView;
                holder = (RankItemHolder) view2.getTag();
            }
            if (items.size() > 0) {
                // The rank shown is position plus one after sorting. Positions 0 to 2 show one of
                // three icons; position 3 shows the text "4".
                int orderNumber = position + 1;
                if (orderNumber < 4) {
                    holder.rankText.setVisibility(View.GONE);
                    holder.rankIconView.setVisibility(View.VISIBLE);
                    if (orderNumber == 1) {
                        String uri = StringDecoder.decode("", "");
                        TextHelper.queryUri(holder.rankIconView, 3, uri, holder.rankIconView.buildUri(uri));
                    } else if (orderNumber == 2) {
                        String uri = StringDecoder.decode("", "");
                        TextHelper.queryUri(holder.rankIconView, 3, uri, holder.rankIconView.buildUri(uri));
                    } else if (orderNumber == 3) {
                        String uri = StringDecoder.decode("", "");
                        TextHelper.queryUri(holder.rankIconView, 3, uri, holder.rankIconView.buildUri(uri));
                    }
                } else {
                    holder.rankIconView.setVisibility(View.GONE);
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankText.setText(Integer.toString(orderNumber));
                }
                holder.avatarView.loadAvatar(info.url, R.drawable.aawwnn, info.enabled ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                holder.nameText.setText(info.name);
                holder.levelView.setVisibility(View.GONE);
                holder.rankUserView.bindInfo(type);
                holder.scoreText.setText(Long.toString(container.expireTime));
                // Both tags hold the row's header title, which onClick passes on as the user id of
                // the profile to open.
                holder.avatarView.setTag(type.title);
                holder.nameText.setTag(type.title);
                holder.frameView.loadImage(type.description, -1);
                holder.avatarView.setOnClickListener(this);
                holder.nameText.setOnClickListener(this);
            }
            return view2;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bbmmvv || id == R.id.bbnndd) {
                // 打开用户资料
                DialogLauncher dialogFactory = (DialogLauncher) SessionHolder.getInstance().session;
                // The avatar and the name use the same tag, so either one opens the same profile.
                UserProfileLauncher.launch(view.getContext(), view.getTag().toString(), null, 0, false);
            }
        }

        public static class RankItemHolder {
            public ServerImageView rankIconView;
            public AvatarView avatarView;
            public ServerImageView levelView;
            public TextView nameText;
            public TextView scoreText;
            public RankUserView rankUserView;
            public TextView rankText;
            public ServerImageView frameView;

            public RankItemHolder() {
            }
        }
    }
}
