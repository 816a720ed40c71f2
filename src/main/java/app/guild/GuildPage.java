/*
 * Hosts a pull-to-refresh list of guild broadcasters with a search bar and a tab button, and
 * relays list, search and click events to a GuildChannelPresenter created with the page. Two
 * adapters share this page as selection and click listener. The list adapter is attached first,
 * and restoreListMode swaps in the search adapter. Pull gestures ask the presenter for pages
 * depending on its searchMode, and tapping the tab sends the selected room and channel to the
 * presenter and to a report.
 */
package app.guild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guild.broadcast.BottomSpaceDecoration;
import app.guild2.GuildChannelPresenter;
import app.guild2.ReportUtil;
import app.pulltorefresh.PullToRefresh;
import app.guild2.DeviceIds;
import app.guild2.GuildChannel;
import app.guild2.GuildChannelInfo;

import com.highlive.live.R;

public class GuildPage extends FrameLayout implements SearchBar.OnSearchListener,
        GuildBroadcasterAdapter.SelectionListener,
        DeviceIds,
        PullToRefresh.RefreshListener<RecyclerView>,
        View.OnClickListener, GuildBroadcasterAdapter.ItemClickListener {

    public RefreshableList refreshLayout;
    public GuildBroadcasterAdapter listAdapter;
    public GuildBroadcasterAdapter searchAdapter;
    public TextView tabView;
    /**
     * Created by the field initialiser, after the FrameLayout super constructor and before the
     * layout is inflated, so it exists for the whole constructor.
     */
    public GuildChannelPresenter presenter = new GuildChannelPresenter(this);

    /**
     * Both selections must be non-null for a tab click to do anything; reset clears only
     * selectedChannel.
     */
    public GuildChannel selectedChannel;
    public GuildChannelInfo selectedRoom;

    public GuildBroadcasterAdapter.ItemClickListener avatarClickListener;

    public String reportSource;
    public String origin;
    public int reportType;

    public OnModifyListener modifyListener;

    public interface OnModifyListener {
    }

    @Override
    public void onPullFromEnd(PullToRefresh<RecyclerView> refreshView) {
        // Stops the indicator at once, before any request; a request type other than 0 or 1 does
        // nothing more.
        refreshView.setRefreshing(false);
        switch (getRequestType()) {
            case 0:
                if (presenter != null) {
                    // Type 0 is the plain list: it re-requests whatever pageIndex the presenter
                    // holds, with no increment here.
                    presenter.requestPage(presenter.pageIndex);
                }
                break;
            case 1:
                if (presenter != null) {
                    // Type 1 repeats the presenter's stored search keyword at its current page
                    // index.
                    presenter.searchByKeyword(presenter.searchKeyword, presenter.pageIndex);
                }
                break;
        }
    }

    @Override
    public void onPullFromStart(PullToRefresh<RecyclerView> refreshView) {
        // Only the plain list (type 0) reloads from page 1; in search mode a pull from the start
        // sends no request.
        switch (getRequestType()) {
            case 0:
                if (presenter != null) {
                    presenter.requestPage(1);
                }
                break;
        }
    }

    public GuildPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuildPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates aaxxss into this FrameLayout, so the findViewById calls below must come after
        // it.
        inflate(getContext(), R.layout.aaxxss, this);
        SearchBar searchBar = findViewById(R.id.ccnnbb);
        tabView = findViewById(R.id.ccmmqq);
        refreshLayout = findViewById(R.id.ccnnaa);
        RecyclerView recyclerView = (RecyclerView) refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new GuildBroadcasterAdapter();
        // Both adapters report selections and item clicks to this page, which passes item clicks
        // on to avatarClickListener.
        listAdapter.selectionListener = this;
        listAdapter.clickListener = this;

        searchAdapter = new GuildBroadcasterAdapter();
        searchAdapter.selectionListener = this;
        searchAdapter.clickListener = this;

        ((RecyclerView) refreshLayout.getRefreshableView()).addItemDecoration(new BottomSpaceDecoration(this));
        ((RecyclerView) refreshLayout.getRefreshableView()).setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(this);
        searchBar.setOnSearchListener(this);
        tabView.setOnClickListener(this);
    }

    public void setOnGuildAvatarClickListener(GuildBroadcasterAdapter.ItemClickListener listener) {
        avatarClickListener = listener;
    }

    public void setOnModifyListener(OnModifyListener listener) {
        modifyListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ccmmqq) {
            if (selectedRoom != null && selectedChannel != null && presenter != null) {
                presenter.updateChannel(selectedRoom.channelCode, selectedChannel.channelId, origin);

                // The second report argument is 1 for a room with memberLimit 1 and 2 for any
                // other value, so 0 and 2 both give 2.
                ReportUtil.sendReport(reportType, selectedRoom.memberLimit == 1 ? 1 : 2, reportSource, selectedRoom.channelCode, selectedChannel.channelId, selectedRoom.channelName);
            }
        }
    }

    /**
     * Empties the page: the tab is deselected, both adapters are cleared and the selected channel
     * is dropped, but selectedRoom is kept.
     */
    public void reset() {
        if (tabView != null) {
            tabView.setSelected(false);
        }
        if (searchAdapter != null) {
            searchAdapter.clearItems();
        }
        if (listAdapter != null) {
            listAdapter.clearItems();
        }
        selectedChannel = null;
    }

    /**
     * Does nothing until the refresh layout and its RecyclerView exist. When listAdapter is set,
     * swapAdapter puts searchAdapter in place and recycles existing views, then pulling is limited
     * to the end for paging.
     */
    public void restoreListMode() {
        if (refreshLayout == null || refreshLayout.getRefreshableView() == null) {
            return;
        }
        if (listAdapter != null) {
            ((RecyclerView) refreshLayout.getRefreshableView()).swapAdapter(searchAdapter, true);
        }
        refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_END);
    }

    public int getRequestType() {
        // Gives 0 (plain list) when there is no presenter, otherwise the presenter's searchMode,
        // which the pull handlers read as 0 for the list and 1 for search.
        return presenter == null ? 0 : presenter.searchMode;
    }

    @Override
    public void onItemClick(View view, int position, String url) {
        if (avatarClickListener != null) {
            avatarClickListener.onItemClick(view, position, url);
        }
    }

}
