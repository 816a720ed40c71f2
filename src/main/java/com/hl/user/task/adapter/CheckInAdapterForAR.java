/*
 * Shows at most three reward entries in a RecyclerView. Each row loads an image from the reward's
 * title and shows a label made of a decoded prefix and the reward's count. Every bind first closes
 * any popup window held in dialogHolder. It then installs a RewardTipClickListener that receives
 * this adapter, the reward, the holder and the position. The visible flag decides whether labels
 * are shown or removed from the layout.
 */
package com.hl.user.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import checkin2.MessagePopup;
import util.strings.StringDecoder;

public class CheckInAdapterForAR extends RecyclerView.Adapter {

    public Context context;
    public List<RewardItem> rewards = new ArrayList<>();
    public MessagePopup dialogHolder;
    /**
     * When false, each label bound afterwards is set to GONE and takes no space; rows bound
     * earlier keep their state until they are rebound.
     */
    public boolean visible = true;

    public CheckInAdapterForAR(Context context, List<RewardItem> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: five rewards give 3 rows and two rewards give 2.
        return rewards.size() <= 3 ? rewards.size() : 3 ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder viewHolder = (RewardViewHolder) holder;
        if (dialogHolder != null && dialogHolder.popupWindow != null) {
            dialogHolder.popupWindow.dismiss();
        }

        // With the cap above, position is always below the list size once this check passes, so
        // get(position) stays in range.
        if (null != rewards && rewards.size() != 0) {
            RewardItem reward = rewards.get(position);

            viewHolder.icon.loadImage(reward.title, 0, null);
            LMTextView mTextView = viewHolder.label;

            mTextView.setAppText(StringDecoder.decode("", "") + reward.count);

            viewHolder.itemView.setOnClickListener(new RewardTipClickListener(this, reward, viewHolder,position));

            if (visible) {
                viewHolder.label.setVisibility(View.VISIBLE);
            } else {
                viewHolder.label.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so attributes that need a parent to be applied are dropped at
        // inflation time.
        View itemView = View.inflate(context, R.layout.aammjj, null);

        return new RewardViewHolder(itemView);
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView icon;
        public LMTextView label;

        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.aahhkk);
            this.label = itemView.findViewById(R.id.aahhjj);

        }
    }
}
