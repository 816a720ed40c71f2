/*
 * Binds a country entry in the home feed. createViewHolder inflates the row and builds a
 * SelectHolder that stores itself as the view's tag. bindViewHolder looks up the feed item at the
 * position in the home-page data list, reads its CountryInfo from extraData and shows the
 * country's name and flag. The event callback given to setCardListener is stored on the card.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.country.data.CountryInfo;
import app.core2.CountryResolver;
import feed.FeedItem;
import app.homecard.CardEventCallback;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.World.bean.CountryBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class WorldSelectCountryCard extends HomeCommonCard {
    public static class SelectHolder extends HomeCommonCardHolder {
        public LabelImageView flagView;
        public LMTextView nameText;

        /**
         * The holder sets itself as the root view's tag so bindViewHolder can get it back with
         * getTag.
         */
        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            flagView = (LabelImageView) itemView.findViewById(R.id.kkccee);
            nameText = (LMTextView) itemView.findViewById(R.id.kkccff);
            LMTextView TV4 = (LMTextView) itemView.findViewById(R.id.kkccdd);
            itemView.setTag(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int entranceId, Context context, String searchKeyword) {
        View mRootView = LayoutInflater.from(context).inflate(R.layout.hhyy, parent, false);
        // The card itself is stored under a separate tag key, leaving the plain tag free for the
        // holder.
        mRootView.setTag(R.id.aaaaoo, this);
        return new SelectHolder(mRootView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String searchKeyword) {
        // A null holder, view or context leaves the row untouched.
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        int count = HomePageDataMgr.count;
        int home_data_count = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, searchKeyword).size();
        // Valid positions run from 0 to size-1 of the home-page list for this keyword; with 5
        // items, position 5 returns without binding.
        if (position < 0 || position > home_data_count-1) {
            return;
        }

        FeedItem card = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, searchKeyword).get(position);
        cardItem = card;

        Object object = holder.itemView.getTag();

        if (object instanceof SelectHolder) {
            SelectHolder selectHolder = (SelectHolder) object;
            // extraData is cast straight to CountryInfo, so the feed item for this card must carry
            // that type or null.
            CountryInfo info = (CountryInfo) cardItem.extraData;
            if (info != null){
                CountryBean mainCountry = info.getCountry();
                // Nothing is changed when the country or its name is missing, so the row keeps
                // whatever name and flag it showed before.
                if (mainCountry != null && !TextUtils.isEmpty(mainCountry.name)) {
                    // 设置国家名称
                    selectHolder.nameText.setAppText(mainCountry.name);
                    
                    // 加载国旗图片
                    String flagUrl = CountryResolver.formatRegionKey(mainCountry.code);
                    // The flag URL is built from the country code, not the name, and the given
                    // drawable is passed as the placeholder.
                    selectHolder.flagView.displayImage(flagUrl, 
                            R.drawable.aawwjj, null);
                }
            }
        }
    }

    @Override
    public void setCardListener(CardEventCallback listener) {
        this.eventCallback = listener;
    }
}
