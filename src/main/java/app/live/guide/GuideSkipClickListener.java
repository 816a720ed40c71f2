/*
 * Skip button handler for the guide video fragment. It opens video picking only after a remote URL
 * has been set, so a click does nothing while the URL is null or empty.
 */
package app.live.guide;

import android.text.TextUtils;
import android.view.View;

import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;

public class GuideSkipClickListener implements android.view.View.OnClickListener {

    public final GuideVideoFragment fragment;

    public GuideSkipClickListener(GuideVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GuideVideoFragment guideVideoFragment = fragment;
        if (!TextUtils.isEmpty(guideVideoFragment.videoBean.remoteUrl)) {
            guideVideoFragment.pickVideo();
        }
    }
}
