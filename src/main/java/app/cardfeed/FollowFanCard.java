/*
 * Binds one selectable user row in a follower or fan picker and keeps a dialog's selection and
 * totals in step with taps. The adapter fills item, listener, selectedItems and followType before
 * each bindCard call, and bindCard redraws the row from the entry's RoomInfo. The checked state is
 * rebuilt from membership in the shared selected set on every bind. A tap flips that state, adds
 * or removes the entry in the dialog's set, and recomputes the dialog's price text and submit
 * button.
 */
package app.cardfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.FeedEntry;
import app.net3.RoomInfo;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ArraySet;

import app.common.callback.DialogCallback;

import app.widget5.LabelImageView;
import app.widget5.LevelView;
import app.widget5.BitmapSafeImageView;

import app.bridge2.FollowConstants;

import app.assets.ResourceHelper;

import app.follow.entity.ItemDetail;

import app.common.util.StringHelper;

/**
 * CardType.CARD_FOLLOW_FANS_SELECT_ITEM
 */
public class FollowFanCard extends BaseCard {

    /**
     * Holds the row's views; the constructor also stores itself as the view's plain tag, which is
     * separate from the keyed tag that carries the card.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public AvatarView avatar;
        public LMTextView nameView;
        public LevelView levelView;
        public LabelImageView actionIcon;
        public LabelImageView tagLabel;
        public View tagView;

        public BitmapSafeImageView followButton;
        public BitmapSafeImageView followStatus;
        public LabelImageView selectBox;

        public CardHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.bbvvhh);
            nameView = view.findViewById(R.id.bbvvkk);
            tagView = view.findViewById(R.id.eeooss);

            followButton = view.findViewById(R.id.bbvvyy);
            levelView = view.findViewById(R.id.aakkpp);

            actionIcon = view.findViewById(R.id.bbvvpp);
            tagLabel = view.findViewById(R.id.bbvvll);

            selectBox = view.findViewById(R.id.ccyytt);
            followStatus = view.findViewById(R.id.ccwwii);

            view.setTag(this);
        }
    }

    /**
     * Must be a FollowDialog when set, because the click handler casts it to one.
     */
    public DialogCallback listener;
    public FeedEntry item;
    /**
     * The dialog's selected set, shared by reference from the adapter; bindCard only reads it.
     */
    public ArraySet<FeedEntry> selectedItems;
    public FollowConstants.FollowType followType;

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String scene) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (!(holder instanceof CardHolder)) {
            return;
        }
        final CardHolder cardHolder = (CardHolder) holder;
        final RoomInfo info = item.info;
        // Rows without RoomInfo are left unbound and keep whatever the view last showed.
        if (info == null) {
            return;
        }
        // Admin users get their avatar loaded with the HIVE_AVART scene and everyone else with
        // DEFAULT; both use the same fallback drawable.
        if (info.isAdminUser()) {
            cardHolder.avatar.loadAvatar(info.note, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
        } else {
            cardHolder.avatar.loadAvatar(info.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
        }
        // Overwrites item.enabled from set membership so a reused row never shows a stale check;
        // with no set, every row starts unchecked.
        if (selectedItems != null && selectedItems.contains(item)) {
            item.enabled = true;
        } else {
            item.enabled = false;
        }
        // The handler reads the item field at tap time, so it acts on whatever entry the adapter
        // last bound to this card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.enabled = !item.enabled; // toggle
                cardHolder.selectBox.setSelected(item.enabled);
                if (listener != null) {
                    FeedEntry current = item;
                    // Edits the dialog's own selected set directly.
                    FollowDialog dialog = (FollowDialog) listener;
                    if (current != null) {
                        ArraySet<FeedEntry> selected = dialog.selectedItems;
                        if (selected != null) {
                            if (current.enabled) {
                                selected.add(current);
                            } else {
                                selected.remove(current);
                            }
                            ItemDetail goods = dialog.dataModel;
                            if (goods != null) {
                                // The price is selected count times depth times level times
                                // status; for example, 3 entries with depth 2, level 5 and status
                                // 1 give a total of 6 and a price of 30.
                                int total = dialog.selectedItems.count * goods.depth;
                                int price = goods.getLevel() * total * dialog.dataModel.status;
                                dialog.countText.setText(String.valueOf(price));
                            }
                            // Submit is enabled only while at least one entry is selected, and its
                            // label is formatted with the count.
                            dialog.submitButton.setEnabled(dialog.selectedItems.count > 0);
                            dialog.submitButton.setText(ResourceHelper.getInstance().getString(R.string.eenntt, Integer.valueOf(dialog.selectedItems.count)));
                        }
                    }
                }
            }
        });
        cardHolder.selectBox.setSelected(item.enabled);
        cardHolder.avatar.setTag(info);
        cardHolder.nameView.setAppText(info.nickname);
        cardHolder.levelView.setLevel(info.onlineCount);

        // The level widget is hidden when onlineCount is zero or negative.
        if (info.onlineCount > 0) {
            cardHolder.levelView.setVisibility(View.VISIBLE);
        } else {
            cardHolder.levelView.setVisibility(View.GONE);
        }
        FollowConstants.showFollowState(cardHolder.followButton, (int) info.followState);
        cardHolder.actionIcon.setVisibility(View.VISIBLE);
        cardHolder.actionIcon.setVisibility(View.VISIBLE);
        // A non-empty city is loaded into the tag label with no callback, and an empty or null
        // city hides the label.
        if (!TextUtils.isEmpty(info.city)) {
            cardHolder.tagLabel.setVisibility(View.VISIBLE);
            cardHolder.tagLabel.loadWithCallback(info.city, 0, null);
        } else {
            cardHolder.tagLabel.setVisibility(View.GONE);
        }
        // The status badge appears only in the FOLLOWERS list and only for entries whose state is
        // 1.
        if (followType == FollowConstants.FollowType.FOLLOWERS && item.state == 1) {
            cardHolder.followStatus.setVisibility(View.VISIBLE);
        } else {
            cardHolder.followStatus.setVisibility(View.GONE);
        }
        // Picks one of three icons by matching gender against two converted strings, with the
        // third as fallback; gender must not be null here.
        if (info.gender.equals(StringHelper.convert("", ""))) {
            cardHolder.actionIcon.setImageResource(R.drawable.bbxxjj);
        } else if (info.gender.equals(StringHelper.convert("", ""))){
            cardHolder.actionIcon.setImageResource(R.drawable.bbwwjj);
        } else {
            cardHolder.actionIcon.setImageResource(R.drawable.ccaacc);
        }
        if (info.levelCount == 0) {
            cardHolder.tagView.setVisibility(View.GONE);
        } else {
            cardHolder.tagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType, Context context, String scene) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbjjtt, parent, false);
        // Stores the card under the aaaaoo key so the adapter's onBindViewHolder can find it and
        // push data into it.
        view.setTag(R.id.aaaaoo, this);
        return new CardHolder(view);
    }
}
