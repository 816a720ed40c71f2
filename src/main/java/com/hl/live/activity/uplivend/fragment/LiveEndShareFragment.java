/*
 * Dialog fragment that shows a list of share channels and a formatted share count. Instances come
 * from newInstance, which fills the context, share info and count. createDialog builds an undimmed
 * dialog from a layout. onRestoreState creates the ShareHandler once, copies its channel list into
 * shareItems and binds it through a ShareAdapter whose listener is a DispatchAdapter, then writes
 * the count into a text view. Activity results are forwarded to the ShareHandler, so
 * onRestoreState must have run before a result arrives.
 */
package com.hl.live.activity.uplivend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchAdapter;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.share.ShareAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;

import live.room.GameItem;

public class LiveEndShareFragment extends LMDialogFragmentProxy {

    public int shareCount;
    public GameItem shareInfo;
    public int shareLimit;

    /**
     * Private so that instances are made only through newInstance, which sets the fields the
     * dialog reads.
     */
    private LiveEndShareFragment(){
    }

    public static LiveEndShareFragment newInstance(Context context, final GameItem shareInfo, int shareCount) {
        final LiveEndShareFragment guard = new LiveEndShareFragment();
        guard.context = context;
        guard.shareInfo = shareInfo;
        guard.shareCount = shareCount;
        return guard;
    }

    public ShareHandler shareLoader = null;

    @Override
    public BaseDialog createDialog(Context c) {
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(c);
        builder.dialogName = StringDecoder.decode("", "");
        builder.setContentView(R.layout.ttaa);

        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        params.dimAmount = 0f;

        return params.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on onRestoreState having already created shareLoader.
        shareLoader.handleActivityResult(requestCode, resultCode, data);
    }

    public LinkedList<HomeChannelConfig.ChannelEntry> shareItems = new LinkedList<>();
    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        shareLimit = 200;
        // An existing handler is reused on later restores, so the limit of 200 set above only
        // reaches a newly created handler.
        if (shareLoader == null) {
            shareLoader = new ShareHandler(LiveEndShareFragment.this.fragment, shareLimit);
        }
        // Clearing first keeps the channels from being added twice when the state is restored
        // again.
        shareItems.clear();
        ArrayList<HomeChannelConfig.ChannelEntry> entries = shareLoader.channels;
        shareItems.addAll(entries);
        ShareAdapter sadapter = new ShareAdapter(LiveEndShareFragment.this.context);
        sadapter.setItems(shareItems);
        ((RecyclerView) this.findViewById3(R.id.ggssuu)).setAdapter(sadapter);
        sadapter.listener = new DispatchAdapter(this, 15);
        ((TextView) this.findViewById3(R.id.ffrryy)).setText(String.format(Locale.US, StringDecoder.decode("", ""), shareCount));
    }



}
