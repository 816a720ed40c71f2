/*
 * Binds a list of CountryBean rows to a RecyclerView. Each row shows the country name, a flag
 * image loaded from a URL built from the country code, and a marker. The selectedCountry given to
 * the constructor decides which row gets the highlighted background and text color, by comparing
 * codes. Each bind attaches a new CountryItemClickListener holding this adapter, the holder and
 * the bean; that listener reads the public listener field when a row is tapped.
 */
package com.hl.user.World.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.World.bean.CountryBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bootstrap.UrlUtils;
import app.util6.StringCodec;
import app.core2.CountryResolver;
import app.format.TextHelper;
import app.widget5.LabelImageView;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * May be null; getItemCount then reports zero rows, and onBindViewHolder returns before
     * touching any view.
     */
    public List<CountryBean> countries;
    /**
     * Only its code is compared with each row's code. When it is null, rows keep whatever
     * background and text color the layout or an earlier bind left on them.
     */
    public CountryBean selectedCountry;
    /**
     * Any non-null value set here must be a FraCountryListener, because CountryItemClickListener
     * casts it to that type.
     */
    public CountrySelectListener listener;
    public interface CountrySelectListener{}
    public CountryAdapter(List<CountryBean> countries, Context context, CountryBean selectedCountry){
        this.countries = countries;
        this.context = context;
        this.selectedCountry = selectedCountry;
    }
    @Override
    public int getItemCount() {
        return countries==null?0:countries.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CountryViewHolder countryViewHolder = (CountryViewHolder)holder;
        // The row index is taken from the holder rather than from the position argument, and it
        // indexes countries directly.
        final int pos = countryViewHolder.getAdapterPosition();
        if (countries == null || countries.size() == 0) {
            return;
        }

        final CountryBean bean = countries.get(pos);
        if (bean==null){
            return;
        }


        countryViewHolder.nameView.setAppText(bean.name);
        String countryCode = bean.code;
        // reading the static field triggers CountryResolver's static initialization
        String resolverTag = CountryResolver.LOG_TAG;
        String flagUrl;
        // A null or empty code gives an empty URL. Otherwise the URL joins the base URL, a decoded
        // piece, the trimmed code and another decoded piece, so spaces around the code never reach
        // the URL.
        if (TextUtils.isEmpty(countryCode)) {
            flagUrl = "";
        } else {
            flagUrl = UrlUtils.getBaseUrl() + StringCodec.decode("", "")
                    + countryCode.trim() + StringCodec.decode("", "");
        }
        countryViewHolder.flagView.loadWithCallback(flagUrl
                        ,R.drawable.aawwjj
                ,null);

        if (selectedCountry != null){
            // TextUtils.equals treats two null codes as equal, so with a codeless selectedCountry
            // every codeless row is highlighted too. Example: a selected code "US" highlights only
            // the row whose code is "US".
            if (TextUtils.equals(selectedCountry.code,bean.code)){
                countryViewHolder.container.setBackgroundResource(R.drawable.aaiiii);
                TextHelper.setTextColorRes(R.color.ooyy,countryViewHolder.nameView);
            }else {
                TextHelper.setTextColorRes(R.color.oozz,countryViewHolder.nameView);
                countryViewHolder.container.setBackgroundResource(R.drawable.aaiioo);
            }
        }


        // The marker follows the bean's own type field, not the match with selectedCountry. Type 1
        // shows it; any other value hides it with GONE, so it takes no space.
        boolean selected  = bean.type == 1;

        if (selected){
            countryViewHolder.selectedMarker.setVisibility(View.VISIBLE);
        }else {
            countryViewHolder.selectedMarker.setVisibility(View.GONE);
        }



        // A new listener is made on each bind, so it always holds the bean now shown in this
        // recycled holder.
        countryViewHolder.itemView.setOnClickListener(new CountryItemClickListener(this,countryViewHolder,bean));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View holder = LayoutInflater.from(context).inflate(R.layout.aauutt,parent,false);
        return new CountryViewHolder(holder);
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout container;
        public LinearLayout selectedMarker;
        public LabelImageView flagView;
        public LMTextView nameView;

        /**
         * Looks up the four child views once per inflated row, so every later bind reuses them.
         */
        public CountryViewHolder( View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.aarrqq);
            flagView = itemView.findViewById(R.id.aarrmm);
            nameView = itemView.findViewById(R.id.aarrss);
            selectedMarker = itemView.findViewById(R.id.aarrii);
        }
    }
}
