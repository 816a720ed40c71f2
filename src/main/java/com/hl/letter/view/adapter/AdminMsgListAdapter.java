/*
 * RecyclerView adapter for selectable rows: each MsgItem shows one of two drawables according to
 * checked, its text, and a click handler AdminMsgToggleClickListener built from this adapter and
 * the item. items is a public list that callers fill; no method here changes it or notifies.
 */
package com.hl.letter.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.view.fragment.AdminMsgListFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

public class AdminMsgListAdapter extends RecyclerView.Adapter {
    public static class MsgItem {
        public String text;
        public boolean checked;
        public String userId;

        /**
         * Equality is by userId, either against another MsgItem or against a plain String; the
         * other item's userId must be non-null, since it is dereferenced first.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MsgItem) {
                return ((MsgItem) obj).userId.equals(userId);
            } else if (obj instanceof String) {
                return ((String) obj).equals(userId);
            }
            return false;
        }
    }

    public List<MsgItem> items = new ArrayList<>();
    public Context context;
    public AdminMsgListFragment.MsgCallback listener;
    public LayoutInflater inflater;

    public AdminMsgListAdapter(Context context, int type, AdminMsgListFragment.MsgCallback listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VcallInviteHolder vcallInviteHolder = (VcallInviteHolder) holder;
        MsgItem item = items.get(position);
        if (item != null) {
            // The icon is chosen again on every bind, so after checked changes, a notify on that
            // row updates the drawable.
            if (item.checked) {
                vcallInviteHolder.avatar.setImageResource(R.drawable.eevvrr);
            } else {
                vcallInviteHolder.avatar.setImageResource(R.drawable.eevvqq);
            }
            vcallInviteHolder.titleView.setAppText(item.text);
            vcallInviteHolder.container.setOnClickListener(new AdminMsgToggleClickListener(this, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes on the row layout's root
        // element.
        View convertView = inflater.inflate(R.layout.aaiiuu, null);
        return new VcallInviteHolder(convertView);
    }

    public static class VcallInviteHolder extends RecyclerView.ViewHolder {

        public BitmapSafeImageView avatar;
        public LMTextView titleView;
        public LinearLayout container;

        public VcallInviteHolder(View itemView) {
            super(itemView);
            this.avatar = (BitmapSafeImageView) itemView.findViewById(R.id.ccyytt);
            this.titleView = (LMTextView) itemView.findViewById(R.id.eepp);
            this.container = (LinearLayout) itemView.findViewById(R.id.eemm);
        }
    }
}
