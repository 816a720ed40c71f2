/*
 * Caches the image, title and price views of a banner item, finding them once in the constructor
 * so the adapter binds through the final fields.
 */
package com.hl.widget.banner.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.widget5.LabelImageView;

public class NFTPriBannerHolder extends RecyclerView.ViewHolder {

    public final LabelImageView imageView;
    public final TextView titleView;
    public final TextView priceText;

    public NFTPriBannerHolder(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.ddhhss);
        titleView = itemView.findViewById(R.id.iizzdd);
        priceText = itemView.findViewById(R.id.iittxx);

    }
}
