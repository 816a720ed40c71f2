/*
 * Start button handler for the guide video fragment. With no remote video URL it opens video
 * picking; otherwise it asks the GuideManager singleton to continue from the fragment's current
 * step with its video bean.
 */
package app.live.guide;

import android.text.TextUtils;
import android.view.View;

import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;

import guide2.GuideManager;

public class GuideStartClickListener implements android.view.View.OnClickListener {

    public final GuideVideoFragment fragment;

    public GuideStartClickListener(GuideVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GuideVideoFragment guideVideoFragment = fragment;
        // TextUtils.isEmpty treats a null URL and an empty URL alike, so both lead to picking.
        if (TextUtils.isEmpty(guideVideoFragment.videoBean.remoteUrl)) {
            guideVideoFragment.pickVideo();
        } else {
            String tag = GuideManager.TAG;
            GuideManager.InstanceHolder.INSTANCE.continueStep(guideVideoFragment.getContext(), guideVideoFragment.stepPosition, guideVideoFragment.videoBean);
        }
    }
}
