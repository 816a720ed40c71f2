/*
 * Binds a playground entry as a tall game card with a cover image, a title, a player-count
 * subtitle, up to three thumbnails and a horizontal gradient background. getLayoutType reports
 * TYPE_GAME_HEIGHT, and the holder applies the same type through applyCardType, so the two must
 * change together. bindData validates the position, calls bindCommon and records currentItem. It
 * then requires the item's data to be a PlaygroundItem and gets the holder from the root view's
 * plain tag, which the holder constructor sets.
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

import java.util.ArrayList;

import feed.FeedItem;
import gameplay.PlaygroundEntry;
import app.assets.ResourceHelper;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public class PlaygroundGameHeightCard extends HomeCommonCard {

    public PlaygroundAdapter.ItemActionListener clickListener;
    @Override
    public int getLayoutType() {
        return TYPE_GAME_HEIGHT;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {

        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        int dataCount = HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, cacheKey).size();
        // With dataCount 3, only positions 0 to 2 are bound.
        if (position < 0 || position > dataCount - 1)
            return;

        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,cacheKey).get(position);
        View rootView = holder.itemView;
        // bindCommon runs before the data check, so the shared parts are bound even when the item
        // carries no PlaygroundItem.
        bindCommon(rootView);
        currentItem = item;
        if (null == item || null == item.data || !(item.data instanceof PlaygroundItem)) {
            return;
        }
        PlaygroundItem playground = (PlaygroundItem) item.data;
        // A null tag, meaning the view was not built by this card's holder, ends the bind.
        PlaygroundGameHeightHolder cardHolder = (PlaygroundGameHeightHolder) rootView.getTag();
        if (cardHolder == null) {
            return;
        }

        // The click listener is rebuilt on each bind with the current playground and position.
        cardHolder.itemView.setOnClickListener(new PlaygroundGameClickListener(this, playground, position));
        ArrayList<PlaygroundEntry> extras = playground.extras;
        // Each thumbnail is filled only when its extra exists and is non-null; two extras fill
        // slots 1 and 2 and leave slot 3 untouched.
        if (extras != null) {
            int extrasLen = extras.size();
            if (extrasLen > 0) {
                if (extrasLen > 0 && extras.get(0) != null) {
                    String pic = extras.get(0).imageUrl;
                    cardHolder.thumbnail1.setVisibility(View.VISIBLE);
                    cardHolder.thumbnail1.loadImage(pic, R.drawable.ccffxx, null);
                }
                if (extrasLen > 1 && extras.get(1) != null) {
                    String pic = extras.get(1).imageUrl;
                    cardHolder.thumbnail2.setVisibility(View.VISIBLE);
                    cardHolder.thumbnail2.loadImage(pic, R.drawable.ccffxx, null);
                }
                if (extrasLen > 2 && extras.get(2) != null) {
                    String pic = extras.get(2).imageUrl;
                    cardHolder.thumbnail3.setVisibility(View.VISIBLE);
                    cardHolder.thumbnail3.loadImage(pic, R.drawable.ccffxx, null);
                }
            }
        }
        // The cover image URL is taken from the description field.
        cardHolder.coverImage.loadImage(playground.description, R.drawable.ccffxx, null);
        cardHolder.titleView.setAppText(playground.title);
        // A count of zero or less shows the fixed string ggggjj; otherwise the count is formatted
        // into ggggkk, so 12 gives that template with 12 filled in.
        if (playground.count <= 0) {
            cardHolder.subtitleView.setAppText(R.string.ggggjj);
        } else {
            String subtitle = ResourceHelper.getInstance().getFormattedString(R.string.ggggkk, playground.count);
            cardHolder.subtitleView.setAppText(subtitle);
        }
        // The default is two copies of the same color, which gives a flat background.
        int[] arrcolor = new int[] { ResourceHelper.getInstance().getColor(R.color.uuii), ResourceHelper.getInstance().getColor(R.color.uuii) };
        // GradientDrawable needs at least two colors, so a palette with fewer keeps the default
        // pair; three colors give a three-stop gradient.
        if (playground.colors != null && playground.colors.size() >= 2) {
            arrcolor = new int[playground.colors.size()];
            for (int i = 0; i < arrcolor.length; i++) {
                arrcolor[i] = playground.colors.get(i);
            }
        }

        // Colors run left to right in list order.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, arrcolor);
        cardHolder.backgroundView.setBackground(gd);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.aarrll, parent, false);
        rootView.setTag(R.id.aaaaoo, PlaygroundGameHeightCard.this);
        PlaygroundGameHeightHolder cardHolder = new PlaygroundGameHeightHolder(rootView);
        return cardHolder;
    }

    public static class PlaygroundGameHeightHolder extends RecyclerView.ViewHolder {

        public View dividerView;

        public View backgroundView;
        public LoadingImageView coverImage;

        public LabelImageView thumbnail1;
        public LabelImageView thumbnail2;
        public LabelImageView thumbnail3;

        public LMTextView titleView;
        public LMTextView subtitleView;

        public PlaygroundGameHeightHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.eerroo);
            dividerView = itemView.findViewById(R.id.eettee);
            coverImage = itemView.findViewById(R.id.ddllee);
            thumbnail1 = itemView.findViewById(R.id.ddssii);
            thumbnail2 = itemView.findViewById(R.id.ddssjj);
            thumbnail3 = itemView.findViewById(R.id.ddsskk);
            titleView = itemView.findViewById(R.id.iikkee);
            subtitleView = itemView.findViewById(R.id.iikkhh);
            // Must stay equal to the value returned by getLayoutType.
            applyCardType(itemView, TYPE_GAME_HEIGHT);
            itemView.setTag(this);
        }
    }
}
