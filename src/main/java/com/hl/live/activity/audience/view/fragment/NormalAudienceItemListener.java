package com.hl.live.activity.audience.view.fragment;

import audience.NormalAudienceCallbackImpl;
import com.hl.live.activity.audience.AudienceAdapter;
import host.AudienceHost;
import app.util2.Analytics;
import live.viewer2.ViewerInfo;

public class NormalAudienceItemListener implements AudienceAdapter.OnItemClickListener {

    public final NormalAudienceFragment fragment;

    public NormalAudienceItemListener(NormalAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewerInfo info) {
        if (fragment.callback != null) {
            ((NormalAudienceCallbackImpl) fragment.callback).dialog.dismiss();
            if (((NormalAudienceCallbackImpl) fragment.callback).dialog.listener != null) {
                ((AudienceHost.SelectCallback) ((NormalAudienceCallbackImpl) fragment.callback).dialog.listener).onAudienceSelected(info.name, info.avatar, info.uid);
            }
            Analytics.report(5027);
        }
    }
}
