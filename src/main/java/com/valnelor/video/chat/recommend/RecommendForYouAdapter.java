/*
 * Shows live rooms from the shared HomePageDataMgr list chosen by listKey as a RecyclerView of
 * cards, with at most one card highlighted. The selection is kept as a (game key, position) pair
 * plus the last chosen room. selectRoom changes it and redraws only the old and new rows.
 * refreshSelection finds the key again after the data changes, falling back to the stored room.
 * onBindViewHolder takes the first room of each FeedItem and compares it to the pair to decide
 * which card is selected.
 */
package com.valnelor.video.chat.recommend;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.databinding.ItemRecommendForYouBinding;
import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.List;
import java.util.Locale;

import app.listui.ItemClickListener;
import util.strings.StringDecoder;
import feed.FeedItem;
import live.room.GameItem;

public class RecommendForYouAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    /**
     * Compared with labelInfo.labelExtra in onBindViewHolder, a room's badge logic runs only when
     * the two are equal.
     */
    public static final String LABEL_TYPE = StringDecoder.decode("", "");
    /**
     * Selects which list getItems and indexOf read, so the selection search and every bind both
     * depend on it.
     */
    public String listKey = StringDecoder.decode("", "");
    /**
     * The first value is the selected room's gameKey and the second is its adapter position;
     * selectRoom treats a position of -1 as no row to redraw.
     */
    public Pair<String, Integer> selectedItem = new Pair<>("", 0);
    /**
     * The last room passed to selectRoom, used by refreshSelection when the selected key is no
     * longer found in the list.
     */
    public GameItem selectedRoom = null;

    /**
     * Holds no fields; the views are reached through the data binding attached to itemView.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void refreshSelection() {
        // Searches for the first FeedItem whose first room has the selected gameKey and records
        // that index, so a selection survives its row moving. For example, with the key at index 2
        // the result is (key, 2).
        HomePageDataMgr manager = HomePageDataMgr.Companion.instance;
        List<FeedItem> items = manager.getItems(HomePageDataMgr.DataType.LIVE_ROOM, listKey);
        Pair<String, Integer> found = Pair.create("", 0);
        // the last item is not searched
        for (int i = 0; i < items.size() - 1; i++) {
            FeedItem item = items.get(i);
            if (item.rooms != null && !item.rooms.isEmpty()) {
                GameItem room = item.rooms.get(0);
                if (room != null && room.gameKey.equals(selectedItem.first)) {
                    found = Pair.create((String) selectedItem.first, i);
                    break;
                }
            }
        }
        // When no row matched, the pair is reset to an empty key and position 0.
        selectedItem = found;
        if (TextUtils.isEmpty((String) selectedItem.first) && selectedRoom != null) {
            // The position then comes from manager.indexOf for the remembered room, keeping its
            // key even though the scan did not find it.
            selectedItem = Pair.create(selectedRoom.gameKey, manager.indexOf(listKey, selectedRoom));
        }
        // The selected row may have moved anywhere, so every row is rebound instead of just two.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        HomePageDataMgr manager = HomePageDataMgr.Companion.instance;
        return manager.getCount(StringDecoder.decode("", ""));
    }

    /**
     * Returns true after storing the room and position, then redraws the previously selected row
     * and the new one.
     */
    public boolean selectRoom(GameItem room, int position) {
        if (room == null && selectedItem.first.equals(room.gameKey) && position == (Integer) selectedItem.second)
            return false;
        // Read before selectedItem is replaced so the old highlighted row can still be redrawn.
        int lastIndex = (Integer) selectedItem.second;
        selectedRoom = room;
        selectedItem = Pair.create(room.gameKey, position);
        if (lastIndex != -1)
            notifyItemChanged(lastIndex);
        if (position != -1)
            notifyItemChanged(position);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The binding is attached in onCreateViewHolder by DataBindingUtil.inflate; a view without
        // one is left as it is.
        ItemRecommendForYouBinding b = (ItemRecommendForYouBinding) DataBindingUtil.getBinding(holder.itemView);
        if (b == null)
            return;
        HomePageDataMgr manager = HomePageDataMgr.Companion.instance;
        List<FeedItem> items = manager.getItems(HomePageDataMgr.DataType.LIVE_ROOM, listKey);
        if (items == null)
            return;
        FeedItem item = items.get(position);
        if (item == null || item.rooms == null || item.rooms.isEmpty())
            return;
        GameItem room = item.rooms.get(0);
        if (room != null) {
            // A row is highlighted only when both the key and the position match, so the same room
            // shown at another position stays unselected.
            if (selectedItem.first.equals(room.gameKey)
                    && (Integer) selectedItem.second == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            b.cover.displayImage(room.coverUrl, 0);
            // Shows room.flags when hasFlagSet is true and room.count otherwise, formatted with
            // Locale.US so the digits are not localized.
            b.countText.setText(String.format(Locale.US, StringDecoder.decode("", ""), room.hasFlagSet() ? room.flags : room.count));
            b.titleText.setText(room.titleText);
            b.subtitleText.setText(room.subtitle);
            GameItem.LabelInfo labelInfo = room.getLabelInfo();
            // The badge is shown only for a valid-level label matching LABEL_TYPE at level 3 with
            // a non-empty badge URL; a matching label at another level leaves the badge visibility
            // unchanged.
            if (labelInfo != null && labelInfo.isValidLevel() && TextUtils.equals(labelInfo.labelExtra, LABEL_TYPE)) {
                if (labelInfo.labelLevel == 3) {
                    if (TextUtils.isEmpty(labelInfo.labelBadge)) {
                        b.badge.setVisibility(View.GONE);
                    } else {
                        b.badge.setVisibility(View.VISIBLE);
                        b.badge.displayImage(labelInfo.labelBadge, 0);
                    }
                }
            } else {
                b.badge.setVisibility(View.GONE);
            }
            // A new listener is built on each bind so it carries this row's current room and
            // position.
            b.getRoot().setOnClickListener(new ItemClickListener(this, room, position, 3));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the returned view itself.
        ItemRecommendForYouBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_recommend_for_you,
                parent,
                false
        );
        return new ItemViewHolder(binding.getRoot());
    }
}
