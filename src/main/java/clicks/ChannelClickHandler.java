package clicks;

import android.view.View;

import app.guild.GuildBroadcasterAdapter;
import app.guild2.GuildChannel;

/**
 * Click on a row of the broadcaster list (kind 2): toggles the row's check box, whose listener
 * (GuildBroadcasterCheckListener) selects the channel.
 */
public final class ChannelClickHandler implements View.OnClickListener {
    public final GuildChannel channel;
    public final GuildBroadcasterAdapter.GuildBroadcasterViewHolder holder;
    public final int position;
    public final int kind;

    public ChannelClickHandler(GuildChannel channel, GuildBroadcasterAdapter.GuildBroadcasterViewHolder holder, int position, int kind) {
        this.channel = channel;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        holder.getCheckBox().toggle();
    }
}
