/*
 * Shows a paged, pull-to-refresh list whose first row is a locally built header item, followed by
 * an optional count row and the entries returned by the server. onViewCreated wires the
 * RecyclerRefreshView to a FeedAdapter and a RecyclerLoadListener, seeds headerItem, then calls
 * refresh, which sends a ConfigRequest and loads page 1 through loadNextPage. Each result is
 * posted to uiHandler: page 1 replaces the adapter's whole list, and later pages are appended to
 * it. The adapter picks one of three row layouts from the runtime class of each item. Clicks on
 * the header row's button and icon are forwarded to the fragment's onClick, which opens an
 * EditNameDialog.
 */
package app.group.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.dialog3.AvatarView;
import app.dialog3.RecyclerRefreshView;
import app.events.RecyclerLoadListener;
import app.format.TextHelper;
import app.listener2.Callback;
import app.torribex.ConfigRequest;
import app.torribex.RankListRequest;
import app.model7.ContainerInfo;
import app.model7.TimedInfo;
import app.net3.UserManager;
import app.pulltorefresh.PullToRefresh;
import app.report4.AppUtils;
import app.stats3.ReportUtils;
import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.feed.ItemInfo;

import java.util.ArrayList;

public class FeedListFragment extends BaseFra implements View.OnClickListener
{
    public static final int initialOffset = 0;

    public FeedAdapter adapter;

    /**
     * Guards against overlapping page requests: loadNextPage sets it before sending, and the
     * posted callback clears it after handling the response.
     */
    public boolean loading = false;
    /**
     * When true, loadNextPage restarts at page 1 instead of incrementing; refresh sets it.
     */
    public boolean firstPage = true;
    /**
     * One-based page number sent with the request. The callback reads it when the response arrives
     * to decide between replacing and appending.
     */
    public int page = 1;

    public View loadingView;

    /**
     * Row pinned at position 0 of page one; it is seeded in onViewCreated and copied for the edit
     * dialog.
     */
    public TimedInfo headerItem;
    /**
     * Cancelled and released in onDestroy if set.
     */
    public CountdownTimer pendingTask;

    public View rootView;
    public RecyclerRefreshView refreshLayout;

    @Override
    public void onClick(View v)
    {
        // The header row's icon also forwards clicks here, but only the action button's id opens
        // the dialog.
        if (v.getId() == R.id.ffooee)
        {
            // Returns early so no dialog is created for an activity that is finishing or gone.
            if (!isActivityAlive()) return;

            TimedInfo payload = headerItem;

            EditNameDialog dialog = new EditNameDialog(getActivity(), R.style.aaffbb);

            // the dialog works on a copy of the header item
            TimedInfo copy;
            if (payload == null)
            {
                copy = null;
            }
            else
            {
                copy = new TimedInfo();
                copy.id = payload.id;
                copy.title = payload.title;
                copy.imageUrl = payload.imageUrl;
                copy.color = payload.color;
                copy.description = payload.description;
                copy.level = payload.level;
                copy.linkUrl = payload.linkUrl;
                copy.actionUrl = payload.actionUrl;
                copy.defaultColor = payload.defaultColor;
                copy.price = payload.price;
                copy.timestamp = payload.timestamp;
                copy.score = payload.score;
            }

            // The dialog receives the copy, so edits made inside it do not change headerItem
            // directly.
            dialog.groupInfo = copy;
            // With these two settings the back key cancels the dialog, but a touch outside it does
            // not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // The callback keeps a reference to this fragment so the dialog's result can reach
            // this page.
            dialog.listener = new EditCallback(this);

            dialog.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreation, and onViewCreated looks everything up
        // in rootView rather than in its view argument.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.aabbuu, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (pendingTask != null)
        {
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        loadingView = rootView.findViewById(R.id.gglluu);

        refreshLayout = (RecyclerRefreshView) rootView.findViewById(R.id.ffookk);
        refreshLayout.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off item animations for the list.
        refreshLayout.getRefreshableView().setItemAnimator(null);

        adapter = new FeedAdapter(this);

        refreshLayout.getRefreshableView().setAdapter(adapter);

        // BOTH lets a pull from either end of the list reach the RecyclerLoadListener.
        refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new RecyclerLoadListener(this));

        // Placeholder header: score -1 makes ActionViewHolder hide the action button and show the
        // price text (2000 here), and id is the current user's id.
        headerItem = new TimedInfo();
        headerItem.imageUrl = "";
        headerItem.color = 1;
        headerItem.price = 2000;
        headerItem.score = -1;
        headerItem.id = UserManager.instance.getUserId();

        // Loads page 1 only after the adapter and headerItem exist, because the page-1 result puts
        // headerItem into the list.
        refresh();
    }

    public final void loadNextPage()
    {
        // A call made while a request is outstanding is dropped; the refresh indicator keeps
        // running until that request's callback calls onRefreshComplete.
        if (loading) return;

        // Example: after refresh, page becomes 1; on a later call with firstPage false, page 1
        // becomes 2.
        if (firstPage)
        {
            page = 1;
        }
        else
        {
            page++;
        }

        // Set before the request is sent so that any call arriving before the response returns at
        // the check above.
        loading = true;

        Callback listener = new Callback()
        {
            @Override
            public void onResult(final int resultCode, final Object data)
            {
                // View updates are posted to uiHandler, so they run on that handler's thread
                // whichever thread delivers the result.
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // If the activity is no longer alive, nothing below runs, including the
                        // reset of loading.
                        if (!isActivityAlive()) return;

                        // Stops the pull indicator for every result code, not only on success.
                        refreshLayout.onRefreshComplete();

                        // Only result code 1 changes the list; any other code just clears loading
                        // and hides loadingView below.
                        if (resultCode == 1)
                        {
                            if (data != null && data instanceof RankListRequest.RankResult && adapter != null)
                            {
                                RankListRequest.RankResult result = (RankListRequest.RankResult) data;
                                if (result != null)
                                {
                                    // Page one builds the whole list. Example: total 5 with three
                                    // entries gives [headerItem, 5, a, b, c], so the entries sit
                                    // at positions 2 to 4.
                                    if (page == 1)
                                    {
                                        ArrayList<Object> items = new ArrayList<>();

                                        items.add(headerItem);

                                        // A total of 0 adds no count row, so the entries start at
                                        // position 1 instead of 2.
                                        if (result.total != 0)
                                        {
                                            int t = result.total;
                                            // Boxing as Integer makes getItemViewType map this
                                            // element to the count row (type 2).
                                            Integer e = new Integer(t);
                                            items.add(e);
                                        }

                                        if (result.items != null)
                                        {
                                            items.addAll(result.items);
                                        }

                                        adapter.setItems(items, true);
                                    }
                                    else
                                    {
                                        // Later pages append; a null entry list becomes an empty
                                        // one, which setItems ignores.
                                        ArrayList<ContainerInfo> items = result.items;
                                        if (result.items == null)
                                        {
                                            items = new ArrayList<>();
                                        }

                                        adapter.setItems(items, false);
                                    }
                                }
                            }
                        }

                        // Cleared after handling so the next pull or scroll can load again.
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        };

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // Requests 20 entries for the current user's id and the page chosen above; the listener
        // receives the result.
        ReportUtils.sendRequest(UserManager.instance.getUserId(), page, 20, listener);
    }

    public final void refresh()
    {
        // Makes the following loadNextPage start again at page 1, which replaces the whole list.
        firstPage = true;

        {
            // The config request runs alongside the page load; its result goes to
            // ChatEventCallback, which holds this fragment.
            ConfigRequest request = new ConfigRequest(new ChatEventCallback(this));
            HttpManager.getInstance().send(request);
        }

        loadNextPage();
    }

    /**
     * Holds a mixed list of TimedInfo, Integer and ContainerInfo items and maps each class to its
     * own row layout.
     */
    public static class FeedAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener
    {
        /**
         * Null until the first setItems or addHeader call; getItemCount treats null as zero rows.
         */
        public ArrayList<Object> items;

        public OnClickListener clickListener;

        public FeedAdapter(OnClickListener l)
        {
            clickListener = l;
        }

        @Override
        public int getItemCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Type codes: 1 is a TimedInfo (ActionViewHolder), 2 an Integer count
            // (HeaderViewHolder), 3 a ContainerInfo (UserViewHolder); -1 covers other classes and
            // out-of-range positions.
            if (items != null && items.size() > position)
            {
                Object item = items.get(position);
                if (item instanceof TimedInfo)
                {
                    return 1;
                }
                else if (item instanceof ContainerInfo)
                {
                    return 3;
                }
                else if (item instanceof Integer)
                {
                    return 2;
                }
                else
                {
                    return -1;
                }
            }

            return -1;
        }

        /**
         * With resetAll the caller's list becomes the backing list itself, with no copy; otherwise
         * the new items are appended to it. Example: a page-one list of 5, then a page of 3, gives
         * 8 rows.
         */
        public void setItems(ArrayList newItems, boolean resetAll)
        {
            if (items == null)
            {
                items = new ArrayList<>();
            }

            if (resetAll)
            {
                items.clear();

                // If newItems is null, items becomes null, and getItemCount then reports zero
                // rows.
                items = newItems;
            }
            else
            {
                // Empty or null pages leave the list as it is; notifyDataSetChanged still runs
                // below.
                if (items != null && newItems != null && !newItems.isEmpty())
                {
                    items.addAll(newItems);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Puts the header at position 0. If position 0 already holds a TimedInfo, it is replaced;
         * otherwise the header is inserted in front, shifting every row down by one.
         */
        public void addHeader(TimedInfo header)
        {
            if (items == null)
            {
                items = new ArrayList<>();
            }

            if (items.size() == 0)
            {
                items.add(header);
            }
            else if (items.get(0) instanceof TimedInfo)
            {
                items.remove(0);
                items.add(0, header);
            }
            else
            {
                items.add(0, header);
            }

            notifyDataSetChanged();
        }

        /**
         * Row views register the adapter as their listener; clicks are passed on to the fragment
         * given to the constructor.
         */
        @Override
        public void onClick(View v)
        {
            if (clickListener != null)
            {
                clickListener.onClick(v);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            ViewHolder holder = null;

            // Only the header row (type 1) gets click listeners, on its action button and its
            // icon.
            if (viewType == 1)
            {
                View v = VcallUtils.inflateLayout(parent, R.layout.bbooaa, parent, false);

                holder = new ActionViewHolder(v);
                ((ActionViewHolder) holder).actionButton.setOnClickListener(this);
                ((ActionViewHolder) holder).icon.setOnClickListener(this);
            }
            else if (viewType == 2)
            {
                View v = VcallUtils.inflateLayout(parent, R.layout.bboocc, parent, false);
                holder = new HeaderViewHolder(v);
            }
            else if (viewType == 3)
            {
                View v = VcallUtils.inflateLayout(parent, R.layout.bboobb, parent, false);
                holder = new UserViewHolder(v);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Dispatches on the holder class, and each cast relies on getItemViewType having given
            // that position the matching item class.
            if (holder instanceof UserViewHolder)
            {
                UserViewHolder h = (UserViewHolder) holder;
                Object data = items.get(position);
                ContainerInfo feed = (ContainerInfo) data;
                // The position is passed because UserViewHolder chooses its badge from the
                // absolute list position.
                h.bind(position, feed);
            }
            else if (holder instanceof HeaderViewHolder)
            {
                HeaderViewHolder h = (HeaderViewHolder) holder;
                Object data = items.get(position);
                int count = (Integer) data;

                h.bind(count);
            }
            else if (holder instanceof ActionViewHolder)
            {
                ActionViewHolder h = (ActionViewHolder) holder;
                Object data = items.get(position);
                TimedInfo feed = (TimedInfo) data;
                h.bind(feed);
            }
        }
    }

    public static class HeaderViewHolder extends ViewHolder
    {
        public LMTextView title;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);

            title = (LMTextView) itemView.findViewById(R.id.ffoojj);
        }

        private void bind(int count)
        {
            ResourceHelper r = ResourceHelper.getInstance();
            // The count is inserted as the single argument of the string resource's format.
            String text = r.getFormattedString(R.string.bbttqq, new Object[]{count});

            title.setAppText(text);
        }
    }

    public static class ActionViewHolder extends ViewHolder
    {
        public RankUserView container;
        public LoadingImageView actionButton;
        public LMTextView actionText;

        public LoadingImageView icon;

        public ActionViewHolder(View itemView)
        {
            super(itemView);

            ViewGroup lay = (ViewGroup) itemView;

            icon = (LoadingImageView) itemView.findViewById(R.id.ffoohh);
            container = (RankUserView) itemView.findViewById(R.id.ffoomm);
            actionButton = (LoadingImageView) itemView.findViewById(R.id.ffooee);
            actionText = (LMTextView) itemView.findViewById(R.id.ffooll);

            // Sets the container height to 40 dp converted to pixels for the current display, then
            // measures it at that height.
            container.getLayoutParams().height = DisplayUtils.dpToPx(40.0F);
            container.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
        }

        /**
         * Binds the header item: score chooses the layout below, and price feeds most of the
         * texts.
         */
        private void bind(TimedInfo count)
        {
            // A score outside -1 to 3 matches no branch, so the views keep whatever a previous
            // bind set on this recycled holder.
            if (count != null)
            {
                // The tag holds the bound item, but the fragment's onClick reads headerItem rather
                // than this tag.
                actionButton.setTag(count);

                // the status selects button visibility, text color and text
                if (count.score == -1)
                {
                    // Score -1, the value seeded in onViewCreated: the button is hidden and grey
                    // text shows the price.
                    actionButton.setVisibility(View.GONE);
                    actionText.setTextColor(0xffb5b5b5);

                    ResourceHelper r = ResourceHelper.getInstance();
                    StringBuilder sb = new StringBuilder();
                    TextHelper.appendIntAndString(sb, count.price, "");
                    String text = r.getFormattedString(R.string.bbttyy, new Object[]{sb});
                    actionText.setAppText(text);

                    TimedInfo info = count;
                    // info is the same object as the list item, so clearing imageUrl here also
                    // changes the item held by the adapter (headerItem on page one).
                    info.imageUrl = "";
                    container.bindInfo(info);
                }
                else if (count.score == 0)
                {
                    // Score 0: same texts as score -1, but the action button is shown.
                    actionButton.setVisibility(View.VISIBLE);
                    actionText.setTextColor(0xffb5b5b5);

                    ResourceHelper r = ResourceHelper.getInstance();
                    StringBuilder sb = new StringBuilder();
                    TextHelper.appendIntAndString(sb, count.price, "");
                    String text = r.getFormattedString(R.string.bbttyy, new Object[]{sb});
                    actionText.setAppText(text);

                    TimedInfo info = count;
                    info.imageUrl = "";
                    container.bindInfo(info);
                }
                else if (count.score == 1)
                {
                    // Score 1: no button, a fixed red message, and the image URL is left
                    // unchanged.
                    actionButton.setVisibility(View.GONE);
                    actionText.setTextColor(0xfffb533c);

                    actionText.setAppText(R.string.bbuuaa);

                    TimedInfo info = count;
                    container.bindInfo(info);
                }
                else if (count.score == 2)
                {
                    // Score 2 with no positive timestamp: the button is shown and the text uses a
                    // different format with the price.
                    if (count.timestamp <= 0)
                    {
                        actionButton.setVisibility(View.VISIBLE);
                        actionText.setTextColor(0xffb5b5b5);

                        ResourceHelper r = ResourceHelper.getInstance();
                        StringBuilder sb = new StringBuilder();
                        TextHelper.appendIntAndString(sb, count.price, "");
                        String text = r.getFormattedString(R.string.bbttww, new Object[]{sb});
                        actionText.setAppText(text);

                        TimedInfo info = count;
                        container.bindInfo(info);
                    }
                    else
                    {
                        // Score 2 with a positive timestamp: the value is taken as seconds and
                        // multiplied by 1000, so 90 becomes 90000 ms before formatting, and the
                        // text combines that duration with the price.
                        actionButton.setVisibility(View.GONE);
                        actionText.setTextColor(0xffb5b5b5);

                        ResourceHelper r = ResourceHelper.getInstance();
                        String timeText = CountdownTimer.formatDuration(Long.valueOf(count.timestamp * 1000L), false);
                        StringBuilder sb = new StringBuilder();
                        TextHelper.appendIntAndString(sb, count.price, "");
                        String text = r.getFormattedString(R.string.bbttzz, new Object[]{timeText, sb});
                        actionText.setAppText(text);

                        TimedInfo info = count;
                        container.bindInfo(info);
                    }
                }
                else if (count.score == 3)
                {
                    // Score 3: button shown, fixed red message, image URL cleared on the shared
                    // item.
                    actionButton.setVisibility(View.VISIBLE);
                    actionText.setTextColor(0xfffb533c);

                    actionText.setAppText(R.string.bbttxx);

                    TimedInfo info = count;
                    info.imageUrl = "";
                    container.bindInfo(info);
                }
            }
        }
    }

    /**
     * Row for one ContainerInfo entry: avatar, name, age of the entry, info layout and a badge for
     * positions 2 to 4.
     */
    public static class UserViewHolder extends ViewHolder
    {
        public AvatarView avatar;
        public ServerImageView badge;
        public LMTextView nameText;
        public RankUserView infoLayout;
        public TextView timeText;
		
        public UserViewHolder(View itemView)
        {
            super(itemView);

            ViewGroup lay = (ViewGroup) itemView;

            avatar = (AvatarView) itemView.findViewById(R.id.ffooff);
            badge = (ServerImageView) itemView.findViewById(R.id.ffoonn);
            nameText = (LMTextView) itemView.findViewById(R.id.ffooii);
            timeText = (TextView) itemView.findViewById(R.id.ffoogg);
            infoLayout = (RankUserView) itemView.findViewById(R.id.ffoomm);

            // Fixes the info layout height at 35 dp in pixels before the first measure.
            infoLayout.getLayoutParams().height = DisplayUtils.dpToPx(35.0F);

            infoLayout.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, infoLayout.getLayoutParams().height);
        }

        private void bind(int position, ContainerInfo feed)
        {
            if (feed != null)
            {
                // On page one with a count row, positions 2, 3 and 4 are the first three entries;
                // without a count row the same positions hold the second to fourth entries.
                if (position == 2 || position == 3 || position == 4)
                {
                    {
                        badge.setVisibility(View.VISIBLE);
                    }

                    if (position == 2)
                    {
                        String token = StringDecoder.decode("", "");
                        android.net.Uri url = badge.buildUri(token);
                        TextHelper.queryUri(badge, 3, token, url);
                    }
                    else if (position == 3)
                    {
                        String token = StringDecoder.decode("", "");
                        android.net.Uri url = badge.buildUri(token);
                        TextHelper.queryUri(badge, 3, token, url);
                    }
                    else if (position == 4)
                    {
                        String token = StringDecoder.decode("", "");
                        android.net.Uri url = badge.buildUri(token);
                        TextHelper.queryUri(badge, 3, token, url);
                    }
                }
                else
                {
                    // The badge must be hidden explicitly because holders are recycled between
                    // positions.
                    badge.setVisibility(View.GONE);
                }

                ItemInfo group = feed.payload;
                if (group != null)
                {
                    // The avatar scene depends on the entry's enabled flag; the drawable is the
                    // fallback image.
                    AvatarView.Scene place = group.enabled ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                    avatar.loadAvatar(group.url, R.drawable.aawwnn, place);

                    nameText.setAppText(group.name);
                }

                // createTime is treated as seconds: with now at 1000 s and createTime 940, dt is
                // 60 seconds.
                long dt = System.currentTimeMillis() / 1000 - feed.createTime;

                String timeStr = AppUtils.formatRelativeTime(dt);

                ResourceHelper r = ResourceHelper.getInstance();
                String text = r.getFormattedString(R.string.bbttrr, new Object[]{timeStr});

                timeText.setText(text);

                ContainerInfo container = feed;
                // The info layout shows the entry's header object, not the entry itself.
                infoLayout.bindInfo(container.header);
            }
        }
    }

    /** The name dialog's listener: EditNameResultHandler shows the result on this page (header item, adapter). */
    public static class EditCallback implements EditNameDialog.Listener
    {
        public final FeedListFragment owner;

        public EditCallback(FeedListFragment owner)
        {
            this.owner = owner;
        }
    }
}
