package com.hl.live.activity.audience.view.fragment;

import audience.VipAudienceCallbackImpl;
import com.hl.live.activity.audience.AudienceAdapter;
import host.AudienceHost;
import app.util2.Analytics;
import live.viewer2.ViewerInfo;

public class VipAudienceItemListener implements AudienceAdapter.OnItemClickListener {

    public final VipAudienceFragment fragment;

    public VipAudienceItemListener(VipAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewerInfo info) {
        if (fragment.callback != null) {
            ((VipAudienceCallbackImpl) fragment.callback).dialog.dismiss();
            if (((VipAudienceCallbackImpl) fragment.callback).dialog.listener != null) {
                ((AudienceHost.SelectCallback) ((VipAudienceCallbackImpl) fragment.callback).dialog.listener).onAudienceSelected(info.name, info.avatar, info.uid);
            }
            Analytics.report(5026);
        }
    }
}
