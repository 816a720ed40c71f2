/*
 * A frame layout holding a two-column grid of member cards. The caller assigns the ExtendedInfo
 * list and the current user id, then refreshes the adapter. How each card looks depends on whether
 * the member is active, whether it is the current user, and whether its rank is -1. Tapping a card
 * shows a toast for the current user's card when its rank is -1. Any other tap asks the
 * GroupManager singleton to flip that member's follow state, and the reply later updates member
 * status and notifies listeners.
 */
package app.group.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.format.TextHelper;
import app.model7.ExtendedInfo;
import app.assets.ResourceHelper;
import app.AppRuntime;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import java.util.List;

public class GroupListView extends FrameLayout implements View.OnClickListener {
    static {
        StringDecoder.decode("", "");
    }

    public RecyclerView recyclerView;
    public GroupAdapter adapter;
    public List<ExtendedInfo> items;
    public String currentUserId;
    /**
     * Column count for the grid; the constructor reads it once, so changing it later does not
     * alter the existing layout manager.
     */
    public int spanCount = 2;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only taps on the card container are handled; each bound card sets this view as its
        // container's click listener.
        if (viewId != R.id.aappcc) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof ExtendedInfo) {
            ExtendedInfo data = (ExtendedInfo) tag;
            // The current user's own card with rank -1 cannot be toggled and shows a toast
            // instead. Every other tap sends the opposite of isActive, so an active card sends
            // follow=false.
            if (TextUtils.equals(data.id, this.currentUserId) && data.rank == -1) {
                Context context = AppRuntime.application;
                int resId = R.string.bbttvv;
                ToastCompat.showResToast(context, resId, 1);
            } else {
                GroupManager.getInstance().updateFollow(data.id, !data.isActive());
            }
        }
    }

    public GroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ResourceHelper.getInstance();
        recyclerView = new RecyclerView(context);
        recyclerView.setClipChildren(false);
        // -1 is MATCH_PARENT in both dimensions, so the grid fills this view.
        addView(recyclerView, new LayoutParams(-1, -1));
        // With no item animator, cards redraw at once after a follow toggle, without change
        // animations.
        recyclerView.setItemAnimator(null);
        GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(lm);
        adapter = new GroupAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public class GroupAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public GroupAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId = R.layout.zzuu;
            View view = inflater.inflate(layoutId, parent, false);
            return new GroupItemHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public int getItemCount() {
            return GroupListView.this.items != null ? GroupListView.this.items.size() : 0;
        }

        public void onBindViewHolder(GroupItemHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Position is not range-checked here, so items must be non-null and long enough, which
            // holds while every change to items is followed by a notify.
            ExtendedInfo info = items.get(position);
            // Each bind resets these two views to their defaults because holders are recycled and
            // an earlier bind may have flipped them.
            holder.statusText.setVisibility(View.GONE);
            holder.overlay.setVisibility(View.VISIBLE);
            int bgRes = R.drawable.bbhhqq;
            int emptyBgRes = R.drawable.bbhhss;
            // Active members get one background and all other members get the alternate one.
            holder.container.setBackgroundResource(info.isActive() ? bgRes : emptyBgRes);

            // Title priority: an active member shows the active label, otherwise the current
            // user's card shows its own label, and any other card hides the title but keeps its
            // space with INVISIBLE.
            if (info.isActive()) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setAppText(R.string.bbuucc);
                holder.titleText.setBackgroundResource(R.drawable.bbhhpp);
            } else if (TextUtils.equals(info.id, GroupListView.this.currentUserId)) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setAppText(R.string.bbttjj);
                holder.titleText.setBackgroundResource(R.drawable.bbhhoo);
                // For the current user with rank -1 the overlay is hidden, which also skips the
                // whole stats block below.
                if (info.rank == -1) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.overlay.setVisibility(View.GONE);
                }
            } else {
                holder.titleText.setVisibility(View.INVISIBLE);
            }

            holder.avatarView.bindInfo(info);

            // Stats are bound only while the overlay is visible, so a hidden overlay keeps
            // whatever text a recycled holder had.
            if (holder.overlay.getVisibility() == View.VISIBLE) {
                // The rank becomes the format argument, so rank 3 is passed as the text 3.
                String rankText = TextHelper.appendIntAndString(new StringBuilder(), info.rank, "");
                ResourceHelper helper = ResourceHelper.getInstance();
                int rankFormatRes = R.string.bbttss;
                String rankFormatted = helper.getFormattedString(rankFormatRes, rankText);
                holder.countText.setAppText(rankFormatted);
                if (info.startTime != 0L) {
                    // Progress is endTime as a percentage of startTime: endTime 30 and startTime
                    // 120 give 30 × 100 / 120 = 25. Float math avoids integer truncation, and a
                    // zero startTime takes the else branch, which resets progress to 0.
                    int progress = (int) (info.endTime * 100.0F / (float) info.startTime);
                    holder.progressBar.setProgress(progress);
                    holder.progressBar.setMax(100);
                } else {
                    holder.progressBar.setProgress(0);
                }
                holder.priceText.setAppText("" + info.endTime);
                holder.totalText.setAppText(StringDecoder.decode("", "") + info.startTime);
                holder.scoreText.setAppText("" + info.updateTime);
                holder.rankText.setAppText(StringDecoder.decode("", "") + info.createTime);

                int activeColor = R.color.kktt;
                int inactiveColor = R.color.kkss;
                // The badge is shown only when badgeCount is positive.
                if (info.badgeCount > 0) {
                    holder.badge.setVisibility(View.VISIBLE);
                } else {
                    holder.badge.setVisibility(View.GONE);
                }
                // The price and score texts use the active colour for active members and the other
                // colour otherwise.
                if (info.isActive()) {
                    TextHelper.setTextColorRes(activeColor, holder.priceText);
                    TextHelper.setTextColorRes(activeColor, holder.scoreText);
                } else {
                    TextHelper.setTextColorRes(inactiveColor, holder.priceText);
                    TextHelper.setTextColorRes(inactiveColor, holder.scoreText);
                }
            }

            // The tag carries the member to onClick, which needs its id and rank to choose between
            // the toast and a follow request.
            holder.container.setTag(info);
            holder.container.setOnClickListener(GroupListView.this);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((GroupItemHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            GroupItemHolder h = (GroupItemHolder) holder;
            // A bind that carries payloads leaves the card as it is; only a bind with no payloads
            // redraws it in full.
            if (payloads != null && !payloads.isEmpty()) {
                for (Object payload : payloads) {
                    if (payload != null && payload instanceof String) {
                        String s = (String) payload;
                        if (items == null || items.size() <= position) continue;
                        ExtendedInfo info = items.get(position);
                    }
                }
            } else {
                this.onBindViewHolder(h, position);
            }
        }
    }

    /**
     * Holds the views of one card; the container id is the one onClick filters on.
     */
    public static class GroupItemHolder extends RecyclerView.ViewHolder {
        public View container;
        public LMTextView titleText;
        public RankUserView avatarView;
        public LMTextView statusText;
        public View overlay;
        public LMTextView countText;
        public ProgressBar progressBar;
        public LMTextView priceText;
        public LMTextView totalText;
        public View badge;
        public LMTextView scoreText;
        public LMTextView rankText;

        public GroupItemHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.aappcc);
            titleText = itemView.findViewById(R.id.hhrrtt);
            avatarView = itemView.findViewById(R.id.bbmmmm);
            statusText = itemView.findViewById(R.id.bbmmll);
            overlay = itemView.findViewById(R.id.bbmmkk);
            countText = itemView.findViewById(R.id.bbllrr);
            progressBar = itemView.findViewById(R.id.ggllee);
            priceText = itemView.findViewById(R.id.bbllss);
            totalText = itemView.findViewById(R.id.bblluu);
            badge = itemView.findViewById(R.id.bbllqq);
            scoreText = itemView.findViewById(R.id.hhaauu);
            rankText = itemView.findViewById(R.id.hhaavv);
        }
    }
}
