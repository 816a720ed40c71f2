/*
 * Binds a home-page feed item to a group card that shows a title, up to three avatars and three
 * badges. bindData finds the item in HomePageDataMgr under the type argument, reaches the views
 * through the GroupHolder stored as the view's tag, and unwraps CardData from the item's nested
 * payload. The CardData style picks the avatar layout: style 2 always fills three round slots and
 * shows the badges, while other styles show one avatar per entry. A click listener is attached on
 * every bind that reaches the holder.
 */
package app.homecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;
import feed.FeedItem;
import app.net3.RoomInfo;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class GroupCard extends BaseCard {

    public RoomInfo itemGroup;

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String type) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int mod = HomePageDataMgr.mode;
        final HomePageDataMgr shared = HomePageDataMgr.Holder.instance;
        HomePageDataMgr.DataType pageType = HomePageDataMgr.DataType.HOME_PAGE;
        int cardsSize = shared.getCards(pageType, type).size();
        if (position < 0 || position > cardsSize - 1) {
            return;
        }

        final FeedItem item = (FeedItem) shared.getCards(pageType, type).get(position);

        final View itemView = viewHolder.itemView;

        currentItem = item;

        final Object viewTag = itemView.getTag();
        if (!(viewTag instanceof GroupHolder)) {
            return;
        }

        GroupHolder holder = (GroupHolder) viewTag;

        // The payload is a nested feed item whose own payload holds the card data
        CardData data = (CardData) ((FeedItem) item.payload).payload;

        if (data != null) {
            // reset
            if (holder.badges != null && holder.badges.length > 0) {
                for (BitmapSafeImageView img : holder.badges) {
                    img.setVisibility(View.GONE);
                }
            }

            // title
            holder.titleText.setAppText(data.title);

            List<LabelItem> activityUsers = data.items;
            if (activityUsers != null && activityUsers.size() > 0) {
                // Style 1 writes avatars[n] for every entry, so the list must hold at most three
                // entries, the size of the avatars array.
                if (data.style == 1) {
                    for (int n = 0; n < activityUsers.size(); n++) {
                        holder.avatars[n].setVisibility(View.VISIBLE);
                        holder.avatars[n].loadAvatar(activityUsers.get(n).label, R.drawable.group_avatar_placeholder, AvatarView.Scene.DEFAULT);
                    }
                } else if (data.style == 2) {
                    // Style 2 always fills three slots. With two entries, slots 0 and 1 get their
                    // labels and slot 2 gets an empty label with the round placeholder.
                    for (int n = 0; n < 3; n++) {
                        if (n >= activityUsers.size()) {
                            holder.avatars[n].loadAvatar("", R.drawable.group_avatar_placeholder_round, AvatarView.Scene.DEFAULT);
                        } else {
                            // Highlighted entries load with the HIVE_AVART scene and all others
                            // with DEFAULT.
                            holder.avatars[n].loadAvatar(activityUsers.get(n).label, R.drawable.group_avatar_placeholder_round, activityUsers.get(n).highlighted ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                        }
                        holder.avatars[n].setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other style, including the default 0, behaves like style 1 but uses the
                    // group image placeholder.
                    for (int n = 0; n < activityUsers.size(); n++) {
                        holder.avatars[n].setVisibility(View.VISIBLE);
                        holder.avatars[n].loadAvatar(activityUsers.get(n).label, R.drawable.group_image_placeholder, AvatarView.Scene.DEFAULT);
                    }
                }
            } else {
                // init empty
                if (data.style == 2) {
                    for (int n = 0; n < 3; n++) {
                        holder.avatars[n].setVisibility(View.VISIBLE);
                        holder.avatars[n].loadAvatar("", R.drawable.group_avatar_placeholder_round, AvatarView.Scene.DEFAULT);
                    }
                }
            }

            if (data.style == 2) {
                for (int n = 0; n < 3; n++) {
                    holder.badges[n].setVisibility(View.VISIBLE);
                }
            }
        }
        // This line runs even when data is null, so in that case the listener receives null data.
        holder.itemView.setOnClickListener(new ActionClickListener2(this, data, context));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int type, Context context, String cardStyle) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_card_group, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new GroupHolder(view);
    }

    /**
     * Card content unwrapped from the nested feed payload. style selects the avatar layout and
     * defaults to 0.
     */
    public static class CardData {
        public String title;
        public List<LabelItem> items;
        public int style = 0;
        public Object extra;
    }

    /**
     * One avatar entry: label is the image passed to loadAvatar, and in style 2 highlighted
     * switches the avatar scene.
     */
    public static class LabelItem {
        public boolean highlighted;
        public String label;

        public LabelItem(boolean isActivity, String userPic) {
            this.highlighted = isActivity;
            this.label = userPic;
        }
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        /**
         * Both arrays have three slots, from index 0 for the first avatar and badge to index 2 for
         * the third.
         */
        public AvatarView[] avatars;
        public BitmapSafeImageView[] badges;
        public LMTextView titleText;

        public GroupHolder(View itemView) {
            super(itemView);
            avatars = new AvatarView[3];
            badges = new BitmapSafeImageView[3];
            titleText = (LMTextView) itemView.findViewById(R.id.group_card_title);
            LabelImageView header = (LabelImageView) itemView.findViewById(R.id.group_card_header);

            avatars[2] = (AvatarView) itemView.findViewById(R.id.group_card_avatar_third);
            badges[2] = (BitmapSafeImageView) itemView.findViewById(R.id.group_card_badge_third);
            avatars[1] = (AvatarView) itemView.findViewById(R.id.group_card_avatar_second);
            badges[1] = (BitmapSafeImageView) itemView.findViewById(R.id.group_card_badge_second);
            avatars[0] = (AvatarView) itemView.findViewById(R.id.group_card_avatar_first);
            badges[0] = (BitmapSafeImageView) itemView.findViewById(R.id.group_card_badge_first);

            // Storing the holder as the plain tag lets bindData find it, while the card itself
            // sits under a keyed tag.
            itemView.setTag(this);
        }
    }
}
