/*
 * View holder whose constructor sets a click listener on one child view. The click opens
 * WebActivity on a page built from AppConfig's default host plus a TextHelper result, with false
 * as the third argument.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.codec.TextHelper;
import app.launch.WebActivity;
import app.net6.AppConfig;

import com.highlive.live.R;

public class SayHiIntoWebViewHolder extends RecyclerView.ViewHolder {

    public SayHiIntoWebViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.iinnxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the clicked view's context, so the holder keeps no activity reference of
                // its own.
                WebActivity.startWithHeader(view.getContext(), AppConfig.getDefaultHost() + TextHelper.combine("", ""), false);
            }
        });
    }
}
