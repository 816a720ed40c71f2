/*
 * Shows a list of check-in reward groups, one row per group. Rows before selectedPosition are
 * marked as checked, and the row at selectedPosition gets a ring that rotates without end. Callers
 * pass a new list and selection through updateItems, which rebinds every row. Each bind sets the
 * row width, resets the highlight, applies the check and highlight rules, and picks a title for
 * the first seven positions. It then loads the group's image and subtitle, dismisses any open
 * RewardPopup and installs a click listener. Only one animator exists, so at most one ring turns
 * at a time.
 */
package com.hl.user.task.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import checkin.reward.data.CheckinRewardGroup;
import checkin2.RewardPopup;
import util.strings.StringDecoder;
import anim.SpinAnimatorHost;
import app.util8.DisplayUtils;

public class CheckInListAdapter extends RecyclerView.Adapter implements SpinAnimatorHost {

    public Context context;
    /**
     * Shared by all rows; binding the selected row cancels and replaces it, and getSpinAnimator
     * exposes the current one.
     */
    public ObjectAnimator spinAnimator;
    /**
     * Rows with a lower index get the check marks. Values outside 0..6 skip all check, highlight
     * and title handling in bind.
     */
    public int selectedPosition = 1;
    public List<CheckinRewardGroup> items = new ArrayList<>();
    public RewardPopup listener;

    public CheckInListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void updateItems(List<CheckinRewardGroup> items,int position) {
        this.items = items;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ObjectAnimator getSecondSpinAnimator() {
        // This layout has a single ring, so this getter and getThirdSpinAnimator return null.
        return null;
    }

    @Override
    public ObjectAnimator getSpinAnimator() {
        return spinAnimator;
    }

    @Override
    public ObjectAnimator getThirdSpinAnimator() {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final CheckinRewardGroup reward = items.get(position);

        // The last row is 131dp wide and every other row 61dp; with seven items, only position 6
        // gets the wider params.
        if (position == getItemCount() - 1) {
            ViewGroup.LayoutParams params_f = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(131), ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.container.setLayoutParams(params_f);
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(61), ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.container.setLayoutParams(params);
        }

        // A recycled holder may still carry an earlier highlight, so the ring, checked icon,
        // selected state, label background and text enablement are reset before the rules below
        // set them again.
        viewHolder.highlightRing.setVisibility(View.GONE);
        viewHolder.checkedIcon.setVisibility(View.GONE);
        viewHolder.container.setSelected(false);
        viewHolder.dayLabel.setBackground(null);
        viewHolder.rewardText.setEnabled(false);

        // Example with selectedPosition 3: positions 0 to 2 show the check mark and checked icon,
        // position 3 gets the ring, label background and selected state, and positions 4 and up
        // hide the check mark.
        if (selectedPosition >= 0 && selectedPosition < 7) {
            if (position <= selectedPosition - 1) {
                viewHolder.checkMark.setVisibility(View.VISIBLE);
                viewHolder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkMark.setVisibility(View.GONE);
            }

            if (position == selectedPosition) {
                viewHolder.highlightRing.setVisibility(View.VISIBLE);
                viewHolder.dayLabel.setBackgroundResource(R.drawable.llxx);

                viewHolder.container.setSelected(true);

                viewHolder.dayLabel.setEnabled(true);
                viewHolder.rewardText.setEnabled(true);

                // Cancelling before replacing keeps only one animation running when the selected
                // row is bound again.
                if (spinAnimator != null) {
                    spinAnimator.cancel();
                    spinAnimator = null;
                }
                // Turns the ring from 0 to 359 on the property named by the decoded string, one
                // pass every 16 seconds at constant speed, repeating without end.
                spinAnimator = ObjectAnimator.ofFloat(viewHolder.highlightRing, StringDecoder.decode("", ""), 0f, 359f);
                spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                spinAnimator.setDuration(16000);
                spinAnimator.setInterpolator(new LinearInterpolator());
                spinAnimator.start();
            }

            String title = "";
            // Position 0 maps to case 1 and position 6 to case 7; no case matches a higher
            // position, so its title stays empty.
            switch (position + 1) {
                case 1:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqpp);
                    break;
                case 2:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqqq);
                    break;
                case 3:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqrr);
                    break;
                case 4:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqss);
                    break;
                case 5:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqtt);
                    break;
                case 6:
                    title = ResourceHelper.getInstance().getString(R.string.aaqquu);
                    break;
                case 7:
                    title = ResourceHelper.getInstance().getString(R.string.aaqqvv);
                    break;
            }
            viewHolder.dayLabel.setAppText(title);
        }

        // The group's name serves as the image source and its subtitle as the text, whether or not
        // the selection block ran.
        String dateSubtitle = reward.name;
        viewHolder.rewardIcon.loadWithCallback(dateSubtitle, 0, null);

        dateSubtitle = reward.subtitle;
        viewHolder.rewardText.setAppText(dateSubtitle);

        // Any open popup is closed whenever a row binds, so an updateItems call closes it.
        if (listener != null) {
            listener.dismiss();
        }
        viewHolder.itemView.setOnClickListener(new CheckInListClickListener(this,position, viewHolder, reward));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.aammhh, null);
        return new ItemViewHolder(itemView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public LMTextView dayLabel;
        public LoadingImageView rewardIcon;
        public LMTextView rewardText;
        public BitmapSafeImageView checkMark;
        public LabelImageView highlightRing;
        public LabelImageView checkedIcon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.aaffxx);
            dayLabel = itemView.findViewById(R.id.aaffzz);
            rewardIcon = itemView.findViewById(R.id.aaffuu);
            rewardText = itemView.findViewById(R.id.aaffrr);
            checkMark = itemView.findViewById(R.id.aaffyy);
            highlightRing = itemView.findViewById(R.id.aaffmm);
            checkedIcon = itemView.findViewById(R.id.aaffqq);

        }
    }
}
