/*
 * Answers the two buttons of a ConfirmDialog on the live record screen. The positive button opens
 * a FeedbackDialog carrying the fragment's user id, and the negative button opens a ReportDialog
 * filled from the fragment's anchorInfo. Both dialogs are shown through the fragment's child
 * fragment manager, so they are tied to the fragment rather than the activity.
 */
package app.fragment.handlers;

import android.os.Bundle;

import com.hl.user.fra.LiveRecordFragment;

import app.media.thumb.ConfirmDialog;
import app.media.thumb.FeedbackDialog;
import app.media.thumb.ReportDialog;
import app.net3.RoomInfo;
import util.strings.StringDecoder;

public class LiveRecordActions implements ConfirmDialog.ConfirmListener {
    public final LiveRecordFragment fragment;

    public LiveRecordActions(LiveRecordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        FeedbackDialog dialog = new FeedbackDialog();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("", ""), fragment.userId);
        bundle.putString(StringDecoder.decode("", ""), "");
        dialog.setExtras(bundle);
        dialog.listener = new androidx.constraintlayout.core.state.h_2(fragment, 13);
        dialog.showDialog(fragment.getChildFragmentManager(), ConfirmDialog.class.getName());

    }

    @Override
    public void onNegative() {
        ReportDialog dialog = new ReportDialog(fragment.getContext());
        // A fresh RoomInfo takes only nickname, note, key and online count from anchorInfo, so the
        // report dialog works on its own object rather than the fragment's.
        RoomInfo info = new RoomInfo();
        // anchorInfo must be non-null here, or the field reads below throw.
        RoomInfo current = fragment.anchorInfo;
        info.nickname = current.nickname;
        info.note = current.note;
        String id = current.key;
        info.key = id;
        info.onlineCount = current.onlineCount;
        dialog.setReportData(info, "", id, 1, id, null, 0, "");
        dialog.showDialog(fragment.getChildFragmentManager(), ReportDialog.class.getName());
    }
}
