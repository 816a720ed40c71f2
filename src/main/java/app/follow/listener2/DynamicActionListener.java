/*
 * Handles the two buttons of a confirm dialog shown for one feed entry in a MomentsFragment. The
 * positive button opens a feedback dialog carrying the entry's user id. The negative button opens
 * a report dialog filled with that entry's author data.
 */
package app.follow.listener2;

import android.os.Bundle;

import app.media.thumb.ConfirmDialog;
import app.media.thumb.FeedbackDialog;
import app.media.thumb.ReportDialog;
import app.download2.CallbackDispatcher;
import app.net3.RoomInfo;
import app.common.util.StringHelper;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.fragment.MomentsFragment;

public class DynamicActionListener implements ConfirmDialog.ConfirmListener {
    public final MomentsFragment fragment;
    public final DynamicBean bean;

    public DynamicActionListener(MomentsFragment fragment, DynamicBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onPositive() {
        FeedbackDialog dialog = new FeedbackDialog();
        Bundle args = new Bundle();
        // The bundle keys come from StringHelper.convert; the dialog reads the user id back by the
        // same key.
        args.putString(StringHelper.convert("", ""), this.bean.getUser_id());
        args.putString(StringHelper.convert("", ""), "");
        dialog.setExtras(args);
        // Results from the feedback dialog go to the fragment through a CallbackDispatcher created
        // with the code 10.
        dialog.listener = new CallbackDispatcher(this.fragment, 10);
        dialog.show2(this.fragment.getChildFragmentManager(), FeedbackDialog.class.getName());
    }

    @Override
    public void onNegative() {
        ReportDialog dialog = new ReportDialog(this.fragment.getContext());
        RoomInfo info = new RoomInfo();
        UserInfo user = this.bean.getUser();
        // With no user on the entry, the RoomInfo fields keep their defaults, and the report still
        // goes out with the feed id.
        if (user != null) {
            info.nickname = user.getNickname();
            info.note = user.getFace();
            info.key = user.getUid();
            info.shopUrl = user.getShort_id();
        }
        // info.key, the author's uid, is passed in two argument places, along with the feed id and
        // the code 13.
        dialog.setReportData(info, this.bean.getFeed_id(), info.key, 13, info.key, null, 0, "");
        dialog.show2(this.fragment.getChildFragmentManager(), ReportDialog.class.getName());
    }

}
