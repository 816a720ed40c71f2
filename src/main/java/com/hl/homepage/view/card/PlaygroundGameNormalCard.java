/*
 * Binds a playground entry as a regular game card with a cover image, a title, a player-count
 * subtitle and a horizontal gradient background. bindData validates the position, calls
 * bindCommon, records currentItem and requires a PlaygroundItem as the item's data. It reads the
 * holder from the root view's plain tag, which the holder constructor sets, and sends clicks to a
 * PlaygroundGameClickListener2 built with the playground and position. The holder applies
 * TYPE_GAME_NORMAL to the item view.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.playground.PlaygroundAdapter;
import com.hl.game.playground.PlaygroundItem;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;
import app.assets.ResourceHelper;
import app.widget5.LoadingImageView;

public class PlaygroundGameNormalCard extends HomeCommonCard {

    public PlaygroundAdapter.ItemActionListener clickListener;

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        int dataCount = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).size();
        // With dataCount 4, positions 0 to 3 are bound and other values return.
        if (position < 0 || position > dataCount - 1)
            return;
        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).get(position);
        View rootView = holder.itemView;
        // Runs before the data check, so shared parts are bound even for items without a
        // PlaygroundItem.
        bindCommon(rootView);
        currentItem = item;
        if (null == item || null == item.data || !(item.data instanceof PlaygroundItem)) {
            return;
        }
        PlaygroundItem playground = (PlaygroundItem) item.data;
        PlaygroundGameNormalHolder cardHolder = (PlaygroundGameNormalHolder) rootView.getTag();
        // A missing holder tag ends the bind after currentItem has already been updated.
        if (cardHolder == null) {
            return;
        }
        cardHolder.itemView.setOnClickListener(new PlaygroundGameClickListener2(this, playground, position));
        // The cover URL comes from the description field.
        cardHolder.coverImage.loadImage(playground.description, R.drawable.ccffxx, null);
        cardHolder.titleView.setAppText(playground.title);
        // A zero or negative count shows the fixed ggggjj text; a positive count such as 5 is
        // formatted into ggggkk.
        if (playground.count <= 0) {
            cardHolder.subtitleView.setAppText(R.string.ggggjj);
        } else {
            String subtitle = ResourceHelper.getInstance().getFormattedString(R.string.ggggkk, playground.count);
            cardHolder.subtitleView.setAppText(subtitle);
        }
        // Two copies of one color give a flat fill when the item has no usable palette.
        int[] arrcolor = new int[] { ResourceHelper.getInstance().getColor(R.color.uuii), ResourceHelper.getInstance().getColor(R.color.uuii) };
        // GradientDrawable needs at least two colors, so one color or none keeps the default pair;
        // four colors give a four-stop gradient.
        if (playground.colors != null && playground.colors.size() >= 2) {
            arrcolor = new int[playground.colors.size()];
            for (int i = 0; i < arrcolor.length; i++) {
                arrcolor[i] = playground.colors.get(i);
            }
        }

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, arrcolor);

        cardHolder.backgroundView.setBackground(gd);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.aarrmm, parent, false);
        rootView.setTag(R.id.aaaaoo, PlaygroundGameNormalCard.this);
        PlaygroundGameNormalHolder cardHolder = new PlaygroundGameNormalHolder(rootView);
        return cardHolder;
    }

    public static class PlaygroundGameNormalHolder extends RecyclerView.ViewHolder {

        public View backgroundView;
        public LoadingImageView coverImage;
        public LMTextView titleView;
        public LMTextView subtitleView;

        public PlaygroundGameNormalHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.eerroo);
            coverImage = itemView.findViewById(R.id.ddllee);
            titleView = itemView.findViewById(R.id.iikkee);
            subtitleView = itemView.findViewById(R.id.iikkhh);
            applyCardType(itemView, TYPE_GAME_NORMAL);
            itemView.setTag(this);
        }
    }
}
