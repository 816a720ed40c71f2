/*
 * Confirm-dialog listener bound to one moments fragment and one dynamic item. Positive opens a
 * feedback dialog and negative opens a report dialog. Both are shown through the fragment's child
 * fragment manager, using the dialog class name as the tag.
 */
package app.follow.listener2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dispatch.DispatchAdapter;
import app.lang.KeyCombiner;
import app.media.thumb.ConfirmDialog;
import app.media.thumb.FeedbackDialog;
import app.media.thumb.ReportDialog;
import app.net3.RoomInfo;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.MomentsFragmentNew;

public class MomentsDynamicMenuListener implements ConfirmDialog.ConfirmListener {

    public final MomentsFragmentNew fragment;
    public final DynamicBean bean;

    public MomentsDynamicMenuListener(MomentsFragmentNew mfn, DynamicBean bean) {
        this.fragment = mfn;
        this.bean = bean;
    }

    @Override
    public void onPositive() {
        // The FeedbackDialog local below is named fragment and shadows the field, so the host is
        // captured as frag first.
        Fragment frag = this.fragment;
        DynamicBean dynamicItem = this.bean;
        FeedbackDialog fragment = new FeedbackDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the item's user id and an empty string through this bundle, set as
        // its extras.
        bundle.putString(KeyCombiner.combine("", ""), dynamicItem.getUser_id());
        bundle.putString(KeyCombiner.combine("", ""), "");
        fragment.setExtras(bundle);
        // The dialog's listener is a DispatchAdapter built from the host fragment and code 12.
        fragment.listener = new DispatchAdapter(frag, 12);
        // Showing through the child fragment manager ties the dialog to the moments fragment's
        // lifecycle.
        fragment.show2(frag.getChildFragmentManager(), FeedbackDialog.class.getName());
    }

    @Override
    public void onNegative() {
        Fragment frag = this.fragment;
        DynamicBean dynamicItem = this.bean;
        ReportDialog reportDialog = new ReportDialog(frag.getContext());
        RoomInfo r = new RoomInfo();
        UserInfo userInfo = dynamicItem.getUser();
        // With no user, RoomInfo keeps its default fields, and r.key is still passed to
        // setReportData below.
        if (userInfo != null) {
            r.nickname = userInfo.getNickname();
            r.note = userInfo.getFace();
            r.key = userInfo.getUid();
            r.shopUrl = userInfo.getShort_id();
        }
        // r.key fills two argument slots, next to the item's feed id, the code 13 and fixed
        // trailing values.
        reportDialog.setReportData(r, dynamicItem.getFeed_id(), r.key, 13, r.key, null, 0, "");
        reportDialog.show2(frag.getChildFragmentManager(), ReportDialog.class.getName());
    }
}
