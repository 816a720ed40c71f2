/*
 * Binds a banner row of the personal page. The account entries of an item list holder become
 * banner items, are handed to the banner view and then play automatically. Any other item type
 * leaves the banner untouched.
 */
package com.hl.live.Fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.banner2.BannerItem;
import app.banner2.BannerResponse;
import app.banner2.BannerView;

import auth.AccountEntry;

import util.strings.StringDecoder;

import ui.item.ItemListHolder;
import ui.item.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivityViewHolder extends MyAttributeAdapter.PersonalBaseViewHolder {
    public BannerView banner;

    static {
        StringDecoder.decode("", "");
    }

    public PersonalActivityViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
        // The superclass root view is cast directly, so the layout used for this holder must have
        // a BannerView as its root.
        banner = (BannerView) rootView;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ItemHolder bitem, boolean selectedMode) {
        // Holders bound with any other item type keep whatever banner data they had before.
        if (holder == null || bitem == null || !(bitem instanceof ItemListHolder)) {
            return;
        }

        final ItemListHolder item = (ItemListHolder) bitem;
        banner.setAutoPlaying(true);
        banner.setBannerData(toBannerResponse(item.items));
        banner.setBannerClickListener(new BannerView.BannerClickListener() {
        });

        // Refreshes the banner's own adapter when it has one, so its pages redraw with the data
        // just set.
        if(banner.adapter != null) {
            banner.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the entries' order: entry i becomes banner item i, built from that entry's name and
     * value. An empty list gives a response whose data list is empty.
     */
    private static BannerResponse toBannerResponse(List<AccountEntry> pairps) {
        BannerResponse response = new BannerResponse();
        int itemnum = pairps.size();
        List<BannerItem> items = new ArrayList<>();
        for(int i = 0; i<itemnum; i++) {
            AccountEntry tunp = pairps.get(i);
            BannerItem item = new BannerItem("", tunp.name, tunp.value);
            items.add(item);
        }
        
        response.data = new ArrayList<>(items);
        return response;
    }
}
