/*
 * Controls the bottom sheet of group live applicants. showDialog builds the dialog, and
 * ApplyDialogCreateListener binds its views into this object's public fields and starts the first
 * load. Results come back through ApplyListCallback and ApplyListUpdater, which update applyUsers,
 * totalCount and applyState and then call refreshView. The two tabs hand the apply or cancel step
 * to the NineBeamVcallPresenter inside the VcallHolder bridge. A one-second guard stops repeated
 * taps.
 */
package app.vcall.ninebeam;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyRequest;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.live.room.AnchorRoomFragment;
import app.pulltorefresh.PullRefreshLayout;
import app.report4.AppUtils;
import app.util8.ToastCompat;
import app.widget5.EmptyView;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Bottom dialog listing group live applicants, with the apply and cancel actions passed on to the vcall presenter.
public class GroupApplyDialog implements View.OnClickListener {
    /**
     * Expected to be a VcallHolder; this class and its listeners cast it to reach the presenter.
     */
    public VcallListener vcallBridge = null;
    public RelativeLayout dialogView;
    public AlertDialog dialog;
    public ListView listView;
    public Activity activity;
    /**
     * Taken from the activity; network results and the guard reset are posted to it.
     */
    public Handler handler;
    public ApplyUserAdapter adapter;
    public LMTextView titleView;
    public LMTextView tabOneView;
    public LMTextView tabTwoView;
    public LMTextView tipView;
    public View loadingView;
    public PullRefreshLayout refreshLayout;
    public EmptyView emptyState;
    /**
     * Replaced by a refresh result and appended to by a next-page result; the adapter shares this
     * same list after refreshView.
     */
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers = new ArrayList();
    public String cursor = "";
    public int totalCount = 0;
    /**
     * Drives refreshView: 0 shows the first tab, 1 the second, 2 the tip and a different empty
     * text, and any other value hides all three.
     */
    public int applyState;
    /**
     * When set, refreshView shows the tip and hides both tabs whatever applyState holds.
     */
    public boolean isLocked = false;
    public boolean selecting; // a user of the list is being picked for a seat
    public String selectedUid;
    public String roomId;
    /**
     * Set on a tab tap and cleared by a runnable posted one second later, so taps inside that
     * second are ignored.
     */
    public AtomicBoolean clickGuard = new AtomicBoolean(false);

    public interface VcallListener {
    }

    public GroupApplyDialog(Activity activity, String roomId, VcallListener vcallBridge) {
        this.activity = activity;
        this.roomId = roomId;
        this.handler = AppUtils.getHandler(this.activity);
        this.vcallBridge = vcallBridge;
    }

    public void dismissDialog() {
        // The field is nulled only if the dialog was showing; the dismiss listener also nulls it,
        // so showDialog can rebuild afterwards.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (this.vcallBridge != null) {
            NineBeamVcallPresenter.NineBeamHost vcallHost = ((VcallHolder) this.vcallBridge).vcall.host;
        }
    }

    /**
     * freshOrNext=true 则表示下拉刷新,从头开始刷新
     * freshOrNext=false 则表示上拉加载下一页
     */
    public final void loadApplyList(final boolean freshOrNext) {
        // The flag only travels to the callback, where it decides whether the page replaces or
        // extends the list; the request is built the same way for both values.
        ApplyListCallback requestCallback = new ApplyListCallback(this, freshOrNext);
        GroupLiveApplyRequest request = new GroupLiveApplyRequest(StringDecoder.decode("", ""), this.roomId, "0", requestCallback);
        HttpManager.getInstance().execute(request);
    }

    public final void refreshView(boolean z) {
        if (this.adapter == null) {
            return;
        }
        // Passing true points the adapter at the current list, which a refresh may have replaced;
        // false only redraws the header, empty state and tabs.
        if (z) {
            this.adapter.applyUsers = this.applyUsers;
            this.adapter.notifyDataSetChanged();
        }
        // The title shows totalCount, the total from the last refresh, not the size of the loaded
        // list.
        titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aauuff, TextHelper.appendIntAndString(new StringBuilder(), this.totalCount, "")));
        if (this.applyUsers == null || this.applyUsers.isEmpty()) {
            if (this.applyState == 2) {
                this.emptyState.setVisibility(View.VISIBLE);
                this.emptyState.setText(R.string.aauuhh);
            } else {
                this.emptyState.setText(R.string.aauugg);
                this.emptyState.setVisibility(View.VISIBLE);
            }
        } else {
            this.emptyState.setVisibility(View.GONE);
        }
        // The loading view is hidden on every redraw, once any result has come in.
        this.loadingView.setVisibility(View.GONE);
        if (this.isLocked) {
            this.tabOneView.setVisibility(View.GONE);
            this.tabTwoView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setBackgroundResource(R.drawable.yymm);
            return;
        }
        if (this.applyState == 0) {
            this.tabOneView.setVisibility(View.VISIBLE);
            this.tabTwoView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            return;
        } else if (this.applyState == 1) {
            this.tabOneView.setVisibility(View.GONE);
            this.tabTwoView.setVisibility(View.VISIBLE);
            this.tipView.setVisibility(View.GONE);
            return;
        } else if (this.applyState == 2) {
            this.tabOneView.setVisibility(View.GONE);
            this.tabTwoView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setBackgroundResource(R.drawable.yymm);
            return;
        } else {
            this.tabOneView.setVisibility(View.GONE);
            this.tabTwoView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            return;
        }
    }

    public void showDialog() {
        // A second call while the dialog shows does nothing, and a finishing or destroyed activity
        // skips the build, so no window is attached to a dead activity.
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        this.dialogView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.aahhuu, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, StringDecoder.decode("", ""));
        builder.customView = this.dialogView;
        builder.paddingLeft = 0;
        builder.paddingTop = 0;
        builder.paddingRight = 0;
        builder.paddingBottom = 0;
        // 80 is Gravity.BOTTOM, so the sheet sits at the bottom edge, with no padding and the size
        // set in the create callback.
        builder.gravity = 80;
        builder.createCallback = new ApplyDialogCreateListener(this);
        this.dialog = builder.build();
        this.dialog.onShowListener = new ApplyDialogShowListener(this);
        this.dialog.onDismissListener = new ApplyDialogDismissListener(this);
        // The show and dismiss listeners are set on the built dialog before it is shown, so both
        // fire for this dialog.
        this.dialog.safeShow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hhyy) {
            // With applyState 2 the tap only shows a toast, and it returns before the guard, so
            // the toast can repeat at once.
            if (this.applyState == 2) {
                ToastCompat.showResToast(AppRuntime.application, R.string.aauupp, Toast.LENGTH_SHORT);
                return;
            }
            if (this.clickGuard.get()) {
                return;
            }
            this.clickGuard.compareAndSet(false, true);
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    GroupApplyDialog.this.clickGuard.compareAndSet(true, false);
                }
            }, 1000L);
            if (this.vcallBridge != null) {
                VcallHolder vcallHolder = (VcallHolder) this.vcallBridge;
                vcallHolder.vcall.requestAudioPermission();
                NineBeamVcallPresenter vcall = vcallHolder.vcall;
                // Event 22 is reported for this tab and 23 for the other; the next argument is 4
                // for a voice call and 3 otherwise.
                NineBeamVcallPresenter.reportVcallEvent(vcall.roomId, false, 22, vcall.nineType != BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 3 : 4, vcall.isCalling());
                return;
            }
            return;
        }
        if (view.getId() == R.id.hhrr) {
            if (this.clickGuard.get()) {
                return;
            }
            this.clickGuard.compareAndSet(false, true);
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    GroupApplyDialog.this.clickGuard.compareAndSet(true, false);
                }
            }, 1000L);
            if (this.vcallBridge != null) {
                VcallHolder vcallHolder = (VcallHolder) this.vcallBridge;
                NineBeamVcallPresenter vcall = vcallHolder.vcall;
                String message = StringDecoder.decode("", "");
                AppUtils.log(BaseVcallControl.TAG, message);
                // The pending permission flag is cleared and the anchor fragment is told that no
                // mic application is under way, before the event is reported.
                vcall.permissionPending = false;
                NineBeamVcallPresenter.NineBeamHost host = vcall.host;
                if (host != null) {
                    ((AnchorRoomFragment) host).setMicApplying(false);
                }
                NineBeamVcallPresenter reportVcall = vcallHolder.vcall;
                NineBeamVcallPresenter.reportVcallEvent(reportVcall.roomId, false, 23, reportVcall.nineType != BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 3 : 4, reportVcall.isCalling());
                return;
            }
            return;
        }
        if (view.getId() == R.id.hhuu) {
            dismissDialog();
        }
    }

}
