/*
 * Supplies a RecyclerView adapter that inflates one fixed layout into an anonymous holder and
 * binds nothing to it. Because getItemCount returns 0, no row is shown; the holder's toString
 * override returns the default text.
 */
package com.hl.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.vcall.ninebeam.VcallUtils;

public class NearByIntersUserBgAdapter extends RecyclerView.Adapter{


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate =  VcallUtils.inflateLayout(parent,R.layout.aaqqmm, parent,false);
        return new RecyclerView.ViewHolder(inflate) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
