/*
 * Lists wallet options as RecyclerView rows, one per SettingsInfo. The constructor copies the
 * given list into its own items, so later additions or removals in the caller's list are not seen;
 * a null or empty list leaves the adapter empty. Each row shows a label image, a title and an
 * optional tag.
 */
package com.hl.nft.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog6.ClickDispatcher;
import app.vcall.ninebeam.VcallUtils;
import app.model9.SettingsInfo;
import app.widget5.LabelImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends RecyclerView.Adapter {
    public WalletSelectListener listener;
    /**
     * The constructor fills this list, and getItemCount and onBindViewHolder both read it, so its
     * size is the row count.
     */
    public List<SettingsInfo> items = new ArrayList<>();

    public interface WalletSelectListener {

    }

    public WalletListAdapter(List<SettingsInfo> infoList, WalletSelectListener itemActionListener) {
        listener = itemActionListener;
        if (infoList == null || infoList.size() == 0) {
            return;
        }
        // The loop copies elements one by one, including duplicates and null entries.
        items.clear();
        for (SettingsInfo settingsInfo : infoList) {
            items.add(settingsInfo);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WalletViewHolder rows.
        WalletViewHolder viewHolder = (WalletViewHolder) holder;
        SettingsInfo info = items.get(position);
        viewHolder.bind(info);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself.
        View contentView = VcallUtils.inflateLayout(parent, R.layout.aauugg, parent, false);
        return new WalletViewHolder(contentView);
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {
        // The adapter that holds this row (its click, ClickDispatcher kind 4, tells the adapter's listener).
        public final WalletListAdapter adapter = WalletListAdapter.this;
        public View view;
        public LabelImageView labelImage;
        public TextView nameText;
        public TextView tagText;

        public WalletViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            labelImage = itemView.findViewById(R.id.dduull);
            nameText = itemView.findViewById(R.id.jjbbee);
            tagText = itemView.findViewById(R.id.iiggvv);
        }

        public void bind(SettingsInfo info) {
            // A null entry leaves the row with whatever an earlier bind set, including its click
            // listener.
            if (info != null) {
                labelImage.showLabel(info.buttonText);
                nameText.setText(info.title);
                // The tag is shown only when version is nonzero.
                tagText.setVisibility(info.version == 0 ? View.GONE : View.VISIBLE);
                // A new dispatcher is created on each bind carrying this holder and the current
                // info, so a recycled row reports its latest item.
                itemView.setOnClickListener(new ClickDispatcher(this, info, 4));
            }
        }
    }
}
