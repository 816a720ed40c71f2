/*
 * Shows a swipe-refreshable, paged list of FeedEntry rows for the current user. loadPage requests
 * list type 1, 20 per page, and its callback passes the result as a message to messageHandler.
 * Page 1 replaces the adapter's rows and later pages append to them. A row tap toggles that uid's
 * pending state in ExclusiveListFragment's static state, and in invite mode also stores or removes
 * a GuideInviteBean. After each tap a RefreshEvent is posted and every row is rebound.
 */
package app.live.ui3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteBean;

import gift.player.AppLog;

import java.util.ArrayList;
import java.util.List;

import widget.IconView;
import app.widget5.LabelImageView;
import app.widget5.LevelView;

import app.bridge2.FollowConstants;

import app.live.callback.LoadNextPageTask;
import app.live.callback.RefreshListener;

import app.report4.AppUtils;

import app.listener2.Callback;

import app.selvitec.params.RefreshEvent;

import events.EventHub;

import util.strings.StringDecoder;

public class PrivatePayLiveTopListFragment extends BaseFra {
    public static final int ZERO;
    public View rootView;
    public RecyclerView recyclerView = null;
    public ViewGroup emptyView = null;
    public TopListAdapter adapter;
    /**
     * isLoading blocks overlapping loadPage calls. loading always changes together with it and is
     * not read in this class.
     */
    public boolean isLoading = false;
    public boolean loading = false;
    public LinearLayoutManager layoutManager;
    /**
     * The page that onViewCreated loads. When it is 1, a result replaces the rows instead of
     * adding to them. This class never changes it.
     */
    public int pageIndex = 1;
    /**
     * When true, seen rows show cczztt instead of bbnnaa, and taps also add or remove a guide
     * bean. This class never sets it.
     */
    public boolean inviteMode = false;
    public SwipeRefreshLayout refreshLayout;

    static {
        ZERO = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating these in onCreate keeps the loaded rows and the scroll state on the fragment if
        // the view is recreated.
        this.adapter = new TopListAdapter(getActivity());
        this.layoutManager = new LinearLayoutManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.aaeejj, null);

        this.recyclerView = rootView.findViewById(R.id.bbllaa);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.emptyView = rootView.findViewById(R.id.eecccc);
        // Turning off the item animator stops change animations when a tap rebinds every row.
        recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(this.adapter);

        this.refreshLayout = rootView.findViewById(R.id.hhppyy);
        this.refreshLayout.setEnabled(true);
        // Both listeners are given this fragment. refreshLayout has to be assigned before any
        // load, because loadPage and messageHandler stop its spinner.
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.recyclerView.addOnScrollListener(new LoadNextPageTask(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only after the views it uses, refreshLayout and emptyView, have
        // been looked up.
        this.loadPage(this.pageIndex);
    }

    /**
     * Adapter over items, which is empty until messageHandler adds a page. Every row uses one
     * layout.
     */
    public class TopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public List<FeedEntry> items = new ArrayList<>();
        public Activity activity;

        public TopListAdapter(Activity activity) {
            this.activity = activity;
            // Points the enclosing uiHandler field at the handler AppUtils returns for this
            // activity.
            uiHandler = AppUtils.getHandler(activity);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TopViewHolder) {
                TopViewHolder viewHolder = (TopViewHolder) holder;
                FeedEntry entry = items.get(position);
                viewHolder.avatarView.loadImageWithListener(entry.info.note, R.drawable.aawwnn, null);
                viewHolder.nameView.setAppText(entry.info.nickname);
                FollowConstants.setBadge(viewHolder.badgeView, (int) entry.info.badgeCode);
                // The level is shown only for an onlineCount above 0. A count of 0 or less hides
                // the level view instead of showing level 0.
                if (entry.info.onlineCount > 0) {
                    viewHolder.levelView.setLevel(entry.info.onlineCount);
                } else {
                    viewHolder.levelView.setVisibility(View.GONE);
                }
                // A seen uid disables the row, shows the status text and uses ccddyy. Otherwise
                // the card is ccddxx when pending and cctthh when not. Each branch resets
                // visibility, background and enabled for recycled holders.
                if (ExclusiveListFragment.isSeen(entry.info.getUid())) {
                    viewHolder.itemView.setEnabled(false);
                    viewHolder.statusText.setText(inviteMode ? R.string.cczztt : R.string.bbnnaa);
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.cardView.setBackgroundResource(R.drawable.ccddyy);
                } else {
                    viewHolder.statusText.setVisibility(View.GONE);
                    if (!ExclusiveListFragment.isPending(entry.info.getUid())) {
                        viewHolder.cardView.setBackgroundResource(R.drawable.cctthh);
                    } else {
                        viewHolder.cardView.setBackgroundResource(R.drawable.ccddxx);
                    }
                    viewHolder.itemView.setEnabled(true);

                }
                // The listener captures this bind's entry. Disabled, seen rows don't deliver taps
                // to it.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the pending mark. Unmarking also removes the uid's guide in
                        // invite mode, and marking also stores a new bean for it in invite mode.
                        if (ExclusiveListFragment.isPending(entry.info.getUid())) {
                            ExclusiveListFragment.unmarkPending(entry.info.getUid());
                            if (inviteMode) {
                                ExclusiveListFragment.removeGuide(entry.info.getUid());
                            }
                        } else {
                            ExclusiveListFragment.markPending(entry.info.getUid());
                            if (inviteMode) {
                                GuideInviteBean bean = new GuideInviteBean();
                                bean.userId = entry.info.getUid();
                                bean.userName = entry.info.note;
                                bean.avatarUrl = entry.info.nickname;
                                ExclusiveListFragment.putGuide(entry.info.getUid(), bean);
                            }
                        }
                        // Posts a RefreshEvent for other EventHub subscribers, then rebinds all
                        // rows, because one mark can change how any row with that uid looks.
                        EventHub.getInstance().post(new RefreshEvent());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
            CommonsSDK.onViewClick();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.aammzz, parent, false);
            return new TopViewHolder(v);
        }

        /**
         * Looks up the row's child views once per inflated row so that binding can reuse them.
         */
        public class TopViewHolder extends RecyclerView.ViewHolder {
            public View itemView;

            public IconView cardView;
            public LabelImageView avatarView;
            public LMTextView nameView;
            public IconView badgeView;
            public LevelView levelView;
            public TextView statusText;

            public TopViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                cardView = itemView.findViewById(R.id.ggwwxx);
                avatarView = itemView.findViewById(R.id.bblldd);
                nameView = itemView.findViewById(R.id.iiqqkk);
                badgeView = itemView.findViewById(R.id.bbvvyy);
                levelView = itemView.findViewById(R.id.aakkpp);
                statusText = itemView.findViewById(R.id.iigghh);
                IconView buttonView = itemView.findViewById(R.id.ccwwii);
            }
        }
    }

    /**
     * Rebinds every row against the current pending and seen state. It does nothing before
     * onCreate has created the adapter.
     */
    public void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * constructs the fragment, so view changes from a result run on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handles only 0x4E21, the code loadPage's callback uses. Other messages fall through
            // with no effect.
            if (msg.what == 0x4E21) {
                // Every result clears both flags and stops the spinner, whether or not it
                // succeeded, so the next load can start.
                isLoading = loading = false;
                refreshLayout.setRefreshing(false);
                // A code of 1 counts as success and any other code is logged. With code 1 but a
                // null list, only the flags and spinner change.
                if (msg.arg1 == 1) {
                    List<FeedEntry> tmp = (List<FeedEntry>) msg.obj;
                    if (tmp != null) {
                        // Example: at pageIndex 1, 20 entries replace the old rows, and 0 entries
                        // show emptyView. At pageIndex 2, 20 more entries are added after the
                        // first 20, giving 40.
                        if (pageIndex == 1) {
                            if (tmp.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            if (adapter.items != null) {
                                adapter.items.clear();
                            }
                        }
                        if (tmp.size() > 0) {
                            adapter.items.addAll(tmp);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    AppLog.logEvent(StringDecoder.decode("", ""));
                }
            }
        }
    };

    public final void loadPage(int page) {
        // If a request is still running, the call only stops the spinner, so repeated swipes or
        // scrolls can't start overlapping requests.
        if (isLoading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        isLoading = loading = true;
        // Requests list type 1 for the current user with 20 entries per page. The callback only
        // forwards the code and list to messageHandler.
        RequestHelper.sendPage(1, UserManager.instance.getUserId(), page, 20, new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                Message msg = messageHandler.obtainMessage(0x4E21);
                msg.arg1 = code;
                msg.obj = obj;
                messageHandler.sendMessage(msg);
            }
        });
    }

}
