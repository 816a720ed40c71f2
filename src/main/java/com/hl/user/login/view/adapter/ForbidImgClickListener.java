/*
 * Opens ContentActivity for one ForbidImgAdapter row, reading adapter.paths at the captured index
 * only when clicked, so a list changed after binding yields whatever path now sits there.
 */
package com.hl.user.login.view.adapter;

import android.view.View;

import app.chat4.ContentActivity;

public class ForbidImgClickListener implements View.OnClickListener {
    public final ForbidImgAdapter adapter;
    public final int position;

    public ForbidImgClickListener(ForbidImgAdapter forbidImgAdapter, int position) {
        this.adapter = forbidImgAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ContentActivity.start(adapter.context,adapter.paths.get(position),null);
    }
}
