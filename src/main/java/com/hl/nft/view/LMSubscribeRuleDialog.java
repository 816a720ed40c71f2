/*
 * Shows a fixed-height bottom sheet that lists subscription rule items in a RecyclerView, with a
 * close button that dismisses it. bindView builds the item list from the static arrays in
 * ItemLabels and hands it to an inner adapter, which inflates one row layout per item.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.banner.BannerItemViewHolder;

import util.strings.StringDecoder;

import app.model9.ItemLabels;

import app.util8.DisplayUtils;

import app.widget5.LabelImageView;

import java.util.ArrayList;
import java.util.List;

public class LMSubscribeRuleDialog extends LMDialogProxy implements BaseDialog.ViewBinder, View.OnClickListener {

    public LabelImageView closeButton;

    public LMSubscribeRuleDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
        dialogBuilder.title = StringDecoder.decode("", "");
        // Width matches the parent, and height is fixed at 505dp converted to pixels for the
        // screen density.
        dialogBuilder.setLayout(R.layout.tthh, LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(505f));
        dialogBuilder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        dialogBuilder.setCancelable(true);
        dialogBuilder.binder = this;
        dialogBuilder.setCancelable(false);
        return dialogBuilder.build();
    }

    @Override
    public void bindView(BaseDialog baseDialog, View contentView) {
        closeButton = contentView.findViewById(R.id.ddjjdd);
        closeButton.setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(R.id.ggssss);
        String[] nameKeys = ItemLabels.nameKeys;
        List<ItemLabels> labelList = new ArrayList<>();
        // Pairs valueKeys with thirdResIds and fifthResIds by index, so both resource arrays must
        // hold at least as many entries as valueKeys.
        for (int i = 0; i < ItemLabels.valueKeys.length; i++){
            ItemLabels labels = new ItemLabels();
            labels.label = ItemLabels.valueKeys[i];
            labels.iconRes = ItemLabels.thirdResIds[i];
            labels.colorRes = ItemLabels.fifthResIds[i];
            labelList.add(labels);
        }
        SubscribeRuleAdapter adapter = new SubscribeRuleAdapter(labelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }

    /**
     * Declared as an inner class so that onCreateViewHolder can use the enclosing dialog's context
     * when inflating rows.
     */
    public class SubscribeRuleAdapter extends RecyclerView.Adapter {

        public List<ItemLabels> items;

        public SubscribeRuleAdapter(List<ItemLabels> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast to BannerItemViewHolder holds because every holder comes from
            // onCreateViewHolder below.
            BannerItemViewHolder viewHolder = (BannerItemViewHolder) holder;
            ItemLabels item = items.get(position);
            // The label goes to the image view, iconRes to the title and colorRes to the subtitle.
            // The last two must therefore be string resource ids, since they are passed to
            // setText(int).
            viewHolder.iconView.showImage(item.label);
            viewHolder.titleView.setText(item.iconRes);
            viewHolder.subtitleView.setText(item.colorRes);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; passing the
            // parent still applies its layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.aaqqqq, parent, false);
            return new BannerItemViewHolder(view);
        }
    }
}
