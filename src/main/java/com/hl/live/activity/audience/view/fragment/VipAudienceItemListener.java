/*
 * Handles a tap on a VIP viewer row the same way as the normal list. With a callback set, it
 * dismisses the dialog, passes the viewer's name, avatar and uid to the dialog's dismissCallback
 * when one exists, and reports an analytics event with a different code.
 */
package com.hl.live.activity.audience.view.fragment;

import live.audience.VipAudienceCallback;
import com.hl.live.activity.audience.AudienceAdapter;
import app.util2.Analytics;
import live.viewer2.ViewerInfo;

public class VipAudienceItemListener implements AudienceAdapter.OnItemClickListener {

    public final VipAudienceFragment fragment;

    public VipAudienceItemListener(VipAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewerInfo info) {
        // Without a callback the tap is ignored; the casts require the callback to also implement
        // live.audience.VipAudienceCallback.
        if (fragment.callback != null) {
            ((VipAudienceCallback) fragment.callback).dialog.dismiss();
            if (((VipAudienceCallback) fragment.callback).dialog.dismissCallback != null) {
                ((VipAudienceCallback) fragment.callback).dialog.dismissCallback.onSelect(info.name, info.avatar, info.uid);
            }
            Analytics.report(5026);
        }
    }
}
