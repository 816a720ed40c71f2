/*
 * Looks up the DualAvatarView in a banner item's layout once, at construction, so binding code can
 * reach it through the public field.
 */
package com.hl.widget.banner.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.boost.DualAvatarView;

import com.highlive.live.R;

public class AnimFaceBannerHolder extends RecyclerView.ViewHolder {

    public DualAvatarView animFaceView;

    public AnimFaceBannerHolder(@NonNull View itemView) {
        super(itemView);

        animFaceView = itemView.findViewById(R.id.bbllww);
    }
}
