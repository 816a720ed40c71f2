/*
 * Opens GroupDetailActivity for the bound recommended group, passing the adapter's context and 10
 * as the third argument. Unlike the family-list handlers, it needs no adapter listener.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import app.invite.GroupDetailActivity;

import com.hl.letter.view.BO.GroupDetailBo;

public class FamRecommendClickListener implements View.OnClickListener {
    public final FamRecommendAdapter adapter;
    public final GroupDetailBo bo;

    public FamRecommendClickListener(FamRecommendAdapter famRecommendAdapter, GroupDetailBo groupDetailBo) {
        adapter = famRecommendAdapter;
        bo = groupDetailBo;
    }

    @Override
    public void onClick(View v) {
        GroupDetailActivity.start(adapter.context, bo.getUserInfo().userId, 10);
    }
}
