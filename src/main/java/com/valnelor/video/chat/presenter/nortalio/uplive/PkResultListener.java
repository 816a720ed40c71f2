/*
 * Receives the PK result for the presenter's room and shows the end dialog. The dialog appears
 * after five seconds when the result has a badge, and at once otherwise. Separately, it sends an
 * anchor message naming the badge when the user data is verified and has item detail, and the
 * presenter has a view callback.
 */
package com.valnelor.video.chat.presenter.nortalio.uplive;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;

import liveroom.LiveChatFragment.PkDialogHolder;

import pkroom.PkRoomInfo;
import pkroom.PkStyleUtils;

import app.assets.ResourceHelper;

public class PkResultListener implements PkRoomInfo.PkRoomDetail {
    public final UpNortaLioPresenter presenter;

    public PkResultListener(UpNortaLioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPkResult(final RendaBexUserData data, boolean hasBadge) {
        if (hasBadge) {
            // Posts to the presenter's main-looper handler, so the dialog opens on the UI thread.
            // data is final so that the runnable can capture it.
            presenter.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpNortaLioPresenter.showEndDialog(presenter, data);
                }
            }, 5 * 1000);
        } else {
            UpNortaLioPresenter.showEndDialog(presenter, data);
        }
        // 发送系统消息
        if (data.isVerified && presenter.viewCallback != null && data.itemDetail != null) {
            String text = ResourceHelper.getInstance()
                    .getFormattedString(R.string.ggppuu, PkStyleUtils.formatBadge(data.itemDetail.id, data.itemDetail.level));
            ((PkDialogHolder) presenter.viewCallback).sendAnchorMessage(text);
        }
    }
}
