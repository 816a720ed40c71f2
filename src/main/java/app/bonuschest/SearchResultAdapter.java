/*
 * Shows feed entries from ListRequest as rows, followed by a single footer row once at least one
 * entry exists. getItemCount and getItemViewType derive the rows from the size of items.
 * onCreateViewHolder inflates a ResultHolder or a LoadMoreHolder for the two types, and
 * onBindViewHolder fills them. Each bound row gets a fresh ItemClickListener carrying its entry,
 * which forwards clicks to the OnItemSelectedListener given to the constructor. The mode field
 * decides how the footer looks when it is bound.
 */
package app.bonuschest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.assets.ResourceHelper;
import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import app.dispatch3.CommonUtils;
import app.format.TextHelper;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ListRequest.FeedItem> items;
    public OnItemSelectedListener listener;
    /**
     * Footer state read by LoadMoreHolder.bind. A value of 1 blanks the text and hides the
     * container, 2 shows a fixed message, and any other value shows the container. A change takes
     * effect only the next time the footer is bound.
     */
    public int mode = 1;

    public SearchResultAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultBaseHolder holder = null;
        switch (viewType) {
            case 1: { // item
                View view = LayoutInflater.from(context).inflate(R.layout.vvaa, parent, false);
                holder = new ResultHolder(view);
                break;
            }
            case 2: { // footer
                View view = LayoutInflater.from(context).inflate(R.layout.aattrr, parent, false);
                holder = new LoadMoreHolder(view);
                break;
            }
        }

        // Stays null for any type other than 1 or 2, which getItemViewType never returns.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultBaseHolder vh = (ResultBaseHolder) holder;
        if (vh instanceof LoadMoreHolder) {
            LoadMoreHolder lmh = (LoadMoreHolder) vh;
            lmh.bind(null, 0);
        } else {
            // The index is valid because every non-footer position is below items.size().
            vh.bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (items == null || items.size() <= 0) {
            // no items, no footer either
            count = 0;
        } else {
            // the items plus one footer
            count = items.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only when getItemCount is positive, so items is non-null here. Example: with
        // three entries, positions 0 to 2 are type 1 and position 3 is the footer.
        if (position == items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    public abstract static class ResultBaseHolder extends RecyclerView.ViewHolder {

        public ResultBaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ListRequest.FeedItem item, int position);
    }


    public class ResultHolder extends ResultBaseHolder
            implements View.OnClickListener {

        public View root;
        public AvatarView avatarView;
        public LMTextView nameView;
        public LMTextView timeView;
        public BitmapSafeImageView badgeView;
        public LMTextView statusView;

        public ResultHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            avatarView = itemView.findViewById(R.id.ddmmuu);
            nameView = itemView.findViewById(R.id.iiqqkk);
            timeView = itemView.findViewById(R.id.iimmii);
            badgeView = itemView.findViewById(R.id.ddiihh);
            statusView = itemView.findViewById(R.id.iiffpp);
        }

        @Override
        public void bind(ListRequest.FeedItem item, int position) {
            // item.user is dereferenced without a check; ListRequest.parse keeps only entries
            // whose user is non-null.
            ListRequest.UserInfo2 user = item.user;
            avatarView.loadAvatar(user.signature,
                    R.drawable.aawwnn,
                    user.verified ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            avatarView.setVirefiedType(user.level);
            nameView.setAppText(user.avatarUrl);

            TextHelper.setIntText(new StringBuilder(), item.count, "", timeView);
            // A new listener on each bind ties the click to the entry now shown, so a recycled row
            // never reports the entry it held before.
            root.setOnClickListener(new ItemClickListener(item));

            // Statuses 0 and 2 clear the compound drawables, so the right-hand drawable set for
            // status 1 does not stay on a recycled row. Any other status changes none of these
            // views.
            switch (item.status) {
                case 0: {
                    badgeView.setVisibility(View.GONE);
                    VcallUtils.setTextFromId(R.string.aaggrr, statusView);
                    statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                }
                case 1: {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setImageResource(R.drawable.bbvvcc);
                    // The comment count is turned into text and inserted into a formatted string
                    // resource.
                    statusView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aaggmm,
                            ChatHelper.appendIntAndString(new StringBuilder(), item.commentCount, "")));
                    statusView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                    Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aarrww);
                    statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
                }
                case 2: {
                    badgeView.setVisibility(View.GONE);
                    VcallUtils.setTextFromId(R.string.aagghh, statusView);
                    statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    CommonUtils.setTextColorFromKey("", "", statusView);
                    break;
                }
                default:
                    break;
            }

        }

        /**
         * This stays empty; row clicks go through the ItemClickListener that bind sets on root.
         */
        @Override
        public void onClick(View v) {
        }

    }

    public class LoadMoreHolder extends ResultBaseHolder {

        public LoadMoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ListRequest.FeedItem item, int position) {
            // setFullSpan applies only under a StaggeredGridLayoutManager, where it makes the
            // footer span every column.
            if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }

            View view = itemView;
            LMTextView descView = view.findViewById(R.id.jjggqq);
            LinearLayout containerLayout = view.findViewById(R.id.ccxxss);
            if (mode == 1) {
                descView.setAppText("");
                // INVISIBLE keeps the container's space in the layout, unlike GONE. Mode 1 also
                // leaves the row's own visibility as it was.
                containerLayout.setVisibility(View.INVISIBLE);
            } else if (mode == 2) {
                descView.setAppText(R.string.iibbnn);
                containerLayout.setVisibility(View.INVISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                descView.setAppText("");
                containerLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        public ListRequest.FeedItem item;

        public ItemClickListener(ListRequest.FeedItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener was given.
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ListRequest.FeedItem item);
    }
}
