/*
 * Acts on the outcome of a mute request once ForbidSpeakCallback posts it through MainHandler: any
 * result code other than 1 shows a resource toast, while 1 builds a mute notice attributed to the
 * current user and passes it on.
 */
package com.valnelor.video.chat.whisper.adapter;

import app.net3.UserManager;
import app.AppRuntime;
import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ForbidSpeakMsgContent;
import s40.g_2;
import app.util8.ToastCompat;

public class SendForbidSpeakTask implements Runnable {
    public final ForbidSpeakCallback owner;
    public final int resultCode;

    public SendForbidSpeakTask(ForbidSpeakCallback owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (this.resultCode != 1) {
            ToastCompat.showResToast(AppRuntime.getContext(), R.string.gguu, 0);
        } else if (this.owner.info != null) {
            ForbidSpeakMsgContent msgContent = new ForbidSpeakMsgContent(this.owner.info.account, this.owner.info.avatarUrl, this.owner.userId, "", this.owner.type, 1, UserManager.instance.getUserId(), UserManager.instance.getUser().nickname, 0);
            // The notice is marked as the local user's own message and as already checked by the
            // server before it is handed to g_2.
            msgContent.setIsMine(true);
            msgContent.setCheckedByServer(1);
            g_2.c().j(msgContent);
        }
    }
}
