/*
 * Lists ItemInfo entries in a ListView-style adapter and binds each row through a cached
 * ViewHolder2. The row layout depends on viewMode. Each bind then sets the badge, the dimming
 * overlay, the title and the tag from the item's flags, level and count, and in the second mode
 * also from the current user's info in UserManager.
 */
package app.inputpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.chat.model.ItemInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;

public class ItemListAdapter extends BaseAdapter {

    public final Context context;
    public ArrayList<ItemInfo> items;
    public LayoutInflater inflater;
    /**
     * viewMode 1 inflates one layout and hides the overlay; any other value inflates the second
     * layout and applies the dimming rules. The layout is chosen only at inflation, so a recycled
     * row keeps the layout it was created with.
     */
    public int viewMode = 1;

    public ItemListAdapter(Context context, ArrayList<ItemInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or beyond its size.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view lookups run only when inflating; later binds reuse the holder stored in the
            // view's tag.
            if (viewMode == 1) {
                convertView = inflater.inflate(R.layout.iiyy, null);
            } else {
                convertView = inflater.inflate(R.layout.iizz, null);
            }
            ViewHolder2 holder = new ViewHolder2();
            holder.iconView = convertView.findViewById(R.id.ccccqq);
            holder.overlay = convertView.findViewById(R.id.ccccuu);
            holder.typeIcon = convertView.findViewById(R.id.cccctt);
            holder.titleText = convertView.findViewById(R.id.ccccxx);
            holder.tagIcon = convertView.findViewById(R.id.ccddgg);
            holder.subtitleText = convertView.findViewById(R.id.cceegg);
            holder.badge = convertView.findViewById(R.id.ccdddd);
            holder.cornerLabel = convertView.findViewById(R.id.iillgg);
            holder.dimmed = false;
            convertView.setTag(holder);
        }

        ItemInfo item = (ItemInfo) getItem(position);
        ViewHolder2 holder = (ViewHolder2) convertView.getTag();
        holder.iconView.setClickable(false);

        holder.iconView.loadImage(item.getCoverUrl2(), 0);


        holder.iconView.setTag(item);
        holder.overlay.setClickable(false);
        holder.cornerLabel.setVisibility(View.GONE);

        // The first matching case wins, in order: muted, level above 0, verified, deleted,
        // expanded. For example, an item that is both muted and level 3 shows the muted text, not
        // the level.
        if (item.isMuted()) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setAppText(StringDecoder.a("", ""));
            holder.badge.setBackgroundResource(R.drawable.bbmmuu);
        } else if (item.getLevel() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setAppText(StringDecoder.a("", "") + item.getLevel());
            holder.badge.setBackgroundResource(R.drawable.bbmmuu);
        } else if (item.isVerified()) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setAppText("");
            holder.badge.setBackgroundResource(R.drawable.bbrroo);
        } else if (item.isDeleted()) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setAppText("");
            holder.badge.setBackgroundResource(R.drawable.bbrrpp);
        } else if (item.isExpanded()) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setAppText("");
            holder.badge.setBackgroundResource(R.drawable.bbggpp);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        if (item.isPrepared()) {
            holder.typeIcon.setImageResource(R.drawable.eewwqq);
        } else {
            holder.typeIcon.setImageResource(R.drawable.aassbb);
        }
        // Mode 1 only hides the overlay and does not set the icon alpha here.
        if (viewMode == 1) {
            holder.overlay.setVisibility(View.GONE);
        } else {
            // The overlay and 0.4 alpha apply on the first match. Muted items count only when the
            // user is not banned. Level counts when it exceeds the user's onlineCount, so level 5
            // with onlineCount 3 dims and level 3 does not. Expanded, verified and deleted items
            // also dim.
            if (item.isMuted() && !UserManager.instance.getUserInfo().isBannedState()) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.iconView.setAlpha(0.4f);
            } else if (item.getLevel() > UserManager.instance.getUserInfo().onlineCount) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.iconView.setAlpha(0.4f);
            }
            else if (item.isExpanded()) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.iconView.setAlpha(0.4f);
            } else if (item.isVerified()) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.iconView.setAlpha(0.4f);
            } else if (item.isDeleted()) {
                holder.overlay.setVisibility(View.VISIBLE);
                holder.iconView.setAlpha(0.4f);
            } else {
                holder.overlay.setVisibility(View.GONE);
                holder.iconView.setAlpha(1f);
            }
        }

        holder.titleText.setAppText(item.getDescription());
        holder.tagIcon.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.GONE);
        // dimmed is reset on every bind, so a recycled holder does not keep the previous row's
        // value.
        holder.dimmed = false;
        // These three counts show the tag icon and force 0.4 alpha, overriding an alpha of 1 set
        // above.
        if (item.getCount() == 4200 || item.getCount() == 4201 || item.getCount() == 4202) {
            holder.tagIcon.setVisibility(View.VISIBLE);
            holder.iconView.setAlpha(0.4f);
            holder.dimmed = true;
        }
        // For count 3000 or a blocked item, the type icon is hidden and the title switches from
        // the description to the name.
        if (item.getCount() == 3000 || item.isBlocked()) {
            holder.typeIcon.setVisibility(View.GONE);
            holder.titleText.setAppText(item.getName());
        }
        return convertView;
    }

    public static class ViewHolder2 {
        public BitmapSafeImageView overlay;
        public SafeImageView iconView;
        public BitmapSafeImageView typeIcon;
        public LMTextView titleText;
        public BitmapSafeImageView tagIcon;
        public TextView subtitleText;
        public LMTextView badge;
        public LMTextView cornerLabel;
        public boolean dimmed;
    }
}
