/*
 * Applies a verification result to one list item and to the type header above it. When flag is
 * true the NewUserInfo is marked verified and its row redrawn. Whatever the flag, the nearest
 * preceding SayhiTypeInfo header takes both invite counts from result.
 */
package torrevia;

import app.sayhi.SayhiCallback;
import util.strings.StringDecoder;
import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;

public class SayHiVerifyCallback implements SayhiCallback {
    public final SayHiFragment fragment;
    public final Object info;
    public final int position;
    public SayHiVerifyCallback(SayHiFragment fragment, Object info, int position) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
    }
    @Override
    public void onResult(SayhiTypeInfo result, boolean flag) {
        if (flag) {
            ((NewUserInfo) this.info).setIs_verified(1);
            fragment.adapter.notifyItemChanged(this.position, StringDecoder.decode("", ""));
        }
        int index = this.position;
        // Rejects -1 and positions past the end, so items.get stays in bounds.
        if (index >= fragment.items.size() || index == -1) return;
        // Walk back to the type header above this item and update its invite counters
        for (int i = index; i > 0; i--) {
            // The loop stops at i > 0, so index 0 is never examined; if no header is found before
            // that, no counter changes.
            Object o = fragment.items.get(i);
            if (o instanceof SayhiTypeInfo) {
                SayhiTypeInfo info = (SayhiTypeInfo) o;
                info.setReguser_invited_count(result.getReguser_invited_count());
                info.setArea_reguser_invite_count(result.getArea_reguser_invite_count());
                fragment.adapter.notifyItemChanged(i, StringDecoder.decode("", ""));
                break;
            }
        }
    }
}
