/*
 * Completes a guide video upload step, and always dismisses the fragment's loading view first. On
 * success it stores the remote URL and the local Uri on the guide fragment. When the fragment is
 * hosted in LiveRoomActivity, it also copies the URL into the live room's live info, then
 * refreshes the layout. Any other return code shows a toast instead.
 */
package app.live.guide;

import android.net.Uri;

import app.format.TextHelper;
import app.listener2.Callback;
import live.room.LiveRoomActivity;

import com.highlive.live.R;
import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;

public final class GuideUploadCallback implements Callback {

    public final GuideVideoFragment.UploadTask.UploadStep owner;
    public final String text;
    public final Uri uri;

    public GuideUploadCallback(GuideVideoFragment.UploadTask.UploadStep owner, String text, Uri uri) {
        this.owner = owner;
        this.text = text;
        this.uri = uri;
    }

    @Override
    public final void onResult(int retCode, Object data) {

        GuideVideoFragment.UploadTask.UploadStep instance = this.owner;
        String str = this.text;
        Uri uri = this.uri;
        instance.outer.fragment.dismissLoading();
        // Only return code 1 counts as success; every other value, 2 included, falls through to
        // the toast.
        if (retCode == 1) {
            GuideVideoFragment guideVideoFragment = instance.outer.fragment;
            guideVideoFragment.videoBean.remoteUrl = str;
            guideVideoFragment.videoUri = uri;
            if (guideVideoFragment.getActivity() instanceof LiveRoomActivity) {
                ((LiveRoomActivity) instance.outer.fragment.getActivity()).liveController.liveInfo.url = str;
            }
            instance.outer.fragment.updateLayout();
            return;
        }
        TextHelper.showToast(R.string.ddzzqq, instance.outer.fragment.getContext(), 0);
    }
}
