/*
 * Extends GiftItemViewHolder's binding: for LayoutCell items whose cellId is 1041 or 212, it shows
 * or hides the R.id.ggbbee view according to ConfigManager's feature flag.
 */
package app.gamecenter;

import android.content.Context;
import android.view.View;

import com.highlive.live.R;

import app.dialog11.LayoutCell;
import context.ConfigManager;
import live.entry.GiftItemViewHolder;

public class GameCenterViewHolder extends GiftItemViewHolder {

    public GameCenterViewHolder(GameCenterAdapter gameCenterAdapter, View view, Context context) {
        super(view, context);
    }

    @Override
    public void bind(int position) {
        // item is read only after the base binding has run.
        super.bind(position);
        Object data = this.item;
        if (data instanceof LayoutCell) {
            int id = ((LayoutCell) data).cellId;
            if (id == 1041 || id == 212) {
                View view = this.itemView.findViewById(R.id.ggbbee);
                // Layouts without that view skip the toggle; for any other cell the view keeps
                // whatever visibility it had, including one left from an earlier bind of a
                // recycled holder.
                if (view == null) {
                    return;
                }
                if (ConfigManager.getInstance().isFeatureEnabled()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
