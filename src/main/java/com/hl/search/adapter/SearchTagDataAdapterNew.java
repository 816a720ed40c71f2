/*
 * Lists feed items as game cards, each card showing the first game of its item, and opens the live
 * player when a card is tapped. Binding stores the shown game on the holder. The holder's click
 * handler reads the outer adapter's activity and listener, launches the player with a request id
 * registered for the listener's fragment, and then reports the tap. The mode given at construction
 * decides whether the tag line is shown.
 */
package com.hl.search.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util8.DisplayUtils;
import feed.FeedItem;
import app.label.LabelDecoder;
import app.lifecycle2.ListenerRegistry;
import app.search.listeners.SearchTagAdapterListener;
import app.search.listeners.ResultCallback;
import app.AppRuntime;
import app.net.json.SessionHolder;
import app.dispatch.ChatHelper;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import live.room2.LiveRoomFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SearchTagDataAdapterNew extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Must be a SearchTagAdapterListener at click time, because the click handler casts it to that
     * type to reach its fragment.
     */
    public TagClickListener listener;
    public ArrayList<FeedItem> items;
    /**
     * Zero shows each game's subtitle in the tag view; any other value hides the tag view.
     */
    public int mode;

    public SearchTagDataAdapterNew(int mode, Activity activity, TagClickListener listener) {
        this.mode = mode;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHoder viewHoder = (ViewHoder) holder;
        final FeedItem item = items.get(position);
        // An item with no games returns before any view is set, so a recycled holder keeps its
        // previous content and its previous bound game.
        if (item.games == null || item.games.size() <= 0) {
            return;
        }
        final GameItem game = item.games.get(0);
        //游戏状态
        ChatHelper.appendAndSetText(new StringBuilder(), game.flags, "", viewHoder.titleView);
        viewHoder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // A game whose flags are zero hides the title view entirely.
        viewHoder.titleView.setVisibility(game.flags == 0 ? View.GONE : View.VISIBLE);
        //游戏图标
        viewHoder.coverView.loadWithCallback(game.sizeValue, 0, null);
        //游戏在线人数
        viewHoder.subtitleView.setAppText(game.channel);
        if (mode == 0) {
            //游戏主播
            viewHoder.tagView.setText(game.subtitle);
            viewHoder.tagView.setVisibility(View.VISIBLE);
        } else {
            viewHoder.tagView.setVisibility(View.GONE);
        }
        // Kept for the click handler, which launches whatever game the last successful bind
        // stored.
        viewHoder.boundItem = game;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = VcallUtils.inflateLayout(parent, R.layout.aassnn, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow((ViewHoder) holder);
    }

    public class ViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LoadingImageView coverView;
        public LMTextView titleView;
        public LMTextView subtitleView;
        public final TextView tagView;
        public GameItem boundItem;

        public ViewHoder(View view) {
            super(view);
            AppRuntime.ensureInitialized();
            int screwWidth = DisplayUtils.metrics.widthPixels;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            Objects.requireNonNull(SessionHolder.getInstance().session);
            // Row height is half the screen width after three 6 dp gaps. On a 1080 px screen where
            // 6 dp is 18 px, that gives (1080 - 54) / 2 = 513 px.
            params.height = (screwWidth - DisplayUtils.dpToPx(6) * 3) / 2;

            this.coverView = (LoadingImageView) view.findViewById(R.id.ddttzz);
            this.titleView = (LMTextView) view.findViewById(R.id.iinnnn);
            this.subtitleView = (LMTextView) view.findViewById(R.id.iivvvv);
            this.tagView = (TextView) view.findViewById(R.id.iinnoo);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap while the activity is finishing or destroyed, or with no listener or no bound
            // game, does nothing.
            if (v == this.itemView && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                //点击
                if (listener != null) {
                    GameItem game = boundItem;
                    SearchTagAdapterListener tagListener = (SearchTagAdapterListener) listener;
                    if (game != null) {
                        // The request id links the result callback registered for the listener's
                        // fragment to this player launch.
                        int requestId = ListenerRegistry.Holder.INSTANCE.register(tagListener.fragment,
                                new ResultCallback(tagListener, 0));
                        // The traffic argument is the fragment's tab index plus 901, so tab 2
                        // sends 903.
                        LiveRoomFragment.startLivePlayerWithTraffic(tagListener.fragment.getActivity(), game,
                                new HomePageApi(), null, 49, -1, tagListener.fragment.tabIndex + 901, 9, -1,
                                requestId);
                        Analytics.report(game.appId, game.iconPathCache, game.bannerPathCache,
                                LabelDecoder.decode("", ""), 2, true);
                    }
                }
            }
        }
    }

    public interface TagClickListener {
    }
}
