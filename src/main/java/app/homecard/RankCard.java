/*
 * Binds a ranking card whose feed item wraps another FeedItem, and that inner item's payload is a
 * RankInfo with a background color, a title, a type and the avatar entries. onCreateViewHolder
 * inflates the layout and tags it, and the holder stores itself as the plain tag. onBindViewHolder
 * reads that holder back, paints the background and title, and fills the three avatar slots by the
 * rules below. It then attaches an ActionClickListener to the whole row.
 */
package app.homecard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;

import java.util.List;

public class RankCard extends BaseCard {

    public RoomInfo accountData;

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public AvatarView[] avatars;

        public LMTextView title;

        public View background;

        public View root;

        /**
         * Private, so holders come only from onCreateViewHolder, and the three avatar slots are
         * fixed by the layout ids.
         */
        private RankViewHolder(View view) {
            super(view);
            this.avatars = new AvatarView[3];
            this.root = view;
            this.title = (LMTextView) view.findViewById(R.id.rrkk);
            this.avatars[0] = (AvatarView) view.findViewById(R.id.ddaacc);
            this.avatars[1] = (AvatarView) view.findViewById(R.id.ddaadd);
            this.avatars[2] = (AvatarView) view.findViewById(R.id.ddaaee);
            this.background = view.findViewById(R.id.rrii);
            view.setTag(this);
        }
    }

    /**
     * One avatar to show; hive selects the HIVE_AVART scene instead of DEFAULT.
     */
    public static class AvatarEntry {

        public boolean hive;

        public String avatarUrl;

        public AvatarEntry(boolean hive, String avatarUrl) {
            this.hive = hive;
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Display data for one ranking card: bgColor must be a string that Color.parseColor accepts,
     * and type 2 or 3 changes how empty and short avatar lists are shown.
     */
    public static class RankInfo {

        public List<AvatarEntry> avatars;

        public String bgColor;

        public String text;

        public Object extra;

        public int type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String key) {
        if (viewHolder != null && viewHolder.itemView != null && context != null) {
            int state = HomePageDataMgr.state;
            HomePageDataMgr companion = HomePageDataMgr.Companion.instance;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
            if (position >= 0 && position <= companion.getItems(dataType, key).size() - 1) {
                FeedItem feedItem = (FeedItem) companion.getItems(dataType, key).get(position);
                View itemView = viewHolder.itemView;
                this.currentItem = feedItem;
                Object tag = itemView.getTag();
                if (tag instanceof RankViewHolder) {
                    RankViewHolder holder = (RankViewHolder) tag;
                    // Two levels of payload: the outer item's payload must be a FeedItem, and that
                    // inner item's payload must be a RankInfo.
                    RankInfo info = (RankInfo) ((FeedItem) feedItem.payload).payload;
                    if (info != null) {
                        try {
                            // A color that fails to parse is ignored, which leaves the background
                            // as it was.
                            holder.background.setBackgroundColor(Color.parseColor(info.bgColor));
                        } catch (Exception unused) {
                        }
                        holder.title.setAppText(info.text);
                        List<AvatarEntry> list = info.avatars;
                        if (list.size() <= 0) {
                            // No entries: every slot shows the placeholder
                            for (int i = 0; i < holder.avatars.length; i++) {
                                holder.avatars[i].loadAvatar("", R.drawable.bbvvrr, AvatarView.Scene.DEFAULT);
                            }
                            // Types 2 and 3 also hide slots 1 and 2 here (8 is View.GONE), leaving
                            // only slot 0 on screen.
                            if (info.type == 3) {
                                holder.avatars[1].setVisibility(8);
                                holder.avatars[2].setVisibility(8);
                            } else if (info.type == 2) {
                                holder.avatars[1].setVisibility(8);
                                holder.avatars[2].setVisibility(8);
                            }
                        } else {
                            // For types other than 3, lists shorter than three are filled slot by
                            // slot with placeholders for missing entries; two entries with type 1
                            // load slots 0 and 1 and put the placeholder in slot 2.
                            int min = Math.min(list.size(), 3);
                            if (min < 3 && info.type != 3) {
                                for (int i = 0; i < 3; i++) {
                                    if (i >= list.size()) {
                                        holder.avatars[i].loadAvatar("", R.drawable.bbvvrr, AvatarView.Scene.DEFAULT);
                                    } else {
                                        AvatarEntry entry = list.get(i);
                                        // A null entry is skipped, and that slot keeps its earlier
                                        // image.
                                        if (entry != null) {
                                            holder.avatars[i].loadAvatar(entry.avatarUrl, R.drawable.bbvvrr, entry.hive ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                                        }
                                    }
                                }
                            } else {
                                // Reached with three or more entries, or with type 3. Slots 1 and
                                // 2 are reset to the default first, then the first min entries
                                // overwrite them. So type 3 with one entry shows it in slot 0 and
                                // defaults in slots 1 and 2, and entries past the third are
                                // ignored.
                                holder.avatars[1].showDefault(R.drawable.bbvvrr);
                                holder.avatars[2].showDefault(R.drawable.bbvvrr);
                                for (int i = 0; i < min; i++) {
                                    AvatarEntry entry = list.get(i);
                                    if (entry != null) {
                                        holder.avatars[i].loadAvatar(entry.avatarUrl, R.drawable.bbvvrr, entry.hive ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                                    }
                                }
                            }
                        }
                    }
                    // The listener is attached even when info is null.
                    holder.root.setOnClickListener(new ActionClickListener(this, info, context));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, Context context, String key) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbqqoo, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new RankViewHolder(view);
    }
}
