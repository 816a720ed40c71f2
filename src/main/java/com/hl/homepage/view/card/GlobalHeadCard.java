/*
 * Binds a feed entry whose payload is a CountryBo into a header row showing the country flag and
 * name. Clicks on a dedicated click area go to a GlobalHeadClickListener built from this card and
 * the bound country. The entry is looked up by position in HomePageDataMgr's home-page list for
 * the key and stored in currentItem. The holder registers itself as the view's plain tag, so
 * onCreateViewHolder has to run before onBindViewHolder.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.global.presenter.bo.CountryBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.SafeImageView;

public class GlobalHeadCard extends BaseCard {
    /**
     * HeadCallback declares no methods, so this field carries only an object reference.
     */
    public HeadCallback headCallback;
    /** 上次点击国家头部的时间（防重复点击）。 */
    public long lastClickTime;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, Context context, String key) {
        if (h == null || h.itemView == null || context == null) {
            return;
        }
        int size = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).size();
        // Only indexes 0 to size - 1 pass; an empty list returns for every position.
        if ((position >= 0 && position <= size - 1) == false) {
            return;
        }
        currentItem = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).get(position);
        View itemView = h.itemView;
        Object tag = itemView.getTag();
        if (tag != null && tag instanceof GlobalHeadCardHolder) {
            // Any other payload type leaves the flag, name and listener from a previous binding in
            // place.
            if (currentItem.payload != null && currentItem.payload instanceof CountryBo) {
                GlobalHeadCardHolder countryCardHolder = (GlobalHeadCardHolder) tag;
                CountryBo countryBo = (CountryBo) currentItem.payload;
                countryCardHolder.flagView.loadImage(countryBo.flagUrl, 0);
                countryCardHolder.nameText.setAppText(countryBo.countryName);
                // The listener gets the CountryBo from this bind, so a later bind on the card does
                // not change what an earlier view's click acts on.
                countryCardHolder.clickArea.setOnClickListener(new GlobalHeadClickListener(this, countryBo));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position, Context context, String key) {
        // Tags the view with this card under R.id.aaaaoo; the holder constructor sets the plain
        // tag that binding reads.
        View view = LayoutInflater.from(context).inflate(R.layout.aahhoo, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new GlobalHeadCardHolder(view);
    }

    public static class GlobalHeadCardHolder extends RecyclerView.ViewHolder {
        public SafeImageView flagView;
        public LMTextView nameText;
        public View clickArea;

        public GlobalHeadCardHolder(View root) {
            super(root);
            flagView = root.findViewById(R.id.ddjjkk);
            nameText = root.findViewById(R.id.iihhgg);
            clickArea = root.findViewById(R.id.eessgg);
            root.setTag(this);
        }
    }

    public interface HeadCallback {

    }
}
