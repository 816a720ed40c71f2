/*
 * Shows the recharge stages held in a shared ChargeOptions as a row of equal-width labelled cells
 * and highlights the selected one. Cell width splits the screen width evenly among the stages.
 * Binding compares each stage's id with state.selectStage() to pick the background and divider.
 * Each cell gets a StageClickListener, which writes the tapped stage back into the same
 * ChargeOptions and redraws the row, so the selection is kept in ChargeOptions rather than in the
 * adapter.
 */
package com.hl.user.guardin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.recharge.ChargeOptions;

import app.AppRuntime;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import app.dispatch3.CommonUtils;

/**
 * 充值弹窗 - 充值档位选择 Adapter
 */
public class ChargeStageAdapter extends RecyclerView.Adapter
{
    public final ChargeOptions state;
    /**
     * Six dp converted to pixels; it is applied on both sides of every cell.
     */
    public int margin = DisplayUtils.dpToPx(6.0F);
    public OnStageSelectedListener listener;

    public ChargeStageAdapter(ChargeOptions state)
    {
        this.state = state;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(AppRuntime.application)
                .inflate(R.layout.aammee, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RecyclerView.LayoutParams) {
            // With no stages the width is left as the layout defines it, which also avoids
            // dividing by a size of zero.
            if (state.stages != null && !state.stages.isEmpty()) {
                ((RecyclerView.LayoutParams) layoutParams).leftMargin = margin;
                ((RecyclerView.LayoutParams) layoutParams).rightMargin = margin;
                // Example: with a 1080 px screen, three stages and a margin of 18 px, each cell is
                // 1080 / 3 - 36 = 324 px wide, so a cell plus its two margins fills one third of
                // the screen.
                layoutParams.width = DisplayUtils.getScreenWidth() / state.stages.size() - 2 * margin;
            }
        }
        return new StageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StageViewHolder stageViewHolder = (StageViewHolder) holder;
        // position indexes state.stages directly, so the list must not change without notifying
        // this adapter.
        ChargeOptions.ChargeStage stage = state.stages.get(position);
        ChargeOptions.ChargeStage selectedStage = state.selectStage();
        boolean selected = selectedStage != null && stage.id == selectedStage.id;
        // Stage id 2 keeps the ssaa background whether or not it is selected; the other stages
        // switch between rryy when selected and ssbb otherwise.
        boolean squareHwStage = stage.id == 2;
        // A new listener is set on every bind so that a recycled cell reports the stage it now
        // shows.
        stageViewHolder.itemView.setOnClickListener(new StageClickListener(this, state, stage));
        if (selected)
        {
            // 根据档位种类显示不同样式
            if (squareHwStage)
            {
                stageViewHolder.stageLabel.setAppText(stageLabel(stage));
                CommonUtils.setTextColorFromKey("", "", stageViewHolder.stageLabel);
                stageViewHolder.stageLabel.setBackgroundResource(R.drawable.ssaa);
            }
            else
            {
                stageViewHolder.stageLabel.setAppText(stageLabel(stage));
                CommonUtils.setTextColorFromKey("", "", stageViewHolder.stageLabel);
                stageViewHolder.stageLabel.setBackgroundResource(R.drawable.rryy);
            }
            // Only the selected cell shows the divider; unselected cells hide it with GONE.
            stageViewHolder.stageDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            // 根据档位种类显示不同样式
            if (squareHwStage)
            {
                stageViewHolder.stageLabel.setAppText(stageLabel(stage));
                CommonUtils.setTextColorFromKey("", "", stageViewHolder.stageLabel);
                stageViewHolder.stageLabel.setBackgroundResource(R.drawable.ssaa);
            }
            else
            {
                stageViewHolder.stageLabel.setAppText(stageLabel(stage));
                CommonUtils.setTextColorFromKey("", "", stageViewHolder.stageLabel);
                stageViewHolder.stageLabel.setBackgroundResource(R.drawable.ssbb);
            }
            stageViewHolder.stageDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return state.stages.size();
    }

    /**
     * Maps stage ids 1, 2 and 3 to their string resources; any other id gets an empty label.
     */
    public static String stageLabel(ChargeOptions.ChargeStage stage)
    {
        switch (stage.id)
        {
            case 1:
                return ResourceHelper.getInstance().getString(R.string.ccoonn);
            case 2:
                return ResourceHelper.getInstance().getString(R.string.ccoopp);
            case 3:
                return ResourceHelper.getInstance().getString(R.string.ccoooo);
            default:
                return "";
        }
    }

    public static class StageViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public LMTextView stageLabel;
        public View stageDivider;

        public StageViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            this.stageLabel = (LMTextView) itemView.findViewById(R.id.jjffvv);
            this.stageDivider = itemView.findViewById(R.id.hhsshh);
        }
    }

    /**
     * Declares no methods; StageClickListener casts whatever is assigned to the listener field to
     * StageSelectListener, so only that type can be stored there.
     */
    public interface OnStageSelectedListener
    {
    }
}
