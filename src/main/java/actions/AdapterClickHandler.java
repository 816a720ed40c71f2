package actions;

import android.view.View;

import app.guild.GuildBroadcasterAdapter;
import app.guild2.GuildChannel;

/**
 * Click on a broadcaster's avatar (kind 5): hands the view, the row and the channel's avatar key to the
 * adapter's item listener.
 */
public final class AdapterClickHandler implements View.OnClickListener {
    public final GuildBroadcasterAdapter adapter;
    public final int position;
    public final GuildChannel channel;
    public final int kind;

    public AdapterClickHandler(GuildBroadcasterAdapter adapter, int position, GuildChannel channel, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        GuildBroadcasterAdapter.ItemClickListener listener = adapter.getClickListener();
        if (listener != null) {
            listener.onItemClick(v, position, channel.channelType);
        }
    }
}
