/*
 * Binds ItemListRequest entries into MessageViewHolder rows built from the aappuu layout. The
 * avatar and name come from the entry's ParsedItem, and the badge, content and time come from its
 * TimedItem. The items list is final and starts empty, so callers change its contents in place.
 */
package app.legion.view;

import app.model.ParsedItem;
import app.model.TimedItem;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import request.ItemListRequest;

import com.highlive.live.R;

import keys.KeyJoiner;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordAdapter extends RecyclerView.Adapter {
    public final List<ItemListRequest.ItemEntry> items = new ArrayList<>();
    public final Context context;

    public RewardRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        if (items.size() > position) {
            ItemListRequest.ItemEntry entry = items.get(position);
            TimedItem timedItem = entry.timedItem;
            ParsedItem parsedItem = entry.parsedItem;
            // Each half of the entry is optional and binds only its own views.
            if (parsedItem != null) {
                viewHolder.avatarView.loadImageWithListener(parsedItem.label, R.drawable.aawwnn, null);
                viewHolder.nameView.setText(parsedItem.subtitle);
            }
            if (timedItem != null) {
                viewHolder.badgeView.loadImageWithListener(timedItem.name, -1, null);
                // Content is the KeyJoiner prefix followed by position. For the time, multiplying
                // by 1000L keeps the product a long; for example, 1,700,000,000 seconds becomes
                // 1,700,000,000,000 milliseconds, beyond the int range.
                viewHolder.contentView.setText(KeyJoiner.join("", "") + timedItem.position);
                // 时间戳以秒为单位
                viewHolder.timeView.setText(DateFormat.format(KeyJoiner.join("", ""),
                        timedItem.timestamp * 1000L).toString());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.aappuu,parent,false));
    }
}
