/*
 * Reacts to a completed invite callback by updating the team PK control on the main thread,
 * ignoring the callback's code and result. It hides the invite prompt, records that an invite was
 * sent, and posts a system chat message whose text depends on whether the invite was already
 * agreed.
 */
package com.hl.game.pk.rendabex_team;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import app.listener2.Callback;
import app.task5.MainHandler;
import app.assets.ResourceHelper;

public class AvatarClickListener implements Callback {
    public final TeamPKBaseControl control;

    public AvatarClickListener(TeamPKBaseControl control) {
        this.control = control;
    }

    @Override
    public void onResult(int code, Object result) {
        // Posted to the main handler because it touches views, and skipped entirely when pkView is
        // null.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != control.pkView) {
                    control.pkView.showInvite(false);
                    control.inviteSent = true;
                    if (control.inviteAgreed) {
                        SystemMsgContent msg = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhyyyy));
                        if (null != control.pkListener) {
                            control.pkListener.showContent(msg, null);
                        }
                    } else {
                        SystemMsgContent msg = new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.hhyyzz));
                        if (null != control.pkListener) {
                            control.pkListener.showContent(msg, null);
                        }
                    }
                }
            }
        });
    }
}
