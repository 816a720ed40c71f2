/*
 * A frame view that rotates up to four kinds of banner through an AdapterViewFlipper: a ranking
 * line, a countdown, an announcement and a top entry. Each kind is one fixed RankItem created in
 * initViews. Items are added to or removed from the shared items list, which RankAdapter reads
 * directly, so every change calls notifyDataSetChanged. setData copies a LeaderBoardInfo into
 * those items and decides which ones stay. updateFlipping then starts flipping every 7 s when two
 * or more items remain, or stops it when one or none is left. setSwitch and setTopSwitch change
 * their flags and refresh the flipping state.
 */
package app.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import app.filter2.WordListIterator;
import app.listui.ItemClickListener;
import app.util2.CountdownTimer;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class RankFlipperView extends FrameLayout {
    /**
     * Decides whether the ranking item is listed; see updateRankItem.
     */
    public boolean switched = false;
    /**
     * Needed for the countdown item; while this is false, setData removes that item and cancels
     * its timer.
     */
    public boolean topEnabled = false;
    public AdapterViewFlipper flipper;
    /**
     * Shared by reference with the adapter, so change it only through addItem and removeItem,
     * which notify the adapter.
     */
    public final List<RankItem> items = new ArrayList<>();
    public RankAdapter adapter;

    public CountdownTimer countdownTimer;
    /**
     * Taken from data.count only when entries are present; otherwise it keeps the value from the
     * previous setData.
     */
    public int countdownSeconds;

    public RankItem rankItem;
    public RankItem countdownItem;
    public RankItem announcementItem ;
    public RankItem topItem ;

    public RankFlipperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RankFlipperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Ignores an item already present, so each RankItem appears at most once. RankItem does not
     * override equals, so contains compares references.
     */
    public final void addItem(RankItem item) {
        if (items != null && items.contains(item)) {
            return;
        }
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public final void cancelTimer() {
        // Clears the listener, cancels the timer and drops it; with no timer the call does
        // nothing, so callers may invoke it freely.
        if (countdownTimer != null) {
            countdownTimer.countdownListener = null;
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void updateAnnouncement() {
        // Empty text removes the announcement; otherwise the item's own isEmpty check, which for
        // type 2 also looks at text, decides whether to add it.
        if (TextUtils.isEmpty(announcementItem.text)) {
            removeItem(announcementItem);
        } else {
            if (announcementItem.isEmpty()) return;
            addItem(announcementItem);
        }
    }

    public final void updateRankItem() {
        // When switched on, the ranking item is added only if its content is non-empty; when
        // switched off it is always removed.
        if (switched) {
            if (rankItem.isEmpty()) return;
            addItem(rankItem);
        } else {
            removeItem(rankItem);
        }
    }

    public final void initViews(Context context) {
        // Runs from both constructors and creates the adapter and the four items that every other
        // method reads.
        LayoutInflater.from(context).inflate(R.layout.bboovv, this);
        flipper = findViewById(R.id.jjvvhh);
        flipper.setInAnimation(context, R.animator.aaaa);
        flipper.setOutAnimation(context, R.animator.aabb);
        adapter = new RankAdapter(items);
        flipper.setAdapter(adapter);

        // The constructor argument is the item type that isEmpty and the adapter switch on: 0
        // ranking, 1 countdown, 2 announcement, 3 top.
        rankItem = new RankItem(0);
        countdownItem = new RankItem(1);
        announcementItem = new RankItem(2);
        topItem = new RankItem(3);
    }

    public final void removeItem(RankItem item) {
        if (items != null && items.contains(item)) {
            items.remove(item);
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateFlipping() {
        if (items == null)
            return;
        // One item or none gives nothing to rotate, so any running flipping stops.
        if (items.size() <= 1) {
            if (flipper != null && flipper.isFlipping()) {
                flipper.stopFlipping();
            }
        } else {
            // Nothing is started when already flipping or detached. Otherwise showNext moves off
            // the current child first, then flipping repeats every 7000 ms.
            if (flipper == null || flipper.isFlipping() || !isAttachedToWindow())
                return;
            flipper.showNext();
            flipper.setAutoStart(true);
            flipper.setFlipInterval(7000);
            flipper.startFlipping();
         }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation and the countdown timer, so neither keeps running for a detached
        // view.
        if (flipper != null && flipper.isFlipping()) {
            flipper.stopFlipping();
        }
        cancelTimer();
    }

    public void setData(LeaderBoardInfo data) {
        // Data arriving while the view is detached is ignored, and the items keep their previous
        // values.
        if (data == null || !isAttachedToWindow()) {
            return;
        }

        // The countdown and ranking items both take the leaderboard type as their rank; the
        // adapter uses rank to choose the text format, icon and background.
        topItem.rankInfo = data.extraInfo;
        countdownItem.rank = data.type;
        rankItem.rank = data.type;
        rankItem.title = data.subtitle;
        rankItem.content = data.title;
        if (data.entries != null && !data.entries.isEmpty()) {
            countdownSeconds = data.count;
        }

        if (data.badge != null) {
            announcementItem.text = data.badge.name;
            announcementItem.extra = data.badge.description;
        }

        updateRankItem();

        // With no remaining seconds, or the top switch off, the countdown item and its timer are
        // removed. For example, a count of 30 with topEnabled true goes to the branch below.
        if (countdownSeconds <= 0 || !topEnabled) {
            cancelTimer();
            removeItem(countdownItem);
        } else {
            if (countdownItem.isEmpty()) {
                //nothing
            } else if (countdownItem.rank == 1 && countdownItem.rank == 2) {
                addItem(countdownItem);
                cancelTimer();
                long l = countdownSeconds;
                if (l >= 0) {
                    cancelTimer();
                    // Seconds become milliseconds for a timer that ticks every 1000 ms; 30 seconds
                    // gives 30000 ms.
                    countdownTimer = new CountdownTimer(l * 1000L, 1000);
                    countdownTimer.countdownListener = new ListTimerListener(this);
                    countdownTimer.start();
                }
            } else {
                cancelTimer();
                removeItem(countdownItem);
            }
        }
        // The announcement and top items are refreshed last, so updateFlipping sees the final item
        // count.
        updateAnnouncement();

        // A null rankInfo removes the top item; otherwise it is added, because isEmpty for type 3
        // tests the same field.
        if (topItem.rankInfo == null) {
            removeItem(topItem);
        } else if (!topItem.isEmpty()) {
            addItem(topItem);
        }
        updateFlipping();
    }

    public void setOnRankClickListener(OnRankClickListener mRankClickListener) {
        if (adapter != null) {
            // Takes effect only while the adapter exists, which initViews ensures after
            // construction.
            adapter.clickListener = mRankClickListener;
        }
    }

    public void setSwitch(boolean b) {
        // A repeated value returns early, so the list and flipper are not touched.
        if (b == switched) {
            return;
        }
        switched = b;
        updateRankItem();
        updateFlipping();
    }

    public void setTopSwitch(boolean topSwitch) {
        // Only the flag and the flipping state are refreshed here; the countdown item reacts to
        // the flag on the next setData.
        topEnabled = topSwitch;
        updateFlipping();
    }

    public interface OnRankClickListener {
    }

    public static class RankItem {
        public String title = "";
        public String content = "";
        public int rank = -1;
        public final int itemType;
        public String text = "";
        public String extra = "";
        public long remainingMillis = 0L; //剩余时间
        public WordListIterator rankInfo;

        public RankItem(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Each type checks its own field: content for the ranking, remaining time for the
         * countdown, text for the announcement and rankInfo for the top. Any other type is never
         * empty.
         */
        public boolean isEmpty() {
            switch (itemType) {
                case 0:
                    return TextUtils.isEmpty(content);
                case 1:
                    return remainingMillis <= 0L;
                case 2:
                    return TextUtils.isEmpty(text);
                case 3:
                    return rankInfo == null;
                default:
                    return false;
            }
        }
    }

    public static class RankAdapter extends BaseAdapter {
        public List<RankItem> items;
        public OnRankClickListener clickListener;

        public RankAdapter(List<RankItem> items2) {
            items = items2;
        }

        public int getCount() {
            // Holds the same list object as the view, so the count follows every add or remove.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public static final int DEFAULT_VIEW_TYPE = 0;
        @Override
        public int getItemViewType(int position) {
            RankItem item = items.get(position);
            if (item == null)
                return -1;
            return item.itemType;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RankViewHolder holder;
            View view;
            // Rows are recycled. A new row is inflated and its child views are cached in a holder
            // stored as the tag; a reused row gets its holder back from that tag.
            if (convertView == null) {
                holder = new RankViewHolder();
                view = VcallUtils.inflateLayout(parent, R.layout.aappoo, parent, false);
                holder.background = view.findViewById(R.id.ggooff);
                holder.titleView = view.findViewById(R.id.ggooii);
                holder.iconView = view.findViewById(R.id.ggoogg);
                holder.badgeView = view.findViewById(R.id.ggnnii);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RankViewHolder) view.getTag();
            }
            RankItem item = items.get(position);
            int itemType = getItemViewType(position);
            switch (itemType) {
                case DEFAULT_VIEW_TYPE:
                    holder.badgeView.setVisibility(View.VISIBLE);
                    String content = item.content;
                    int rank = item.rank;
                    // Ranks 1, 2 and 3 each wrap the content in their own formatted string, icon
                    // and background. Any other rank clears the text, icon and background and
                    // hides the badge, because a reused row may still show another rank's state.
                    if (rank == 1) {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ggssaa,
                                content);
                        holder.iconView.setImageResource(R.drawable.ccvvee);
                        holder.background.setBackgroundResource(R.drawable.uugg);
                    } else if (rank == 2) {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ggsscc,
                                content);
                        holder.iconView.setImageResource(R.drawable.ccvvff);
                        holder.background.setBackgroundResource(R.drawable.uuhh);
                    } else if (rank != 3) {
                        content = "";
                        holder.iconView.setImageDrawable(null);
                        holder.background.setBackgroundColor(0);
                        holder.badgeView.setVisibility(View.GONE);
                    } else {
                        content = ResourceHelper.getInstance().getFormattedString(R.string.ggrrzz,
                                content);
                        holder.iconView.setImageResource(R.drawable.ccvvdd);
                        holder.background.setBackgroundResource(R.drawable.uuff);
                    }
                    holder.titleView.setText(content);
                    break;
                case 1:
                    // Ranks other than 1 and 2 keep whatever background the reused row already
                    // had; the remaining value is cast to int before formatting.
                    if (item.remainingMillis >= 0L) {
                        switch (item.rank) {
                            case 1:
                                holder.background.setBackgroundResource(R.drawable.uugg);
                                break;
                            case 2:
                                holder.background.setBackgroundResource(R.drawable.uuhh);
                                break;
                        }
                        holder.iconView.setImageResource(R.drawable.eevvnn);
                        holder.badgeView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(ResourceHelper.getInstance().getFormattedString(
                                R.string.ggrryy, CountdownTimer.formatSeconds((int) item.remainingMillis)));
                    }
                    break;
                case 2:
                    String content2 = ResourceHelper.getInstance().getFormattedString(
                            R.string.ggppii, item.text);
                    holder.background.setBackgroundResource(R.drawable.uuee);
                    holder.iconView.setImageResource(R.drawable.ddccjj);
                    holder.titleView.setText(content2);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.background.setBackgroundResource(R.drawable.ttyy);
                    holder.iconView.setBackgroundResource(R.drawable.bbhhjj);
                    holder.titleView.setText(R.string.bbrrjj);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    break;
            }

            // A fresh click listener is attached on every bind, carrying this position's type and
            // item.
            holder.background.setOnClickListener(new ItemClickListener(this, itemType, item, 4));
            return view;
        }

        public static class RankViewHolder {
            public LinearLayout background;
            public TextView titleView;
            public BitmapSafeImageView iconView;
            public BitmapSafeImageView badgeView;
        }
    }
}
