/*
 * Handles a click on the blind-box buffer dialog's action button, then dismisses the dialog in
 * every case. For a viewer (hostMode false), it calls setCounts(-2, tabId) on the room fragment
 * reached through the listener. For a host, it opens the message's H5 URL in a panel that is 70%
 * of the screen height and full width. Both branches cast the dialog's listener to
 * LiveRoomFragment3.BlindBoxListener and read msgContent without a null check, so both must be set
 * before a click.
 */
package com.valnelor.video.chat.gift_v2.giftdialog;

import android.text.TextUtils;
import android.view.View;

import app.util8.DisplayUtils;
import app.live.room.LiveRoomFragment3;
import app.AppRuntime;
import app.launch.DialogPanel;

import util.strings.StringDecoder;

public class BlindBoxBufferClickListener implements View.OnClickListener {
    public final BlindBoxBufferDialog dialog;
    public BlindBoxBufferClickListener(BlindBoxBufferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.hostMode) {
            if (dialog.listener != null) {
                int giftTabId = dialog.msgContent.getGiftTabId();
                ((LiveRoomFragment3.BlindBoxListener) dialog.listener).outer.setCounts(-2, giftTabId);
            }
        } else {
            if (dialog.listener != null) {
                String url = dialog.msgContent.getH5Url();
                LiveRoomFragment3 fragment = ((LiveRoomFragment3.BlindBoxListener)dialog.listener).outer;
                // The panel opens only while the fragment's activity is alive and the URL is
                // non-empty; otherwise the click just dismisses the dialog.
                if (fragment.isActivityAlive() && !TextUtils.isEmpty(url)) {
                    AppRuntime.init();
                    int screenHeight = DisplayUtils.metrics.heightPixels;
                    AppRuntime.init();
                    int screenWidth = DisplayUtils.metrics.widthPixels;
                    DialogPanel.Config.Builder configBuilder = new DialogPanel.Config.Builder();
                    // For example, a 2000-pixel-tall screen gives a 1400-pixel panel; the cast
                    // truncates any fraction.
                    configBuilder.height = (int) (screenHeight * 0.7f);
                    configBuilder.width = screenWidth;
                    DialogPanel.Config config = new DialogPanel.Config(configBuilder);
                    DialogPanel panel = new DialogPanel(fragment.bubbleListener);
                    panel.setUrl(url);
                    panel.fullScreen = true;
                    panel.showCloseButton = true;
                    panel.setTitle(StringDecoder.decrypt("", ""));
                    panel.dimBackground = true;
                    panel.config = config;
                    // The panel is attached to the fragment's child fragment manager, so it
                    // outlives the dialog that is dismissed below.
                    panel.show2(fragment.getChildFragmentManager(), StringDecoder.decrypt("", ""));
                }
            }
        }
        // Runs for every click, whether or not a listener was set or a panel was shown.
        dialog.dismiss();
    }
}
