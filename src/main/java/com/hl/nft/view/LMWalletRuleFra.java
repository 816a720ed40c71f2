/*
 * Shows wallet rules as a list of title and description pairs inside the wallet dialog, with a
 * close button that hands control back. onViewCreated pairs two string resource arrays by index
 * into RuleItem objects and binds them through RuleAdapter and RuleViewHolder. Closing requires
 * the listener to be the LMWalletDialog that opened this fragment. Close shows that dialog's
 * ruleGroup again and removes the stored ruleFra from its fragment manager.
 */
package com.hl.nft.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.LabelImageView;

import java.util.ArrayList;
import java.util.List;

public class LMWalletRuleFra extends BaseFra implements View.OnClickListener {

    public LabelImageView closeButton;
    public OnRuleListener listener;

    /**
     * Parallel to descResIds: entry i of each array forms one rule row, so both arrays must keep
     * the same order.
     */
    public final int[] titleResIds = new int[] {
            R.string.ffhhnn,
            R.string.ffhhoo,
            R.string.ffhhpp,
            R.string.ffhhqq
    };

    public final int[] descResIds = new int[] {
            R.string.ffhhjj,
            R.string.ffhhkk,
            R.string.ffhhll,
            R.string.ffhhmm
    };

    public LMWalletRuleFra() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aaddll, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.llaa);
        closeButton.setOnClickListener(this);
        // Row count comes from titleResIds, so descResIds must be at least this long or the loop
        // throws ArrayIndexOutOfBoundsException.
        int length = titleResIds.length;
        List<RuleItem> ruleItemList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            RuleItem item = new RuleItem(titleResIds[i], descResIds[i]);
            ruleItemList.add(item);
        }
        RecyclerView recyclerView = view.findViewById(R.id.ggssoo);
        RuleAdapter ruleAdapter = new RuleAdapter(ruleItemList);
        recyclerView.setAdapter(ruleAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // With no listener, the close tap does nothing and the rules stay on screen.
            if (listener == null) {
                return;
            }
            // The cast throws ClassCastException for any listener other than LMWalletDialog.
            LMWalletDialog dialog = (LMWalletDialog) listener;
            dialog.ruleGroup.setVisibility(View.VISIBLE);
            // Removes the dialog's stored instance, which is this fragment when it was opened
            // through the help button.
            if (null != dialog.ruleFra) {
                dialog.getFragmentManager().beginTransaction().remove(dialog.ruleFra)
                        .commitAllowingStateLoss();
            }
        }
    }

    public interface OnRuleListener {

    }

    /**
     * Holds string resource ids, not text; the adapter resolves them when it binds a row.
     */
    public static final class RuleItem {

        public int titleResId;

        public int descResId;

        public RuleItem(int titleResId, int descResId) {
            this.titleResId = titleResId;
            this.descResId = descResId;
        }
    }

    public static class RuleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descView;

        public RuleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iiyyyy);
            descView = itemView.findViewById(R.id.iiiihh);
        }
    }

    public class RuleAdapter extends RecyclerView.Adapter {

        public List<RuleItem> items;

        public RuleAdapter(List<RuleItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RuleItem item = items.get(position);
            // The cast holds because onCreateViewHolder only creates RuleViewHolder instances.
            RuleViewHolder viewHolder = (RuleViewHolder) holder;
            viewHolder.titleView.setText(item.titleResId);
            viewHolder.descView.setText(item.descResId);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because the RecyclerView attaches the row
            // itself.
            View view = VcallUtils.inflateLayout(parent, R.layout.aauuhh,
                    parent, false);
            return new RuleViewHolder(view);
        }
    }
}
