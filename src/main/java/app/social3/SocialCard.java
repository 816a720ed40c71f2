/*
 * Home-page feed card that pairs two game items side by side, each with a photo, title and badge,
 * plus a score bar and a status line. createViewHolder inflates the layout and tags it with both
 * the card and the holder. bind fetches the feed item for the position from HomePageDataMgr and
 * resets both photos through clearViews. It fills the views only when the item has at least two
 * game items, reading the payload as a DoubleBuffer for scores, mode and hint. Photo taps go to
 * SocialCardFirstClick or SocialCardSecondClick, which forward to the card's actionCallback and
 * this listener.
 */
package app.social3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.dispatch.ChatHelper;
import app.social.OnSocialItemClickListener;
import app.util8.DisplayUtils;
import widget.AvatarView2;
import app.widget5.FrescoImageView;
import widget.IconView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import rendabex.ui.PkScoreBar;

import app.rendabex.user.DoubleBuffer;

import live.room.GameItem;

public class SocialCard extends BaseCard {

    /**
     * Second receiver of photo taps, read by both click handlers at click time; while it is null
     * only actionCallback is told.
     */
    public OnSocialItemClickListener listener;

    public static class SocialCardHolder extends RecyclerView.ViewHolder {

        public final FrescoImageView photoLeft;

        public final FrescoImageView photoRight;

        public final LMTextView statusText;

        public final IconView badgeLeft;

        public final AvatarView2 badgeRight;

        public final LMTextView titleLeft;

        public final LMTextView titleRight;

        public final PkScoreBar rating;

        public SocialCardHolder(final View view) {
            super(view);

            photoLeft = view.findViewById(R.id.ddaatt);
            photoRight = view.findViewById(R.id.ddaaww);
            badgeLeft = view.findViewById(R.id.cczzss);
            badgeRight = view.findViewById(R.id.cczzuu);

            AvatarView2 avatar1a = view.findViewById(R.id.ddaazz);
            AvatarView2 avatar1b = view.findViewById(R.id.ddbbaa);
            AvatarView2 avatar2a = view.findViewById(R.id.ddbbbb);
            AvatarView2 avatar2b = view.findViewById(R.id.ddbbcc);
            AvatarView2 avatar3a = view.findViewById(R.id.ddbbdd);
            AvatarView2 avatar3b = view.findViewById(R.id.ddbbee);

            statusText = view.findViewById(R.id.jjjjjj);
            titleLeft = view.findViewById(R.id.hhxxdd);
            titleRight = view.findViewById(R.id.hhxxee);
            rating = view.findViewById(R.id.ggllww);

            // Both photos get the shared base image style up front, and clearViews reapplies the
            // same style before each bind.
            BaseCard.applyImageStyle(photoLeft, BaseCard.imageStyle);
            BaseCard.applyImageStyle(photoRight, BaseCard.imageStyle);

            // Caps each title at half the screen width minus 22dp so the two fit side by side: if
            // dpToPx(22) gives 66 on a 1080px screen, each cap is 540 - 66 = 474px.
            titleLeft.setMaxWidth(DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(22.0F));
            titleRight.setMaxWidth(DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(22.0F));

            view.setTag(this);
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, Context ctx, String page) {

        // Inflate view
        View cardView = LayoutInflater.from(ctx).inflate(R.layout.aammaa, parent, false);
        cardView.setTag(R.id.aaaaoo, this);

        // Create and return view holder
        SocialCardHolder gamesCard = new SocialCardHolder(cardView);
        return gamesCard;

    }

    /**
     * Resets both photos to the base style on a reused row view; a null view, or one without a
     * SocialCardHolder tag, is left alone.
     */
    @Override
    public void clearViews(View cardView) {
        if (cardView == null) { return; }
        final Object tag = cardView.getTag();
        if (!(tag instanceof SocialCardHolder)) {
            return;
        }
        SocialCardHolder holder = (SocialCardHolder) tag;

        BaseCard.applyImageStyle(holder.photoLeft, BaseCard.imageStyle);
        BaseCard.applyImageStyle(holder.photoRight, BaseCard.imageStyle);
    }

    @Override
    public void bind(RecyclerView.ViewHolder rowHolder, int postion, Context ctx, String page) {

        if ((null == rowHolder) || (null == rowHolder.itemView) || (null == ctx)) { return; }

        HomePageDataMgr dataMgr = HomePageDataMgr.Companion.getInstance();
        int size = dataMgr.getDataList(HomePageDataMgr.DataType.HOME_PAGE, page).size();
        // Only positions 0..size-1 are bound; with 2 items, position 2 returns at once.
        if (postion < 0 || postion > size - 1) {
            return;
        }

        final FeedItem item = (FeedItem) dataMgr.getDataList(HomePageDataMgr.DataType.HOME_PAGE, page).get(postion);
        final View view = rowHolder.itemView;

        // Runs before any new data is set, so a recycled row drops the previous item's photo
        // styling first.
        clearViews(view);

        feedItem = item;

        Object tag = view.getTag();
        if (null == tag || !(tag instanceof SocialCardHolder)) {
            return;
        }

        // At least two game items are required, and only the first two are shown; with fewer, the
        // row stays as clearViews left it.
        if (null != item.gameItems && item.gameItems.size() > 1) {
            SocialCardHolder holder = (SocialCardHolder) tag;
            GameItem app1 = item.gameItems.get(0);
            GameItem app2 = item.gameItems.get(1);

            holder.photoLeft.setType(2);
            // ChatHelper provides the image info for this photo; the URL, row position and current
            // time are filled in before it goes to setImageSource.
            FrescoImageView.ImageInfo2 icon1 = ChatHelper.setImageFailure(holder.photoLeft, true);
            icon1.url = app1.downloadUrl;
            icon1.sourceType = postion;
            icon1.timestamp = System.currentTimeMillis();
            holder.photoLeft.setIsVisibleToUser(isVisibleToUser());
            holder.photoLeft.setSource(2);
            holder.photoLeft.setImageSource(icon1, null);
            // A new listener on each bind captures this row's own game item, so a recycled view
            // never reports the previous item.
            holder.photoLeft.setOnClickListener(new SocialCardFirstClick(this, app1));

            FrescoImageView.ImageInfo2 icon2 = ChatHelper.setImageFailure(holder.photoRight, true);
            icon2.url = app2.downloadUrl;
            icon2.sourceType = postion;
            icon2.timestamp = System.currentTimeMillis();
            holder.photoRight.setIsVisibleToUser(isVisibleToUser());
            holder.photoRight.setImageSource(icon2, null);
            holder.photoRight.setOnClickListener(new SocialCardSecondClick(this, app2));

            holder.titleLeft.setAppText(app1.sizeText);
            holder.titleRight.setAppText(app2.sizeText);

            // Precondition: for this card the payload must be a DoubleBuffer; any other type
            // throws ClassCastException, and null throws on the first field read.
            DoubleBuffer buff = (DoubleBuffer) item.payload;
            holder.rating.updateScores(buff.leftIndex, buff.rightIndex);

            // Mode 0 shows the ffzzpp status text with both badges visible; any other mode shows
            // the ggccll text and hides both badges.
            if (0 == buff.mode) {
                String fzpp = ResourceHelper.getInstance().getString(R.string.ffzzpp);
                holder.statusText.setAppText(fzpp + " ");
                holder.badgeLeft.setVisibility(View.VISIBLE);
                holder.badgeRight.setVisibility(View.VISIBLE);
                // A null or empty hint gives both badges the eeffdd image; otherwise they get
                // eeggqq on the left and eeggkk on the right.
                if (TextUtils.isEmpty(buff.hint)) {
                    holder.badgeLeft.setImageResource(R.drawable.eeffdd);
                    holder.badgeRight.setImageResource(R.drawable.eeffdd);
                } else {
                    if (app1.appId.equals(buff.hint)) {
                        holder.badgeLeft.setImageResource(R.drawable.eeggqq);
                        holder.badgeRight.setImageResource(R.drawable.eeggkk);
                    } else {
                        holder.badgeLeft.setImageResource(R.drawable.eeggqq);
                        holder.badgeRight.setImageResource(R.drawable.eeggkk);
                    }
                }
            } else {
                String ccff = ResourceHelper.getInstance().getString(R.string.ggccll);
                holder.statusText.setAppText(ccff + " ");
                holder.badgeLeft.setVisibility(View.GONE);
                holder.badgeRight.setVisibility(View.GONE);
            }

        }

    }

}
