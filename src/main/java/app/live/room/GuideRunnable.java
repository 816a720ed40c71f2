/*
 * Runnable whose type selects one of two actions on a LiveRoomFragment2. Type 0 sends a
 * new-broadcaster guide message with an icon drawn inside its text, then reports a status event
 * with the room id. Any other type dismisses and clears the fragment's emoji holder.
 */
package app.live.room;

import android.text.SpannableStringBuilder;

import com.highlive.live.R;
import com.valnelor.video.chat.broadcastguide.NewBroadcasterGuideMsgContent;

import app.AppRuntime;
import app.net6.CenteredImageSpan;
import app.preview.gl.AppHelper;
import app.report4.ChatEffectConfigs;
import util.strings.StringDecoder;
import app.assets.ResourceHelper;

public final class GuideRunnable implements Runnable {

    public final int type;
    public final LiveRoomFragment2 fragment;

    public GuideRunnable(LiveRoomFragment2 liveRoomFragment2, int i) {
        this.type = i;
        this.fragment = liveRoomFragment2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                LiveRoomFragment2 liveRoomFragment2 = this.fragment;
                String sender = StringDecoder.decode("", "");
                String text = ResourceHelper.getInstance().getString(R.string.ffaavv);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                CenteredImageSpan iconSpan = new CenteredImageSpan(AppRuntime.application, R.drawable.ffffpp);
                String iconToken = ChatEffectConfigs.iconToken;
                // The string resource must contain iconToken, because indexOf returns -1 otherwise
                // and setSpan rejects a negative start.
                int indexOf = text.indexOf(iconToken);
                // Draw the icon over the token inside the guide text
                builder.setSpan(iconSpan, indexOf, iconToken.length() + indexOf, 17);
                liveRoomFragment2.onSendMessage(new NewBroadcasterGuideMsgContent(sender, builder));
                AppHelper.reportSimpleStatus(6, liveRoomFragment2.roomId, 1, 1);
                return;
            }
            default:
                LiveRoomFragment2 liveRoomFragment22 = this.fragment;
                // Nulling the holder after dismissal makes a repeated run a no-op instead of a
                // second dismiss.
                if (liveRoomFragment22.emojiHolder != null) {
                    liveRoomFragment22.emojiHolder.dismiss();
                    liveRoomFragment22.emojiHolder = null;
                    return;
                }
                return;
        }
    }
}
