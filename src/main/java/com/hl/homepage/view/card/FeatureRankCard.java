/*
 * A static home feed card: tapping anywhere on its view opens a web page through
 * WebActivity.startWithClose. The page address is the configured web URL with the current user's
 * uid appended.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.launch.WebActivity;
import app.net6.AppConfig;
import app.net3.UserManager;

public class FeatureRankCard extends BaseCard {

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, final Context context, String dataTag) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }
        // The listener is replaced on every bind and captures the bind context. The URL and the
        // user are read at click time, not at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithClose(context, AppConfig.getWebUrl() + UserManager.instance.getUser().getUid(), true);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, Context context, String dataTag) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_feature_rank_card, viewGroup, false);
        // Tags the view with this card under R.id.aaaaoo, as the other home cards do.
        inflate.setTag(R.id.aaaaoo, this);
        return new FeatureRankCardHolder(inflate);
    }

    /**
     * Holds no child views, because bind works only on itemView.
     */
    public static class FeatureRankCardHolder extends RecyclerView.ViewHolder {
        public FeatureRankCardHolder(View view) {
            super(view);
        }
    }
}
