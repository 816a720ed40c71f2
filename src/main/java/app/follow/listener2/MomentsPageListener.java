/*
 * Tracks card clicks in a MomentsFragment feed. A cover click records the clicked index as the
 * fragment's current position. A voice click sets the fragment's voice state from that entry's
 * isHaveVoice flag.
 */
package app.follow.listener2;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragment;

import app.dynamic.listener.DynamicFeedAdapter2;
import app.preview.gl.AppHelper;

public class MomentsPageListener implements DynamicFeedAdapter2.OnCardActionListener {
    public final MomentsFragment fragment;

    public MomentsPageListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCoverClick(int index) {
        // Out-of-range indexes are ignored, so currentPosition always points into dataList when
        // this method sets it.
        if (index >= 0 && index < this.fragment.dataList.size()) {
            this.fragment.currentPosition = index;
        }
    }

    @Override
    public void onVoiceClick(int index) {
        // When mGridEnabled is false, AppHelper.showToastIfFalse returns false and the click stops
        // here.
        if (!AppHelper.showToastIfFalse(this.fragment.mGridEnabled)) {
            return;
        }
        
        if (index < this.fragment.dataList.size() && index != -1) {
            Object item = this.fragment.dataList.get(index);
            // Rows that are not DynamicBean leave the voice state unchanged.
            if (item instanceof DynamicBean) {
                this.fragment.setVoiceEnabled(((DynamicBean) item).isHaveVoice());
            }
        }
    }

}
