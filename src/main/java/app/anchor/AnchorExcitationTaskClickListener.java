/*
 * Sends a verify request for the task whose ShareInfo is stored as the clicked view's tag, using
 * the fragment's anchorId. The clicked view and the fragment are handed to
 * AnchorExcitationCallback2, wrapped in a ReportResultCallback.
 */
package app.anchor;

import android.view.View;

import com.hl.common.http.HttpManager;
import com.hl.market.fragment.AnchorExcitationFragment;

import app.common.callback.ReportResultCallback;
import app.follow.entity.ShareInfo;

import api.listing.VerifyRequest;

public class AnchorExcitationTaskClickListener implements View.OnClickListener {
    public final AnchorExcitationFragment fragment;

    public AnchorExcitationTaskClickListener(AnchorExcitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A view without a ShareInfo tag is ignored, so clicking it sends nothing and leaves it
        // enabled.
        if (v == null || v.getTag() == null || !(v.getTag() instanceof ShareInfo)) return;
        ShareInfo tag = (ShareInfo) v.getTag();
        if (tag != null) {
            // Disable the button until the request finishes
            v.setEnabled(false);
            String anchorId = fragment.anchorId;
            String taskId = tag.id;
            AnchorExcitationCallback2 callback = new AnchorExcitationCallback2(fragment, v);
            VerifyRequest request = new VerifyRequest(anchorId, taskId, new ReportResultCallback(callback));
            HttpManager.getInstance().sendRequest(request);
        }
    }
}
