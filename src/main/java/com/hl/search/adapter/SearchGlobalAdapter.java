/*
 * Shows a list of countries as icon-and-name cards and opens the video list for the chosen country
 * when a card is tapped. The adapter owns the countries list, and callers fill it. Each bind sets
 * the icon and name and attaches a click listener. That listener checks a debounce time shared by
 * every row, starts the video list activity with the country and the source type as extras, and
 * reports the tap when the country has a name.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;
import app.feed2.VideoListActivity;
import app.util8.DisplayUtils;
import app.preview.gl.AppHelper;
import base.BaseActivity;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.global.presenter.bo.CountryBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class SearchGlobalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<CountryBo> countries;
    /**
     * Sent as an extra of the started activity on every country tap; the adapter never sets it
     * itself, so the caller must.
     */
    public byte sourceType;
    /**
     * Time of the last accepted tap on any row. There is one value for the whole adapter, so a
     * fast tap on a second country is dropped as well.
     */
    public long lastClickTime;

    public SearchGlobalAdapter(Context context) {
        this.context = context;
        countries = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder != null && viewHolder instanceof SearchGlobalViewHolder) {
            // Guards against a stale position or a list set to null. A null country entry returns
            // before any view or listener is touched, so the holder keeps what it showed before.
            if (this.countries != null && i < countries.size()) {
                final CountryBo country = this.countries.get(i);
                if (country == null) {
                    return;
                }
                SearchGlobalViewHolder holder = (SearchGlobalViewHolder) viewHolder;
                holder.iconView.loadUri(Uri.parse(country.iconUrl), null);
                holder.titleView.setAppText(country.countryName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is dropped when the helper judges it too close to the last
                        // accepted one; the time is stored only after the check passes.
                        if (CommonsSDK.isFastDoubleClick(lastClickTime)) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        if (context != null && country != null) {
                            Intent intent = BaseActivity.createIntent(context, VideoListActivity.class, (byte) 1);
                            intent.putExtra(VideoListActivity.EXTRA_COUNTRY, country);
                            intent.putExtra(StringDecoder.decode("", ""), sourceType);
                            context.startActivity(intent);
                        }
                        // The report runs even when no activity was started and is skipped only
                        // for an empty country name.
                        if (!TextUtils.isEmpty(country.countryName)){
                            AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), country.countryName, "", "");
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.aasspp, viewGroup,
                false);
        SearchGlobalAdapter.SearchGlobalViewHolder holder = new SearchGlobalAdapter
                .SearchGlobalViewHolder(itemView);
        return holder;
    }

    public static class SearchGlobalViewHolder extends RecyclerView.ViewHolder {
        public final SafeImageView iconView;//国家图标
        public final LMTextView titleView;//国家标题
        /**
         * Pixel size handed to the card resize helper for every row, computed once when the class
         * is initialized.
         */
        public static final int iconSize = DisplayUtils.dpToPx(75);//宽

        public SearchGlobalViewHolder(View view) {
            super(view);
            iconView = (SafeImageView) view.findViewById(R.id.aarrll);
            titleView = (LMTextView) view.findViewById(R.id.aarrpp);
            BaseCard.resizeView(view, iconSize);
        }
    }
}
