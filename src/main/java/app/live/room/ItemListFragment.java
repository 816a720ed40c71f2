/*
 * Shows a grid of ItemInfo entries and reports taps to an ItemListener. columnCount must be set
 * before onViewCreated, which sizes the grid and attaches an ItemAdapter. The adapter reads items,
 * viewMode and listener from the outer fragment each time it binds a cell. getView combines each
 * item's flags with the listener's permission answers and the current user to choose the badge,
 * icons and dimming, and marks locked cells through ItemViewHolder.selectable. The click handler
 * reads that flag back from the cell's tag: a locked cell shows a toast, and any other cell sends
 * an ItemWrapper and the cell's bounds to the listener.
 */
package app.live.room;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.analytics2.DrawableListener;
import app.chat.model.ItemInfo;
import app.net3.UserManager;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import util.strings.StringDecoder;

public class ItemListFragment extends BaseFra {
    public ArrayList<ItemInfo> items;
    /**
     * Applied only once, in onViewCreated. Changing it later does not resize an existing grid.
     */
    public int columnCount = 4;
    public GridView gridView;
    /**
     * Value 1 picks the alternative cell layout and always hides the state icon. Any other value
     * uses the default layout.
     */
    public int viewMode = 0;
    /**
     * May stay null. Every permission check then counts as not allowed, and taps are not reported.
     */
    public ItemListener listener = null;

    public static class ItemWrapper {
        public ItemInfo item;

        public ItemWrapper(ItemInfo item) {
            this.item = item;
        }
    }

    /**
     * Answers the permission questions getView asks while binding, and receives taps on cells that
     * are not locked.
     */
    public interface ItemListener {
        void onItemClick(int position, ItemWrapper wrapper, Rect rect);

        boolean isBadgeAllowed();

        boolean isGuardAllowed();

        boolean isPremiumAllowed();

        boolean isGiftAllowed();
    }

    public static class ItemViewHolder {
        public TextView countText;

        public BitmapSafeImageView levelIcon;

        public BitmapSafeImageView lockIcon;

        /**
         * True only when the lock icon is shown. The click handler then shows a toast instead of
         * calling the listener.
         */
        public boolean selectable;

        public TextView nameText;

        public LMTextView descriptionText;

        public BitmapSafeImageView stateIcon;

        public SafeImageView avatarView;

        public LMTextView badgeText;
    }

    public class ItemAdapter extends BaseAdapter {

        public final Context context;

        public LayoutInflater inflater;

        public ItemAdapter(Context ctx) {
            this.context = ctx;
            inflater = LayoutInflater.from(ctx);
        }

        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public Object getItem(int pos) {
            // A null list, or a position at or past the end, yields null instead of throwing.
            return (items != null && items.size() > pos) ? items.get(pos) : null;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View v, ViewGroup viewGroup) {
            // A recycled cell keeps the layout it was first inflated with, even if viewMode has
            // changed since.
            if (v == null) {
                if (viewMode == 1) {
                    v = inflater.inflate(R.layout.iiyy, null);
                } else {
                    v = inflater.inflate(R.layout.iizz, null);
                }
                ItemViewHolder holder = new ItemViewHolder();
                holder.nameText = v.findViewById(R.id.iillgg);
                holder.avatarView = v.findViewById(R.id.ccccqq);
                holder.stateIcon = v.findViewById(R.id.ccccuu);
                holder.levelIcon = v.findViewById(R.id.cccctt);
                holder.descriptionText = v.findViewById(R.id.ccccxx);
                holder.lockIcon = v.findViewById(R.id.ccddgg);
                holder.countText = v.findViewById(R.id.cceegg);
                holder.badgeText = v.findViewById(R.id.ccdddd);
                holder.selectable = false;
                v.setTag(holder);
            }
            ItemInfo item = (ItemInfo) getItem(pos);
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            // A recycled cell still carries the previous item's state, so views are reassigned on
            // every bind.
            holder.avatarView.setClickable(false);
            SafeImageView safeImageView = holder.avatarView;
            String coverUrl1 = item.getCoverUrl2();
            String coverUrl2 = item.getCoverUrl2();
            safeImageView.loadImageFromString(coverUrl1, 0, new DrawableListener(coverUrl2, 1), false);
            holder.avatarView.setTag(item);
            holder.nameText.setText(item.getName());
            holder.stateIcon.setClickable(false);
            // Badge priority is muted, then level above 0, then verified, deleted, expanded. Only
            // the first match sets the badge, and with no match it is hidden.
            if (item.isMuted()) {
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setAppText(StringDecoder.decode("", ""));
                holder.badgeText.setBackgroundResource(R.drawable.bbmmuu);
            } else if (item.getLevel() > 0) {
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setAppText(StringDecoder.decode("", "") + item.getLevel());
                holder.badgeText.setBackgroundResource(R.drawable.bbmmuu);
            } else if (item.isVerified()) {
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setAppText("");
                holder.badgeText.setBackgroundResource(R.drawable.bbrroo);
            } else if (item.isDeleted()) {
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setAppText("");
                holder.badgeText.setBackgroundResource(R.drawable.bbrrpp);
            } else if (item.isExpanded()) {
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setAppText("");
                holder.badgeText.setBackgroundResource(R.drawable.bbggpp);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }
            // Prepared wins over online. Any other item gets the third icon.
            if (item.isPrepared()) {
                holder.levelIcon.setImageResource(R.drawable.eewwqq);
            } else if (item.isOnline()) {
                holder.levelIcon.setImageResource(R.drawable.ccddnn);
            } else {
                holder.levelIcon.setImageResource(R.drawable.aassbb);
            }
            // The avatar is dimmed to 0.4 when the item is out of the user's reach. Examples: a
            // muted item while the user is not in banned state; an item of level 5 when the user's
            // onlineCount is 3; an expanded item without gift permission; a verified item without
            // premium or badge permission.
            if (viewMode == 1) {
                holder.stateIcon.setVisibility(View.GONE);
            } else if (item.isMuted() && !UserManager.Companion.getUser().isBannedState()) {
                holder.stateIcon.setVisibility(View.GONE);
                holder.avatarView.setAlpha(0.4F);
            } else if (item.getLevel() > UserManager.Companion.getUser().onlineCount) {
                holder.stateIcon.setVisibility(View.GONE);
                holder.avatarView.setAlpha(0.4F);
            } else if (item.isExpanded() && (listener == null || !listener.isGiftAllowed())) {
                holder.stateIcon.setVisibility(View.GONE);
                holder.avatarView.setAlpha(0.4F);
            } else if (item.isVerified() && (listener == null || (!listener.isPremiumAllowed() && !listener.isBadgeAllowed()))) {
                holder.stateIcon.setVisibility(View.GONE);
                holder.avatarView.setAlpha(0.4F);
            } else if (item.isDeleted()) {
                if (listener != null && listener.isBadgeAllowed()) {
                    holder.stateIcon.setVisibility(View.GONE);
                    holder.avatarView.setAlpha(1.0F);
                } else {
                    holder.stateIcon.setVisibility(View.GONE);
                    holder.avatarView.setAlpha(0.4F);
                }
            } else {
                holder.stateIcon.setVisibility(View.GONE);
                holder.avatarView.setAlpha(1.0F);
            }
            holder.descriptionText.setAppText(item.getDescription());
            holder.lockIcon.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.selectable = false;
            // Counts 4200, 4201 and 4202 are gated by guard permission. This check runs after the
            // dimming above and overrides its alpha either way. Without permission the cell shows
            // the lock icon, dims, and becomes selectable, so taps only raise the toast.
            if (item.getCount() == 4200 || item.getCount() == 4201 || item.getCount() == 4202)
                if (listener != null && listener.isGuardAllowed()) {
                    holder.avatarView.setAlpha(1.0F);
                    holder.selectable = false;
                } else {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.avatarView.setAlpha(0.4F);
                    holder.selectable = true;
                }
            // For count 3000 or a blocked item, the level icon is hidden and the description shows
            // the name.
            if (item.getCount() == 3000 || item.isBlocked()) {
                holder.levelIcon.setVisibility(View.GONE);
                holder.descriptionText.setAppText(item.getName());
            }
            return v;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.aahhcc, null);
        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.ccccll);
        gridView.setNumColumns(columnCount);
        gridView.setAdapter(new ItemAdapter(view.getContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                try {
                    Object tag = v.getTag();
                    boolean selectable;
                    // A cell whose tag is not an ItemViewHolder counts as not locked.
                    if (tag != null && tag instanceof ItemViewHolder) {
                        selectable = ((ItemViewHolder) tag).selectable;
                    } else {
                        selectable = false;
                    }
                    if (!selectable) {
                        // The bounds come from the tapped cell's position within the grid.
                        Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        if (listener != null) {
                            ItemWrapper wrapper = new ItemWrapper((ItemInfo) parent.getItemAtPosition(pos));
                            // The position passed is always 0. The tapped item travels in the
                            // wrapper instead.
                            listener.onItemClick(0, wrapper, rect);
                        }
                    } else {
                        ToastCompat.showResToast(getActivity(), R.string.ccffjj, 0);
                    }
                } catch (Exception exception) {

                }
            }
        });
    }
}
