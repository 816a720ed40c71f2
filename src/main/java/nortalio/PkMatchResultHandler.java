/*
 * Reacts to a PK match result code for UpNortaLioPresenter, doing nothing unless the view's
 * activity is alive. The code is split into a state via AppHelper.stateOf and a masked reason. The
 * state sets the PK state view's text and background, states 3 and 4 dismiss a showing guide
 * dialog, and state 0 either starts the PK controller or toasts a message picked by the reason. A
 * guide dialog still showing at the end is refreshed with the presenter's PK state JSON.
 */
package nortalio;

import android.widget.TextView;

import app.live.room.LiveRoomFragment2;
import app.preview.gl.AppHelper;
import app.util8.ToastCompat;
import util.strings.StringDecoder;
import com.highlive.live.R;
import com.hl.game.pk.ranked.PkNotStartReason;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;
import ranked.PkResultHost;

public final class PkMatchResultHandler implements PkResultHost.ResultCallback {
    public final UpNortaLioPresenter presenter;

    public PkMatchResultHandler(UpNortaLioPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void onResultCode(int i) {
        UpNortaLioPresenter presenter2 = this.presenter;
        if (((BaseFra) presenter2.view).isActivityAlive()) {
            LiveRoomFragment2.PkDialogHolder holder = (LiveRoomFragment2.PkDialogHolder) presenter2.viewCallback;
            if (holder.fragment.isAlive()) {
                TextView stateView = holder.fragment.pkStateView;
                if (stateView != null) {
                    stateView.setTag(Boolean.FALSE);
                    int state = AppHelper.stateOf(i);
                    // the masked value is the not-start reason code
                    int reasonCode = i & 0x83ffffff;
                    if (state == 1) {
                        // State 1 is the only case that shows the reason as text; the other
                        // branches clear it.
                        holder.fragment.pkStateView.setText(String.valueOf(reasonCode));
                        holder.fragment.pkStateView.setBackgroundResource(R.drawable.eeccoo);
                    } else if (state == 2) {
                        holder.fragment.pkStateView.setText("");
                        LiveRoomFragment2.applyPkStateBackground(holder.fragment, R.drawable.ddccbb);
                    } else if (state != 3 && state != 4) {
                        holder.fragment.pkStateView.setText("");
                        LiveRoomFragment2.applyPkStateBackground(holder.fragment, R.drawable.ddccbb);
                    } else {
                        holder.fragment.pkStateView.setText("");
                        LiveRoomFragment2.applyPkStateBackground(holder.fragment, R.drawable.eeggnn);
                    }
                }
            }
            // Recomputed outside the view block, so the dialog and toast handling below still runs
            // when the fragment is gone or has no state view.
            int state = AppHelper.stateOf(i);
            // The mask keeps bit 31, bits 24 to 25 and the low 24 bits, so 0x0C000005 becomes 5.
            int reasonCode = i & 0x83ffffff;
            if (state == 3 || state == 4) {
                LMDialogFragmentProxy guideDialog = presenter2.guideDialog;
                if (guideDialog != null && guideDialog.isShowing()) {
                    presenter2.guideDialog.dismiss();
                }
            }
            if (state == 0) {
                // The flag is cleared before starting, so only one state-0 result starts the
                // controller; later ones fall through to the reason toasts.
                if (presenter2.isFlagFour) {
                    presenter2.isFlagFour = false;
                    presenter2.pkController.start();
                } else if (reasonCode == PkNotStartReason.MATCH_FAIL_OFTEN.reasonCode) {
                    ToastCompat.show(presenter2.view.getContext(), R.string.ggppss, 1);
                } else if (reasonCode == PkNotStartReason.MATCH_FAIL_SEASON_NOT_STARTED.reasonCode) {
                    ToastCompat.show(presenter2.view.getContext(), R.string.ggpprr, 1);
                } else if (reasonCode == PkNotStartReason.MATCH_FAIL_VERSION_LOW.reasonCode) {
                    ToastCompat.show(presenter2.view.getContext(), R.string.ggpptt, 1);
                } else if (reasonCode == PkNotStartReason.MATCH_FAIL_DAY_NOT_STARTED.reasonCode) {
                    ToastCompat.show(presenter2.view.getContext(), R.string.ggssyy, 1);
                } else if (reasonCode == PkNotStartReason.MATCH_FAIL_UNKNOW.reasonCode
                        || reasonCode == PkNotStartReason.MATCH_FAIL_STATUS_EXCEPTION.reasonCode
                        || reasonCode == PkNotStartReason.MATCH_FAIL_NET_ERROR.reasonCode
                        || reasonCode == PkNotStartReason.MATCH_FAIL_SELF_TIME_OUT.reasonCode
                        || reasonCode == PkNotStartReason.MATCH_FAIL_OTHER_TIME_OUT.reasonCode
                        || reasonCode == PkNotStartReason.MATCH_FAIL_OTHER_CANCEL.reasonCode) {
                    ToastCompat.show(presenter2.view.getContext(), R.string.ggppoo, 1);
                }
            }
            // Checked for every state; after the state 3 or 4 dismissal above, this runs only if
            // the dialog still reports showing.
            LMDialogFragmentProxy guideDialog = presenter2.guideDialog;
            if (guideDialog != null && guideDialog.isShowing()) {
                presenter2.guideDialog.update(StringDecoder.decode("", ""), presenter2.buildPkStateJson());
            }
        }
    }
}
