/*
 * Binds the social playground row, a SocialPlaygroundView built in code and holding its own
 * SocialPlaygroundAdapter. createViewHolder tags the view with this card so the feed adapter can
 * find it. bindData looks up the row in HomePageDataMgr by key and position. When the row's
 * payload is PlaygroundData, it copies the game list into the view's adapter and refreshes it.
 */
package com.hl.user.social.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.social.adapter.SocialPlaygroundAdapter;

import feed.FeedItem;


import social.ui.SocialPlaygroundView;

import java.util.ArrayList;

public class SocialPlaygroundCard extends BaseCard {
  /**
   * A plain holder; all state lives in the view and its adapter.
   */
  public static class SocialPlaygroundCardHolder extends RecyclerView.ViewHolder {
    public SocialPlaygroundCardHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String adapter) {
    View itemView = new SocialPlaygroundView(context);
    itemView.setTag(R.id.aaaaoo, this);
    return new SocialPlaygroundCardHolder(itemView);
  }

  @Override
  public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String adapter) {
    if (holder != null && holder.itemView != null && context != null) {
      int size = HomePageDataMgr.InstanceHolder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, adapter).size();
      // Positions outside the current list are ignored.
      if (position >= 0 && position <= (size - 1)) {
        FeedItem item = (FeedItem) HomePageDataMgr.InstanceHolder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, adapter).get(position);
        View view = holder.itemView;
        if (view instanceof SocialPlaygroundView) {
          SocialPlaygroundView playgroundView = (SocialPlaygroundView) view;
          if (item != null) {
            Object payload = item.payload;
            // Rows without a PlaygroundData payload leave the view showing its previous games.
            if (payload != null && payload instanceof PlaygroundData) {
              PlaygroundData playgroundData = (PlaygroundData) payload;
              SocialPlaygroundAdapter playgroundAdapter = playgroundView.adapter;
              if (playgroundAdapter != null) {
                ArrayList<GameBean> games = playgroundData.games;
                if (games != null) {
                  // The list is created on first use, then its contents are replaced in place
                  // rather than swapping the reference.
                  if (playgroundAdapter.games == null) {
                    playgroundAdapter.games = new ArrayList<>();
                  }
                  playgroundAdapter.games.clear();
                  playgroundAdapter.games.addAll(games);
                }
                // This runs even when games is null, which redraws the old list.
                playgroundView.adapter.notifyDataSetChanged();
              }
            }
          }
        }
      }
    }
  }
}
