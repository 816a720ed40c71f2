/*
 * Click handler that converts the spannable text to a plain string at click time and passes it to
 * ErrorReporter.shareOnUiThread with the host live-room activity and the fixed argument 2.
 */
package app.live.ui;

import android.text.SpannableStringBuilder;
import android.view.View;

import app.net6.ErrorReporter;
import live.room.LiveRoomActivity;

public class CopyTextClickListener implements View.OnClickListener {
    public final LiveRoomActivity host;
    public final SpannableStringBuilder text;

    public CopyTextClickListener(LiveRoomActivity rz, SpannableStringBuilder text) {
        host = rz;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ErrorReporter.shareOnUiThread(host, 2, text.toString());
    }
}
