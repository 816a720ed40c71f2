/*
 * Declares a RecyclerView adapter class and two callback interfaces for rank lists.
 * OnPkRankListener is what NewPkRankAdapter's button listeners call with a MatchEntry: the select
 * button's listener calls onItemClick, and the action button's listener calls onActionClick.
 */
package com.hl.game.pk.rendabex;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.MatchListRequest;
import rank.RankData;

public class PkRankAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        throw null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }

    /**
     * Callbacks for select and follow taps on a RankData.RankItem; this is the same select and
     * follow pair that OnPkRankListener covers for match entries.
     */
    public interface OnRankItemListener {
        void onSelectClick(RankData.RankItem item);

        void onFollowClick(RankData.RankItem item);
    }

    /** A PK rank entry's clicks: the entry itself and its action button (PkRankView, rendabex.ui.PkRankItemListener). */
    public interface OnPkRankListener {
        void onItemClick(MatchListRequest.MatchEntry entry);

        void onActionClick(MatchListRequest.MatchEntry entry);
    }
}
