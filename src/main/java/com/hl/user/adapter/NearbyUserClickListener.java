/*
 * Click handler for one nearby-user row: a click on a user with a userId calls
 * ContributeApi.requestRoom with that id, 0 and a NearByResultCallback built on the adapter, while
 * a null userId makes the click do nothing.
 */
package com.hl.user.adapter;

import android.view.View;

import java.util.Objects;

import app.ui7.NearbyUserInfos;
import app.user.list.NearByResultCallback;

import live.room.ContributeApi;

public class NearbyUserClickListener implements View.OnClickListener {
    public final NearByUserListAdapter adapter;
    public final NearbyUserInfos.UserItem userItem;

    public NearbyUserClickListener(NearByUserListAdapter adapter, NearbyUserInfos.UserItem userItem) {
        this.adapter = adapter;
        this.userItem = userItem;
    }

    @Override
    public void onClick(View v) {
        String uid = userItem.userId;
        if (uid != null) {
            NearByUserListAdapter adapter = this.adapter;
            // A null adapter throws NullPointerException here, before any request is made.
            Objects.requireNonNull(adapter);
            ContributeApi.requestRoom(uid, 0, new NearByResultCallback(adapter), null);
        }
    }
}
