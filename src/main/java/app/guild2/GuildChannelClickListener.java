/*
 * Dialog click handler that applies a chosen GuildChannelInfo: it asks the page's presenter to
 * update the channel, reports the choice through ReportUtil, then dismisses the dialog.
 */
package app.guild2;

import android.content.DialogInterface;

import com.valnelor.video.chat.guild.GuildChannelManagerDialogFragment;

import app.guild.GuildPage;

import java.util.Objects;

/**
 * 点击后更新频道、上报并关闭弹窗。
 */
public final class GuildChannelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GuildChannelManagerDialogFragment channelFragment = this.fragment;
        GuildChannelInfo channelInfo = this.channel;
        // A null fragment fails here with NullPointerException before any update, report or
        // dismiss.
        Objects.requireNonNull(channelFragment);
        String nickname = channelInfo.channelCode;

        GuildPage guildPage = channelFragment.guildAvatarView;
        if (guildPage != null) {
            String channelId = channelFragment.avatarUrl;
            GuildChannelPresenter presenter = guildPage.presenter;
            if (presenter != null) {
                // Passes channelCode as the channel name, an empty icon and the fragment's
                // avatarUrl as the note, following updateChannel's parameter order.
                presenter.updateChannel(nickname, "", channelId);
            }

        }
        String guildId =channelFragment.roomId;
        // Only type 1 is reported as 1; any other value, such as 0 or 3, is reported as 2.
        int channelType =channelInfo.channelType==1? 1 : 2;
        // The report is sent even when no page or presenter exists.
        ReportUtil.sendReport(
                3,
                channelType,
                guildId,
                channelInfo.channelCode,
                "",
                channelInfo.channelName);
        dialog.dismiss();
    }
    public GuildChannelClickListener(
            GuildChannelManagerDialogFragment fragment,
            GuildChannelInfo channelInfo ) {
        this.fragment = fragment;
        this.channel = channelInfo;
    }
    public final GuildChannelManagerDialogFragment fragment;
    public final GuildChannelInfo channel;
}
