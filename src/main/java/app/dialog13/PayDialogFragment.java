/*
 * Hosts the recharge flow inside a dialog fragment. The factory methods refuse to create one when
 * payment is disabled. onCreateContent sizes the layout, writes entry data into the host
 * activity's intent and starts a RechargeFlow, and onDestroyContent releases that flow. Pages
 * produced by the flow arrive through PayDialogCallbacks and are swapped into the bbyyaa container
 * by showFragment, while activity results are forwarded down to the current pay page. For roles 1
 * and 8, showDialog opens a recharge page on the first tracked activity instead of showing this
 * dialog.
 */
package app.dialog13;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.valnelor.money.RechargeBaseDialogFragment;

import app.bridge3.AppBridge;
import activityresult.ActivityResultListener;
import listener.DialogFinishListener;
import app.live.room2.RechargeFlow;
import app.live.room2.SessionTracker;
import app.AppRuntime;
import app.net.json.SessionHolder;
import stats.PayReporter;
import util.strings.StringDecoder;
import app.live.ui3.WebPageFragment;

public class PayDialogFragment extends RechargeBaseDialogFragment implements ActivityResultListener{
    public long createdTime;
    public int entryType;
    public String entryId;
    public short layoutMode;
    public boolean fullHeight = true;
    public View contentView;

    /**
     * Returns null when RechargeFlow.checkPayEnabled() is false, so callers must check the result;
     * createdTime stamped here later becomes the statistics start time.
     */
    public static PayDialogFragment createInstance(int entryType, String entryId) {
        if(!RechargeFlow.checkPayEnabled()){
            return null;
        }
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.createdTime = System.currentTimeMillis();
        fragment.entryType = entryType;
        fragment.entryId = entryId;
        return fragment;
    }

    /**
     * Also sets fullHeight, which later selects the window height, the bbyyaa container height and
     * the builder's wrapContent.
     */
    public static PayDialogFragment createInstanceWithFlags(int entryType, String entryId, boolean shareToRoom, boolean fullHeight) {
        if(!RechargeFlow.checkPayEnabled()){
            return null;
        }
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.createdTime = System.currentTimeMillis();
        fragment.entryType = entryType;
        fragment.entryId = entryId;
        fragment.fullHeight = fullHeight;
        return fragment;
    }

    public static PayDialogFragment newInstance(int entryType, String entryId, boolean shareToRoom, boolean fullHeight) {
        return createInstanceWithFlags(entryType, entryId, shareToRoom, fullHeight);
    }

    @Override
    public void showDialog(final FragmentManager fragmentManager , final String name) {
        // With role 1 or 8 and at least one tracked activity, the recharge page opens on the first
        // activity and the dialog is never shown; otherwise, including with an empty activity
        // list, the base showDialog runs.
        if (AppBridge.getRole() == 1 || AppBridge.getRole() == 8) {
            if (AppRuntime.activities != null && AppRuntime.activities.size() > 0) {
                Activity a = AppRuntime.activities.get(0);
                SessionHolder.getInstance().session.startRechargePage(a,-1, 2, entryType, entryId);
                return;
            }
        }
        super.showDialog(fragmentManager, name);
    }

    @Override
    public void onRechargeRefresh() {
        RechargeFlow flow = this.presenter;
        // A refresh reaches the pay page only while a flow and its payPage both exist.
        if (flow != null && flow.payPage != null) {
            RechargeFlow flow2 = this.presenter;
            if (flow2.payPage != null) {
                flow2.payPage.refreshRecharge();
            }
        }
    }

    @Override
    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void setLayoutMode(short n) {
        this.layoutMode = n;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result is handed to processMgr only when presenter, payPage, the page's presenter
        // and processMgr are all present; either way the method returns false.
        if (!(this.presenter == null || this.presenter.payPage == null || this.presenter.payPage.presenter == null || this.presenter.payPage.presenter.payManager.processMgr == null)) {
            this.presenter.payPage.presenter.payManager.processMgr.onActivityResult2(requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public BaseDialog buildDialog(Context context) {
        int width = 2;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.dialogName = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.aaeecc);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, width);
        // wrapContent is the inverse of fullHeight, so a dialog created with fullHeight false
        // wraps its content.
        params.wrapContent = !fullHeight;
        return params.build();
    }

    @Override
    public boolean onKeyPressed(int keyCode) {
        if (this.presenter != null && this.presenter.payPage != null) {
            Object unused = this.presenter.payPage.presenter;
        }
        return false;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes with any bit set above the low 16 are not passed on, so only codes from 0 to 65535
		// reach the pay page: 0x10001 >> 16 is 1 and is skipped, 42 >> 16 is 0 and is forwarded,
		// and a negative code such as -1 stays -1 after the shift and is skipped.
		if (requestCode >> 16 != 0) {
		} else if (this.presenter != null && this.presenter.payPage != null) {
			this.presenter.payPage.onActivityResult(requestCode, resultCode, data);
		}
	}

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // In full-height mode the window's content view is stretched to MATCH_PARENT before the
        // inner container is adjusted below.
        if(fullHeight) {
            ((DialogHolder) getWindowHolder()).getContentView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.contentView = findView(R.id.eedddd);
        // Extras are written only when the host is an Activity with a non-null intent; they are
        // the fixed value 2, the current time, entryType and entryId.
        if(this.hostContext instanceof Activity && ((Activity)this.hostContext).getIntent() != null){
            Intent intent = ((Activity)this.hostContext).getIntent();
            intent.putExtra(StringDecoder.decode("", ""), 2);
            intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
            intent.putExtra(StringDecoder.decode("", ""), entryType);
            intent.putExtra(StringDecoder.decode("", ""), entryId);
        }
        // 高度纠正
        ViewGroup child = (ViewGroup) findView(R.id.bbyyaa);
        // bbyyaa is also the container that showFragment replaces into, so every page shown later
        // inherits this height.
        if (child != null && child.getLayoutParams() != null) {
            child.getLayoutParams().height = fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The flow requires hostContext to be an Activity, and this cast throws for any other
        // context type.
        this.presenter = new RechargeFlow((Activity) this.hostContext, this.presenterCallbacks, true, null);
        this.presenter.payType = 2;
        this.presenter.layoutMode = layoutMode;
        this.presenter.source = this.source;
        this.presenter.subSource = this.subSource;

        // The statistics record is filled with the entry data and creation time first and then
        // read back, so the new SessionTracker order carries the same code, name and start time.
        SessionTracker.LaunchRecord record = this.presenter.statistics;
        record.code = entryType;
        record.name = entryId;
        record.startTime = createdTime;
        SessionTracker.LaunchRecord current = this.presenter.statistics;
        this.presenter.order = new SessionTracker(current.code, current.name, current.startTime, true, false);

        RechargeFlow flow_global = this.presenter;
        flow_global.extra = extra;
        // launch runs only after payType, layoutMode, the sources, the order and extra are all set
        // on the flow.
        flow_global.launch();
        PayReporter.reportShow();
    }

    @Override
    public void onDestroyContent() {
        // Clearing the reference after release makes the later null checks in onRechargeRefresh,
        // handleActivityResult, onKeyPressed and onActivityResult skip their work.
        if(this.presenter!=null) {
			this.presenter.release();
			this.presenter = null;
		}
    }

    public DialogListener dialogListener;
	public RechargeFlow presenter = null;

    /**
     * Created at field initialization, so it exists before onCreateContent hands it to
     * RechargeFlow.
     */
    public RechargeFlow.FlowCallback presenterCallbacks = new PayDialogCallbacks(this);
    
    /**
     * Does nothing once the dialog is destroyed. Web pages first get a DialogFinishListener tied
     * to this dialog. Each replace goes onto the back stack so back navigation returns to the
     * previous page, and commitAllowingStateLoss lets the commit proceed after state is saved, at
     * the cost that the change may be lost on restore.
     */
    public static void showFragment(PayDialogFragment dialog, Fragment fragment) {
        if (!dialog.destroyed) {
            FragmentTransaction transaction;
            if (fragment instanceof WebPageFragment) {
                ((WebPageFragment) fragment).finishListener = new DialogFinishListener(dialog);
            }
            transaction = dialog.getContentFragmentManager().beginTransaction();
            transaction.replace(R.id.bbyyaa, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

}
