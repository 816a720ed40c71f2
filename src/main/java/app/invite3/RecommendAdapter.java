/*
 * Supplies a list view with rows from a list whose elements are typed by their runtime class: a
 * String becomes a section header, and a FeedEntry becomes a user row with a level icon and a
 * follow toggle. Any other element, or a position out of range, gets type 2, for which getView
 * binds nothing. Toggle clicks go through the inner BtnClick, which sends a request and gives a
 * RecommendCallback the adapter, entry, toggle and position. That callback updates the adapter's
 * three uid sets, the entry's state and, through listener, the hosting activity's list.
 */
package app.invite3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net3.FeedEntry;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashSet;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.dialog10.NetRequest;

import app.bridge2.FollowConstants;

import app.ui7.UserProfileLauncher;

import app.AppRuntime;

import app.assets.ResourceHelper;

import app.format.TextHelper;

import app.stats3.ReportUtils;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Used to open profiles on row clicks; RecommendCallback checks it is still alive before
     * re-enabling a toggle.
     */
    public Activity activity = null;
    public List<FeedEntry> items = null;

    /**
     * These three uid sets are filled by RecommendCallback and chosen by the entry's state when
     * the answer arrives: -1 goes to pendingIds, 0 to selectedIds and any other value to otherIds.
     */
    public HashSet<String> pendingIds = new HashSet<>();
    public HashSet<String> selectedIds = new HashSet<>();
    public HashSet<String> otherIds = new HashSet<>();

    /**
     * When set, this must be a NoOpCallback, because RecommendCallback casts it to one; while it
     * is null, the activity's list is not updated.
     */
    public OnChangeListener listener = null;

    public static class ItemHolder {
        public LabelImageView avatar;
        public TextView nameText;
        public BitmapSafeImageView icon;
        public TextView subText;
        public BitmapSafeImageView toggle;
        public TextView hintText;
    }

    public static class HeaderHolder {
        public ViewGroup container;
        public LMTextView label;
    }

    /**
     * Declares no methods and serves only as the type of listener.
     */
    public static interface OnChangeListener {
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public RecommendAdapter(@NonNull List<FeedEntry> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position out of range gives type 2 instead of throwing.
        if (position < 0 || items == null || position >= items.size()) {
            return 2;
        }
        Object obj = items.get(position);
        // Headers are detected by element class, so a String in the list is shown as a header with
        // that text.
        if (obj instanceof String) {
            return 0;
        }
        if (obj instanceof FeedEntry) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        ItemHolder itemHolder;
        // Type 2 matches no case, so the given convertView is returned as it is.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView != null && convertView.getTag() instanceof HeaderHolder) {
                    headerHolder = (HeaderHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammnn, null);
                    headerHolder = new HeaderHolder();
                    headerHolder.container = (ViewGroup) convertView.findViewById(R.id.ddyyii);
                    headerHolder.label = (LMTextView) convertView.findViewById(R.id.iinnii);
                    convertView.setTag(headerHolder);
                }
                // A header at position 0 has its container set to GONE, and any later header shows
                // it.
                if (position == 0) {
                    headerHolder.container.setVisibility(View.GONE);
                } else {
                    headerHolder.container.setVisibility(View.VISIBLE);
                }
                headerHolder.label.setAppText(items.get(position).toString());
                break;
            case 1:
                if (convertView != null && convertView.getTag() instanceof ItemHolder) {
                    itemHolder = (ItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aammmm, null);
                    itemHolder = new ItemHolder();
                    itemHolder.avatar = (LabelImageView) convertView.findViewById(R.id.ccuuvv);
                    itemHolder.nameText = (LMTextView) convertView.findViewById(R.id.jjddqq);
                    itemHolder.icon = (BitmapSafeImageView) convertView.findViewById(R.id.ccxxpp);
                    itemHolder.subText = (LMTextView) convertView.findViewById(R.id.jjhhjj);
                    itemHolder.toggle = (BitmapSafeImageView) convertView.findViewById(R.id.xxhh);
                    itemHolder.hintText = (LMTextView) convertView.findViewById(R.id.bbaazz);
                    LMTextView seeAll = (LMTextView) convertView.findViewById(R.id.bbaavv);
                    convertView.setTag(itemHolder);
                }
                final FeedEntry entry = items.get(position);
                // entry.info.note is used as the avatar image address with aawwnn as the
                // placeholder, and accountType is passed to setVirefiedType.
                itemHolder.avatar.displayImage(entry.info.note, R.drawable.aawwnn, null);
                itemHolder.avatar.setVirefiedType(entry.info.accountType);
                TextView t = itemHolder.nameText;
                int i = entry.info.loginType.typeCode;

                String str = null;

                // Only login type codes 101 to 110 pick a label: 104, 106 and 107 share one
                // string, and 108 and 109 share another, while any other code leaves str null and
                // the name text empty.
                switch (i) {
                    case 101:
                        str = ResourceHelper.getInstance().getString(R.string.bbnnxx);
                        break;
                    case 102:
                        str = ResourceHelper.getInstance().getString(R.string.ccjjff);
                        break;
                    case 103:
                        str = ResourceHelper.getInstance().getString(R.string.iikkcc);
                        break;
                    case 104:
                        str = ResourceHelper.getInstance().getString(R.string.ffvvjj);
                        break;
                    case 105:
                        str = ResourceHelper.getInstance().getString(R.string.ccyyhh);
                        break;
                    case 106:
                        str = ResourceHelper.getInstance().getString(R.string.ffvvjj);
                        break;
                    case 107:
                        str = ResourceHelper.getInstance().getString(R.string.ffvvjj);
                        break;
                    case 108:
                        str = ResourceHelper.getInstance().getString(R.string.hhppuu);
                        break;
                    case 109:
                        str = ResourceHelper.getInstance().getString(R.string.hhppuu);
                        break;
                    case 110:
                        str = ResourceHelper.getInstance().getString(R.string.ddqqpp);
                        break;
                }
                // A non-empty label is passed with a single space to TextHelper.concat; a null or
                // empty label is shown as an empty string.
                if (!TextUtils.isEmpty(str)) {
                    str = ((TextHelper) null).concat(str, " ");
                } else {
                    str = "";
                }
                t.setText(str);
                itemHolder.subText.setText(ReportUtils.truncateTitle(entry.info.nickname));
                // onlineCount is cast to int to pick the level icon.
                FollowConstants.setLevelIcon(itemHolder.icon, (int) entry.info.onlineCount);
                // Only state 1 shows the on drawable; -1, 0 and any other state show off, and the
                // tag mirrors the drawable for BtnClick to read.
                if (entry.state == 1) {
                    itemHolder.toggle.setImageResource(R.drawable.ccjjff);
                    itemHolder.toggle.setTag(R.drawable.ccjjff);
                } else {
                    itemHolder.toggle.setImageResource(R.drawable.bbkkcc);
                    itemHolder.toggle.setTag(R.drawable.bbkkcc);
                }
                // A new BtnClick is bound on every getView call, so a recycled toggle always acts
                // on the entry it now shows.
                itemHolder.toggle.setOnClickListener(new RecommendAdapter.BtnClick(entry, position, itemHolder));
                // The hint text stays invisible for every row in this adapter.
                itemHolder.hintText.setVisibility(View.INVISIBLE);
                // The listener holds the entry object rather than the position, so it opens that
                // entry's profile even if the list shifts.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (activity != null) {
                            UserProfileLauncher.launch(activity, entry.info.getUid(), null, 0, true);
                        }
                    }
                });
                break;

        }
        return convertView;
    }

    /**
     * Click handler for one row's toggle, holding the entry, position and holder from the getView
     * call that bound it.
     */
    class BtnClick implements View.OnClickListener {
        int position = -1;
        FeedEntry entry = null;
        ItemHolder holder = null;

        public BtnClick(FeedEntry entry, int position, ItemHolder holder) {
            this.position = position;
            this.entry = entry;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The toggle is disabled first so that repeated taps send one request; if either check
            // below fails, the method returns with the toggle still disabled.
            holder.toggle.setEnabled(false);
            if (entry == null) {
                return;
            }
            if (holder.toggle.getTag() == null || !(holder.toggle.getTag() instanceof Integer)) {
                return;
            }
            // Requests the opposite of the shown state: a toggle tagged R.drawable.bbkkcc sends
            // focus = true, and one tagged R.drawable.ccjjff sends false.
            boolean focus = ((Integer) holder.toggle.getTag()).intValue() != R.drawable.ccjjff;
            // position is passed on so the callback can update the same index in the hosting
            // activity's entries.
            NetRequest.sendSimpleRequest(entry.info.getUid(), focus, new RecommendCallback(RecommendAdapter.this, entry, holder.toggle, position));
        }
    }
}
