/*
 * RecyclerView adapter for a list whose rows use the nested ViewHolder type. onBindViewHolder
 * narrows each incoming holder to that type, so it only accepts holders of this class.
 */
package com.hl.user.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AnchorGroupListAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder() {
            super(null);
        }
    }
}
