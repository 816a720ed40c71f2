/*
 * Defines a RecyclerView adapter whose rows inflate one layout and hold a single AvatarView looked
 * up by id. getItemCount returns 0, so RecyclerView never creates or binds a row through it.
 * onBindViewHolder only casts the holder and sets no data.
 */
package com.hl.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;

import app.vcall.ninebeam.VcallUtils;

public class NearByIntersUserAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NearByIntersUserViewHolder viewHolder = (NearByIntersUserViewHolder) holder;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate =  VcallUtils.inflateLayout(parent,R.layout.aaqqoo, parent,false);
        return new NearByIntersUserViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class NearByIntersUserViewHolder extends RecyclerView.ViewHolder{

        public final AvatarView avatar ;

        public NearByIntersUserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ggwwii);
        }
    }
}
