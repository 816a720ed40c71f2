/*
 * Binds a list of ValueHolder entries into RecyclerView rows, each showing an icon loaded from the
 * entry's url and its title. Each bound row gets a GameChooseClickListener holding this adapter
 * and the entry, and that listener reaches the adapter's listener field when a row is tapped.
 * Callers fill items and set listener directly, since both fields are public.
 */
package com.hl.game.drawinggame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.meltatra.AudioGameChooseDialog;
import app.model17.ValueHolder;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class AudioGameChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ValueHolder> items = new ArrayList<>();
    public AudioGameChooseDialog.SelectionListener listener;
    public Context context;

    public AudioGameChooseAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside 0..size-1 are ignored; with an empty list, size-1 is -1, so every
        // position returns here.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        if (!(holder instanceof GameChooseHolder)) return;
        GameChooseHolder viewHolder = (GameChooseHolder) holder;
        ValueHolder containerHolder = items.get(position);
        // A null entry is skipped and gets no click listener.
        if (containerHolder != null) {
            viewHolder.iconView.loadImage(containerHolder.url, 0);
            viewHolder.titleText.setAppText(containerHolder.title);
            // A new listener is made on every bind, so a recycled row refers to the entry now at
            // this position.
            viewHolder.itemView.setOnClickListener(new GameChooseClickListener(this, containerHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, inflated unattached because
        // RecyclerView attaches it itself.
        View theView = LayoutInflater.from(context).inflate(R.layout.bbzzpp, parent, false);
        return new GameChooseHolder(theView);
    }


    public static class GameChooseHolder extends RecyclerView.ViewHolder {

        public final SafeImageView iconView;
        public final LMTextView titleText;

        public GameChooseHolder(View itemView) {
            super(itemView);
            this.iconView = (SafeImageView) itemView.findViewById(R.id.bbzzzz);
            this.titleText = (LMTextView) itemView.findViewById(R.id.ffooww);
        }
    }
}
