/*
 * Shows the wallet choices as a RecyclerView list in the wallet dialog's first tab. The context
 * field must be set before the view is created, because onViewCreated passes it to
 * ChatUtils.parseCategories to build the list items. The fragment registers itself as the
 * adapter's select listener.
 */
package com.hl.nft.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.util2.ChatUtils;

import java.util.List;

public class LMWalletListFra extends BaseFra implements WalletListAdapter.WalletSelectListener {

    public RecyclerView recyclerView;
    public Context context;
    public OnWalletSelectedListener listener;

    public LMWalletListFra() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aaddjj, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt on every view creation, so a recreated view reloads it from the
        // current context.
        List handlerList = ChatUtils.parseCategories(context);
        recyclerView = view.findViewById(R.id.ggssxx);
        WalletListAdapter walletListAdapter = new WalletListAdapter(handlerList, this);
        recyclerView.setAdapter(walletListAdapter);
    }

    public interface OnWalletSelectedListener {
    }
}
