/*
 * RecyclerView adapter that shows each shared AdminMsgListAdapter.MsgItem's text in a row and
 * gives the row container an AdminInputClickListener that holds this adapter and the item. No
 * method here changes items or notifies, so whoever edits the public list must also call a notify
 * method.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class AdminInputMsgListAdapter extends RecyclerView.Adapter {
    public List<AdminMsgListAdapter.MsgItem> items = new ArrayList<>();
    public Context context;
    public ItemClickListener listener;
    public LayoutInflater inflater;
    public AdminInputMsgListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VcallInviteHolder vcallInviteHolder = (VcallInviteHolder) holder;
        AdminMsgListAdapter.MsgItem item = items.get(position);
        // A null entry is skipped, so its recycled holder keeps the text and click handler from
        // its last bind.
        if (item != null) {
            vcallInviteHolder.textView.setAppText(item.text);
            vcallInviteHolder.container.setOnClickListener(new AdminInputClickListener(this, item));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes on the row layout's root
        // element.
        View convertView = inflater.inflate(R.layout.aappaa, null);
        return new VcallInviteHolder(convertView);

    }

    public static class VcallInviteHolder extends RecyclerView.ViewHolder {

        public LMTextView textView;
        public FrameLayout container;

        public VcallInviteHolder(View itemView) {
            super(itemView);
            this.textView = (LMTextView) itemView.findViewById(R.id.eepp);
            this.container = (FrameLayout) itemView.findViewById(R.id.eemm);
        }
    }

    /**
     * Declares no methods; listener only stores whatever the constructor was given.
     */
    public interface ItemClickListener {

    }

    public interface OnItemClickListener extends ItemClickListener {
    }
}
