/*
 * Shows a ranked list of match entries in a RecyclerView and passes each row's taps to an
 * OnPkRankListener. onCreateViewHolder inflates a row, and ViewHolder sizes it and finds its
 * views. onBindViewHolder then fills the row from the entry at that position and attaches click
 * listeners that capture the entry. The action button goes through RankActionClickListener to
 * onActionClick, the select button goes through RankSelectClickListener to onItemClick, and the
 * avatar gets a listener that does nothing. updateItem writes the vip and selected flags onto the
 * matching entry already in the list and rebinds only that row.
 */
package com.hl.game.pk.rendabex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.api.MatchListRequest;

import java.util.ArrayList;
import java.util.List;

import widget.IconImageView;
import widget.MedalImageView;
import app.widget5.LoadingImageView;

import app.util8.DisplayUtils;

public class NewPkRankAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and onBindViewHolder read this list by position; because the list is public, a
     * caller that changes it must notify the adapter, for example with notifyDataSetChanged, or
     * the rows keep showing old data.
     */
    public List<MatchListRequest.MatchEntry> items = new ArrayList<>();

    public Context context;

    /**
     * The select button shows only when canSelect and showSelect are both true; if either is
     * false, it is hidden on every row.
     */
    public boolean canSelect;

    public boolean showSelect;

    public LayoutInflater inflater;

    /**
     * May be null: both button listeners check it before calling, so taps then reach no callback,
     * though the action button still sends its analytics report.
     */
    public PkRankAdapter.OnPkRankListener listener;

    public NewPkRankAdapter(Context context, boolean canSelect, boolean showSelect, PkRankAdapter.OnPkRankListener listener) {
        this.context = context;
        this.canSelect = canSelect;
        this.showSelect = showSelect;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Each visibility below is set in both branches because RecyclerView reuses holders, and a
        // holder last bound to a hidden row would otherwise keep that state.
        ViewHolder holder = (ViewHolder) viewHolder;
        final MatchListRequest.MatchEntry item = items.get(position);
        holder.nameText.setAppText(item.name);
        // Loads the avatar URL with a placeholder drawable and no completion callback.
        holder.avatarImage.loadWithCallback(item.avatarUrl, R.drawable.aawwnn, null);

        // A new listener is made on each bind; it takes the avatar's taps and does nothing with
        // them.
        holder.avatarImage.setOnClickListener(new NoopItemClickListener(this));

        // The follow button is hidden on the current user's own entry.
        if (TextUtils.equals(item.id, UserManager.instance.getUid())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
        // The vip flag picks both this background and the follow icon below; updateItem changes
        // the flag and rebinds the row to switch them.
        holder.followButton.setBackgroundResource(item.vip ? R.drawable.jjll : R.drawable.jjrr);
        holder.followButton.setOnClickListener(new RankActionClickListener(this, item));

        holder.followIcon.setImageResource(item.vip ? R.drawable.eehhqq : R.drawable.eehhpp);
        if (canSelect && showSelect) {
            holder.selectButton.setVisibility(View.VISIBLE);
        } else {
            holder.selectButton.setVisibility(View.GONE);
        }
        // The selected flag picks the select button's background and icon, and
        // RankSelectClickListener reads the same flag at click time.
        holder.selectButton.setBackgroundResource(item.selected ? R.drawable.zzyy : R.drawable.zzzz);
        holder.selectButton.setOnClickListener(new RankSelectClickListener(this, item));
        holder.selectIcon.setImageResource(item.selected ? R.drawable.ccmmee : R.drawable.ccmmdd);

        // Only a positive score shows the count and its icon: a score of 0 hides both, and a score
        // of 12 shows "12". The text is set either way, so a hidden view still holds the current
        // value.
        if (item.score > 0) {
            holder.primaryCountIcon.setVisibility(View.VISIBLE);
            holder.primaryCountText.setVisibility(View.VISIBLE);
        } else {
            holder.primaryCountIcon.setVisibility(View.GONE);
            holder.primaryCountText.setVisibility(View.GONE);
        }
        holder.primaryCountText.setAppText(String.valueOf(item.score));

        // Rank follows the same rule: only a positive value shows its count and icon.
        if (item.rank > 0) {
            holder.secondaryCountIcon.setVisibility(View.VISIBLE);
            holder.secondaryCountText.setVisibility(View.VISIBLE);
        } else {
            holder.secondaryCountIcon.setVisibility(View.GONE);
            holder.secondaryCountText.setVisibility(View.GONE);
        }
        holder.secondaryCountText.setAppText(String.valueOf(item.rank));

        // The first three places show a medal image, the rest show their number.
        switch (position) {
            case 0:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.ccmmhh);
                break;
            case 1:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.ccmmii);
                break;
            case 2:
                holder.rankImage.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setImageResource(R.drawable.ccmmjj);
                break;
            // The place comes from the list position, not from the entry's rank field, so the list
            // order decides who gets the medals.
            default:
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                // Places are 1-based, so position 3 shows "4" and position 9 shows "10".
                holder.rankText.setAppText(String.valueOf(position + 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent drops the size set on the layout root, so the view usually
        // has no layout params, and ViewHolder supplies them.
        View view = inflater.inflate(R.layout.aarrjj, null);
        return new ViewHolder(view);
    }

    /**
     * Finds the entry by MatchEntry.equals, copies only vip and selected onto it, and rebinds that
     * row. Other fields of the argument are ignored, only the first match changes, and nothing
     * happens if no entry matches.
     */
    public void updateItem(MatchListRequest.MatchEntry item) {
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i))) {
                items.get(i).vip = item.vip;
                items.get(i).selected = item.selected;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LMTextView rankText;

        public MedalImageView rankImage;

        public LMTextView nameText;

        public LoadingImageView avatarImage;

        public LMTextView primaryCountText;

        public LMTextView secondaryCountText;

        public IconImageView primaryCountIcon;

        public IconImageView secondaryCountIcon;

        public IconImageView followIcon;

        public IconImageView selectIcon;

        public View selectButton;

        public View followButton;

        public ViewHolder(View view) {
            super(view);
            // Whether or not the inflated view had layout params, each row ends up one screen wide
            // and 80 dp tall; the null case only needs a fresh object to write into.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(80.0f));
            }
            layoutParams.width = DisplayUtils.getScreenWidth();
            layoutParams.height = DisplayUtils.dpToPx(80.0f);
            view.setLayoutParams(layoutParams);

            // The casts assume the row layout holds these ids with these view types; a different
            // type throws ClassCastException when the row is created.
            rankText = (LMTextView) view.findViewById(R.id.jjiijj);
            rankImage = (MedalImageView) view.findViewById(R.id.ccyykk);
            nameText = (LMTextView) view.findViewById(R.id.jjhhjj);
            avatarImage = (LoadingImageView) view.findViewById(R.id.ccwwqq);
            primaryCountText = (LMTextView) view.findViewById(R.id.jjeecc);
            secondaryCountText = (LMTextView) view.findViewById(R.id.jjjjnn);

            primaryCountIcon = (IconImageView) view.findViewById(R.id.ccvvqq);
            secondaryCountIcon = (IconImageView) view.findViewById(R.id.cczzvv);
            followIcon = (IconImageView) view.findViewById(R.id.ccwwhh);
            selectIcon = (IconImageView) view.findViewById(R.id.cczzbb);

            selectButton = view.findViewById(R.id.eeeecc);
            followButton = view.findViewById(R.id.ddzzii);
        }
    }
}
