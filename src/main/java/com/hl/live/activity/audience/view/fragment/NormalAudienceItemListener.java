/*
 * Handles a tap on an ordinary viewer row. When the fragment has a callback, it dismisses the
 * callback's dialog first, then gives the viewer's name, avatar and uid to the dialog's
 * dismissCallback if one is set, and reports an analytics event.
 */
package com.hl.live.activity.audience.view.fragment;

import live.audience.NormalAudienceCallback;
import com.hl.live.activity.audience.AudienceAdapter;
import app.util2.Analytics;
import live.viewer2.ViewerInfo;

public class NormalAudienceItemListener implements AudienceAdapter.OnItemClickListener {

    public final NormalAudienceFragment fragment;

    public NormalAudienceItemListener(NormalAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewerInfo info) {
        // With no callback the tap does nothing, not even the report; the casts below require the
        // callback to be a live.audience.NormalAudienceCallback.
        if (fragment.callback != null) {
            ((NormalAudienceCallback) fragment.callback).dialog.dismiss();
            if (((NormalAudienceCallback) fragment.callback).dialog.dismissCallback != null) {
                ((NormalAudienceCallback) fragment.callback).dialog.dismissCallback.onSelect(info.name, info.avatar, info.uid);
            }
            Analytics.report(5027);
        }
    }
}
