/*
 * Shows a gender choice as three radio buttons and forwards the user's pick as a card event.
 * createViewHolder inflates the layout and presets which button is checked by comparing one
 * StringHelper.convert result against further converted strings. It then attaches a listener that
 * reports a distinct event code for each button, together with currentItem and its index.
 * bindViewHolder only range-checks the position and stores the entry as currentItem, which the
 * listener reads, so a bind must come before any reported check change.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.homecard.CardEventCallback;
import feed.FeedItem;
import app.common.util.StringHelper;

public class VideoSelectGenderCard extends BaseCard {
    /**
     * Assigned through setListener; radio events are dropped while it is null.
     */
    public CardEventCallback listener;

    @Override
    public void setListener(CardEventCallback callback) {
        this.listener=callback;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderObj, int position, Context context, String dataKey) {
        if (holderObj == null || holderObj.itemView == null || context == null) {
            return;
        }
        // Positions outside 0..size-1 return before currentItem is updated, so the previous entry
        // stays current.
        int size = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).size();
        if (position < 0 || position > size - 1) {
            return;
        }
        // 设置viewholder数据
        FeedItem feed = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).get(position);
        View view = holderObj.itemView;
        // The radio listener reads currentItem, so each bind redirects later gender events to the
        // entry at this position.
        currentItem = feed;
        Object holder = view.getTag();
        VideoSelectGenderCardHolder videoHolder = (VideoSelectGenderCardHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataKey) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bbbbee, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        VideoSelectGenderCardHolder holder = new VideoSelectGenderCardHolder(itemView);
        String gender = StringHelper.convert("", "");
        // Exactly one button ends up checked: the first two branches pick other or female, and any
        // other result falls through to male.
        if (StringHelper.convert("", "").equals(gender)) {
            holder.otherButton.setChecked(true);
            holder.femaleButton.setChecked(false);
            holder.maleButton.setChecked(false);
        } else if (StringHelper.convert("", "").equals(gender)) {
            holder.otherButton.setChecked(false);
            holder.femaleButton.setChecked(true);
            holder.maleButton.setChecked(false);
        } else {
            holder.otherButton.setChecked(false);
            holder.femaleButton.setChecked(false);
            holder.maleButton.setChecked(true);
        }

        // The checked state above is set before this listener is attached, so the preset choice
        // sends no event.
        holder.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each button id maps to its own byte event code, and an id outside these three
                // sends nothing; currentItem.index is read, so currentItem must already be set by
                // a bind.
                if (checkedId == R.id.wwtt) {
                    if (listener!=null){
                        listener.onCardEvent((byte) 28,currentItem,currentItem.index);
                    }
                } else if (checkedId == R.id.xxgg) {
                    if (listener!=null){
                        listener.onCardEvent((byte) 29,currentItem,currentItem.index);
                    }
                }else if (checkedId == R.id.xxrr) {
                    if (listener!=null){
                        listener.onCardEvent((byte) 30,currentItem,currentItem.index);
                    }
                }

            }

        });
        return holder;
    }

    public static class VideoSelectGenderCardHolder extends RecyclerView.ViewHolder {
        public final RadioGroup genderGroup;
        public final RadioButton maleButton;
        public final RadioButton femaleButton;
        public final RadioButton otherButton;

        public VideoSelectGenderCardHolder(View view) {
            super(view);
            genderGroup = view.findViewById(R.id.eeddbb);
            maleButton = view.findViewById(R.id.wwtt);
            femaleButton = view.findViewById(R.id.xxgg);
            otherButton = view.findViewById(R.id.xxrr);
            view.setTag(this);
        }
    }

    public static class GenderInfo {
        public String value;
    }
}
