/*
 * Click handler for the custom section button. It first reports the tap with the controller's
 * session id, then either shows a toast, hands the section to the controller, or pauses playback.
 * The choice depends on remaining and isVip; limit and used are compared only when nothing remains
 * and the user is a VIP.
 */
package ui.widget2;

import android.view.View;
import android.widget.Toast;

import app.selvitec.model.BoostRoomInfo;
import provider.PlaybackController;
import app.format.TextHelper;
import app.report4.AppUtils;
import app.strings.StringLookup;

import com.highlive.live.R;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 自定义分区按钮点击事件
 */
public class SectionClickListener implements View.OnClickListener {

    public final PlaybackController listener;

    public final EmojiAdapter.TitleDIYViewHolder holder;

    public final BoostRoomInfo section;

    public final int remaining;

    public final int limit;

    public final int used;

    public final boolean isVip;

    public SectionClickListener(EmojiAdapter.TitleDIYViewHolder holder, PlaybackController listener, int remaining, boolean isVip, int limit, int used, BoostRoomInfo section) {
        this.holder = holder;
        this.listener = listener;
        this.remaining = remaining;
        this.isVip = isVip;
        this.limit = limit;
        this.used = used;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        String act = "";
        JSONObject extra = new JSONObject();
        try {
            if (listener != null) {
                extra.put(StringLookup.lookup("", ""), listener.getSessionId());
            }
            // If building the JSON fails, the report goes out with the empty string instead.
            act = extra.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.reportThreeFields(StringLookup.lookup("", ""), StringLookup.lookup("", ""), act);

        // A non-VIP with nothing remaining gets only the hheecc toast, even when no controller
        // exists.
        if (remaining <= 0 && !isVip) {
            TextHelper.showToast(R.string.hheecc, holder.context, Toast.LENGTH_SHORT);
            return;
        }

        if (listener == null) {
            return;
        }

        // Example: remaining 0, isVip true, limit 2 and used 3 give limit <= used, so the section
        // goes to setListener; with limit 4 the hheebb toast shows instead.
        if (remaining <= 0 && isVip) {
            if (limit <= used) {
                listener.setListener(section);
            } else {
                TextHelper.showToast(R.string.hheebb, holder.context, Toast.LENGTH_SHORT);
            }
            return;
        }

        // Reached only when remaining is above 0.
        if (listener != null) {
            listener.pause();
        }
    }
}
