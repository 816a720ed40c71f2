/*
 * Handles card taps in the moments feed. A cover tap records the tapped position when it is a
 * valid index into items. A voice tap proceeds only when the clickable helper check passes. It
 * then looks up the item and, if the item is a DynamicBean, enables or disables voice by whether
 * that item has voice.
 */
package app.follow.listener2;

import app.dynamic.listener.DynamicFeedAdapter2;
import app.preview.gl.AppHelper;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragmentNew;

public class MomentsItemListener implements DynamicFeedAdapter2.OnCardActionListener {

    public final MomentsFragmentNew fragment;

    public MomentsItemListener(MomentsFragmentNew mfn) {
        fragment = mfn;
    }

    @Override
    public void onCoverClick(int position) {
        // Out-of-range positions such as -1 or items.size() return early, so this method only
        // stores indexes that exist in items.
        if (position < 0 || position >= fragment.items.size()) {
            return;
        }
        fragment.clickedPosition = position;
    }

    @Override
    public void onVoiceClick(int position) {
        // The helper's return value, not the flag itself, decides whether to go on.
        if (!AppHelper.showToastIfFalse(fragment.clickable)) {
            return;
        }
        if (position >= fragment.items.size() || position == -1) {
            return;
        }
        Object obj = fragment.items.get(position);
        // Entries that are not DynamicBean are skipped, so items can hold other object types.
        if (!(obj instanceof DynamicBean)) {
            return;
        }
        DynamicBean bean = (DynamicBean) obj;
        boolean voiced = bean.isHaveVoice();
        fragment.setVoiceEnabled(voiced);
    }
}
