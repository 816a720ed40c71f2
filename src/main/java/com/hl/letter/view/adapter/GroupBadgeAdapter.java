/*
 * Shows a list of selectable group badges from an ItemList and, on a tap, pushes the chosen badge
 * into the owning GroupEditActivity2 screen. Each row loads its image from item.name and its label
 * from item.url, and item.count works as the selection flag that drives the selected icon and
 * frame. A click stores the item in the activity and recomputes a total from the activity's
 * groupName plus the badge's url when both parse as integers. It then enables the submit button,
 * sets count to 1 for the clicked position and 0 for every other one, and refreshes the whole
 * list.
 */
package com.hl.letter.view.adapter;

import app.handlers.GroupBadgeListener;
import app.invite.GroupEditActivity2;
import app.userlist2.ItemList;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.trusted.p_2;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.ArrayList;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class GroupBadgeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Starts as an empty ItemList; getItemCount reads items.size() directly, so items must be
     * non-null whenever the list is measured.
     */
    public ItemList badgeData = new ItemList();
    /**
     * Must be a GroupBadgeListener when a row is clicked, because the click handler casts it to
     * reach the owning activity.
     */
    public BadgeSelectListener listener;

    /**
     * Has no methods; the click handler reaches the activity through the cast instead.
     */
    public interface BadgeSelectListener {

    }

    public GroupBadgeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return badgeData.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each early return leaves the recycled row showing whatever it was last bound to.
        if (holder == null || badgeData == null) {
            return;
        }
        if (!(holder instanceof GroupBadgeViewHolder)) {
            return;
        }
        GroupBadgeViewHolder groupBadgeViewHolder = (GroupBadgeViewHolder) holder;

        ArrayList<ItemList.Item> list = badgeData.items;
        if (list == null || list.size() <= 0) {
            return;
        }
        // The position is below getItemCount, which reads this same items list.
        final ItemList.Item item = list.get(position);
        if (item == null) {
            return;
        }

        // The image URL is item.name; the default badge drawable shows while loading or on
        // failure.
        groupBadgeViewHolder.avatarView.loadWithCallback(item.name, R.drawable.badge_default_icon, null);
        String strName = item.url;
        // When url matches the decoded marker, the mark icon is hidden and the label shows the
        // default-badge string resource instead of the url text.
        if (strName.equals(StringDecoder.decode("", ""))) {
            groupBadgeViewHolder.badgeIcon.setVisibility(View.GONE);
            p_2.d(R.string.group_badge_default, groupBadgeViewHolder.nameView);
            groupBadgeViewHolder.nameView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else {
            groupBadgeViewHolder.nameView.setText(strName);
            groupBadgeViewHolder.nameView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one assigned after binding is still used.
                BadgeSelectListener selectListener = listener;
                if (selectListener != null) {
                    GroupBadgeListener badgeListener = (GroupBadgeListener) selectListener;
                    GroupEditActivity2 owner = badgeListener.activity;
                    owner.selectedItem = item;
                    TextView totalView = owner.groupNameText;
                    try {
                        // Example: groupName "10" and url "5" give requestCount 15 and customName
                        // "15". If either value fails to parse, the exception is thrown before
                        // either field is assigned, so the text set next keeps the earlier
                        // customName.
                        owner.customName = "" + (owner.requestCount = Integer.parseInt(owner.groupName) + Integer.parseInt(item.url));
                    } catch (NumberFormatException e) {
                        // non-numeric values keep the previous total
                    }
                    totalView.setText(owner.customName);
                    owner.headerView.loadWithCallback(item.name, R.drawable.badge_preview_default, null);
                    owner.submitButton.setEnabled(true);
                    owner.submitButton.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    owner.submitButton.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.btn_confirm_enabled));
                    // Selection lives in the shared item objects, reached through the activity's
                    // adapter, rather than in a separate adapter field.
                    ArrayList<ItemList.Item> badges = badgeListener.activity.badgeAdapter.badgeData.items;
                    // mark only the clicked badge as selected
                    for (int i = 0; i < badges.size(); i++) {
                        if (i == position) {
                            badges.get(i).count = 1;
                        } else {
                            badges.get(i).count = 0;
                        }
                    }
                    // A full refresh is needed so that the previously selected row, which may be
                    // anywhere in the list, also loses its marker.
                    badgeListener.activity.badgeAdapter.notifyDataSetChanged();
                }
            }
        });

        // A count of 0 means unselected, and any other value shows the tick icon and the frame.
        int iCount = item.count;
        if (iCount == 0) {
            groupBadgeViewHolder.tagIcon.setVisibility(View.GONE);//选中标识
            groupBadgeViewHolder.levelView.setVisibility(View.GONE);
        } else {
            groupBadgeViewHolder.tagIcon.setVisibility(View.VISIBLE);//选中标识
            groupBadgeViewHolder.levelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView can add the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_badge, parent, false);
        return new GroupBadgeViewHolder(itemView);
    }

    public static class GroupBadgeViewHolder extends RecyclerView.ViewHolder {

        public LoadingImageView avatarView;
        public LoadingImageView badgeIcon;
        public LoadingImageView tagIcon;
        public LabelImageView levelView;
        public TextView nameView;

        public GroupBadgeViewHolder(View itemView) {
            super(itemView);

            avatarView = (LoadingImageView) itemView.findViewById(R.id.badge_icon);
            badgeIcon = (LoadingImageView) itemView.findViewById(R.id.badge_mark);
            tagIcon = itemView.findViewById(R.id.badge_selected_icon);
            levelView = itemView.findViewById(R.id.badge_selected_frame);
            nameView = (TextView) itemView.findViewById(R.id.badge_name);
        }
    }

}
