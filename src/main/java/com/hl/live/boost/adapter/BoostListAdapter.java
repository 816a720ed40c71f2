/*
 * Feeds a RecyclerView from one list of ListItem rows, and each row's getViewType picks its
 * holder: 1 inflates a header holder that binds nothing, 3 a status footer bound from the shared
 * status field, and any other value a content row. refreshItems replaces or extends the rows,
 * moving the trailing type-3 row behind the new data. onBindViewHolder fills content rows from the
 * ContentItem each row carries and wires the action button. refreshItems changes the list without
 * calling any notify method.
 */
package com.hl.live.boost.adapter;

import app.ui.anim.CommonHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import app.dialog3.AvatarView;

import app.model16.ContentItem;
import app.model16.ListItem;
import app.model16.PlaceholderItem;

import app.util8.DisplayUtils;

import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.live.boost.uplive.EmptyHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表适配器
 */
public class BoostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, footer included, so adapter positions index straight into this list.
     */
    public ArrayList<ListItem> items;
    public Context context;
    /**
     * Every footer row is bound from this one value, so a change shows only when that row is bound
     * again.
     */
    public EmptyHolder.Status status = EmptyHolder.Status.NORMAL;

    public BoostListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list get the base class's type, 0, which onCreateViewHolder maps
        // to a content row.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getViewType();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * With refresh true the list is rebuilt; with false the new items are appended. Example: two
     * content rows plus a footer, then three new items appended, gives the footer removed, three
     * rows added and a new PlaceholderItem, six rows in all.
     */
    public void refreshItems(boolean refresh, List<ContentItem> list) {
        if (refresh) {
            this.items.clear();
        }
        if (items != null && !items.isEmpty()) {

            // 移除末尾的占位项
            for (int i = items.size() - 1; i >= 0; i--) {
                ListItem item = items.get(i);
                if (item != null && item.getViewType() == 3) {
                    items.remove(item);
                    break;
                }
            }
        }
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ContentItem subs = list.get(i);
                // contains uses equals, so an item already shown from an earlier page, or repeated
                // inside the same list, is added only once.
                if (!items.contains(subs)) {
                    items.add(subs);
                }
            }
        }
        // No placeholder is added to an empty list, so an empty refresh leaves zero rows.
        if (items.size() > 0) {
            items.add(new PlaceholderItem());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (viewHolder instanceof BoostItemHolder) {
            BoostItemHolder holder = (BoostItemHolder) viewHolder;
            ListItem vitem = items.get(position);
            // Data comes from getItemData; a row whose data is not a ContentItem is left unbound
            // and keeps whatever the recycled holder showed before.
            Object dataObj = vitem.getItemData();
            if (!(dataObj instanceof ContentItem)) {
                return;
            }
            ContentItem item = (ContentItem) dataObj;
            if (item.isVip) {
                holder.avatarView.setAvatar(item.avatar, 0, AvatarView.Scene.HIVE_AVART);
            } else {
                holder.avatarView.setAvatar(item.avatar, 0, AvatarView.Scene.DEFAULT);
            }

            holder.nameView.setAppText(item.author);
            holder.descView.setAppText(item.desc);

            // A new listener on each bind replaces the one from the holder's previous position, so
            // a click acts on the item shown now.
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat page for the item's url, then reports event 54 with the
                    // item's name.
                    CommonHelper.startChatActivity(v.getContext(), item.url, 205);

                    CommonHelper.reportEvent(item.url, false, 54, false, item.name, true);
                }
            });

            // Both branches set both badges and the 1dp border, so a recycled holder never keeps
            // the previous row's badges or border colour.
            if (item.isSelf) {
                holder.leftBadge.setVisibility(View.VISIBLE);
                holder.avatarView.setBorder(DisplayUtils.dpToPx(1.0F),
                        Color.parseColor(StringDecoder.decode("", "")));
                holder.rightBadge.setVisibility(View.VISIBLE);
            } else {
                holder.leftBadge.setVisibility(View.GONE);
                holder.avatarView.setBorder(DisplayUtils.dpToPx(1.0F),
                        Color.parseColor(StringDecoder.decode("", "")));
                holder.rightBadge.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof EmptyHolder) {
            ((EmptyHolder) viewHolder).bind(status);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the header, 3 the footer; every other value gets a content row.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.aallww, parent, false);
            return new BoostHeadHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.aayyss, parent, false);
            return new EmptyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.aavvqq, parent, false);
            return new BoostItemHolder(view);
        }

    }

    public static class BoostHeadHolder extends RecyclerView.ViewHolder {

        public BoostHeadHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up the child views once per inflation so binding doesn't search the view tree again.
     */
    public static class BoostItemHolder extends RecyclerView.ViewHolder {

        public final AvatarView avatarView;

        public final LMTextView nameView;
        public final LMTextView descView;
        public final TextView actionView;

        public LabelImageView leftBadge;
        public LabelImageView rightBadge;
        public View rootView;

        public BoostItemHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView = itemView.findViewById(R.id.ccnnzz);
            nameView = itemView.findViewById(R.id.ffoopp);
            descView = itemView.findViewById(R.id.aappnn);
            actionView = itemView.findViewById(R.id.yyvv);
            leftBadge = itemView.findViewById(R.id.ddoozz);
            rightBadge = itemView.findViewById(R.id.ddhhjj);
        }
    }
}
