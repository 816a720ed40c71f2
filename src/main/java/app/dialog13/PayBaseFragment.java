/*
 * Base for recharge pages shown in GoldCardActivity or inside a pay dialog. The argument
 * constructor builds a RechargePage presenter around the pay controller and handler, with this
 * fragment as both of its listeners. onViewCreated connects the controller's pay listener, starts
 * payment and, unless PayFlags.skipAutoQuery is set, loads the product list. onResume schedules an
 * order query. Results come back through the ResultCallback methods: onItemLoaded posts a
 * PayResultRunnable to the UI handler, and onError toggles the status view. The fragment is
 * registered with EventDispatcher from onCreate until onDestroy, which also tears down the
 * presenter's dialogs, handler and controller.
 */
package app.dialog13;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseActivity;
import callbacks.CacheEntry;
import events.EventDispatcher;
import live.pay.VisibilityEvent;
import app.net3.UserManager;
import pay2.BasePayController;
import item.LoadedItem;
import ecc.GfPolynomial;
import app.live.room2.PayStatusHolder;
import app.live.room2.QueryOrderTask;
import app.live.room2.RechargeFlow;
import app.live.room2.RechargePage;
import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;
import app.callback9.ResultCallback;
import app.util2.ActivityCallbacks;
import util.PayFlags;

import com.hl.pay.listener.PayStatusListner;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;
import com.valnelor.money.RechargeBaseDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PayBaseFragment extends BaseFra implements ResultCallback,CacheEntry,ActivityCallbacks {
    /**
     * The constructor passes this to RechargePage while it still holds its default of 0, so later
     * assignments do not reach the page; mode and config behave the same way.
     */
    public short sourceType;
    public SessionTracker config;
    public int mode;
    public String title;
    public AtomicBoolean started = new AtomicBoolean(false);
    public RechargePage presenter;
    /**
     * Cast to RechargeFlow by the back button to check and clear isStarted; dropped in onDestroy.
     */
    public GoldCardActivity.FlowHost host;
    /**
     * Cast to PageCallbacks wherever a result is reported, to reach the owning dialog's listener.
     */
    public PayCallback callback;
    public View rootView = null;
    /**
     * Stay null unless a subclass assigns them; onError checks both.
     */
    public View statusView = null;
    public TextView statusText = null;
    /**
     * Checks run in order: first pop a pushed pay page, then close whatever hosts this fragment.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(host!=null&&((RechargeFlow)host).isStarted){
                getFragmentManager().popBackStack();
                ((RechargeFlow)host).isStarted=false;
                return;
            }
            if(PayBaseFragment.this.isActivityAlive()) {
                // Inside a PayDialogFragment the dialog is dismissed; in GoldCardActivity, finish
                // sets its RESULT_OK result; any other BaseActivity just finishes.
                if(PayBaseFragment.this.getParentFragment() != null && PayBaseFragment.this.getParentFragment() instanceof LMDialogFragment && ((LMDialogFragment)PayBaseFragment.this.getParentFragment()).proxy instanceof PayDialogFragment) {
                    ((PayDialogFragment)((LMDialogFragment)PayBaseFragment.this.getParentFragment()).proxy).dismiss();
                } else if(PayBaseFragment.this.getActivity() instanceof GoldCardActivity) {
                    ((GoldCardActivity)PayBaseFragment.this.getActivity()).finish();
                } else if(PayBaseFragment.this.getActivity() instanceof BaseActivity) {
                    PayBaseFragment.this.getActivity().finish();
                }

            }
        }
    };

    /**
     * This fragment is passed as both listener arguments, so the page's callbacks land in the
     * overrides below.
     */
    public PayBaseFragment(Activity activity, boolean isDialog, BasePayController payController, SessionTracker.LaunchRecord launchRecord, Handler handler){
        presenter = new RechargePage(activity, payController, handler, isDialog, mode, sourceType, launchRecord, config, this, this);
    }

    @Override
    public boolean onActivityResult3(int requestCode, int resultCode, @Nullable Intent data) {
        if(presenter!=null){
            GfPolynomial processMgr = presenter.payManager.processMgr;
            if(processMgr!=null){
                processMgr.onActivityResult2(requestCode,resultCode,data);
            }
        }
        return false;
    }

    @Override
    public void onError(boolean visible, String message) {
        if(statusView != null) {
            statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if(statusText != null) {
            statusText.setText(message);
        }

    }

    @Override
    public void onItemLoaded(final boolean success, final LoadedItem result, int code, String message, StatusRecord record) {
        if(uiHandler != null) {
            Handler handler = uiHandler;
            handler.post(new PayResultRunnable(this, success, result));
        }

    }

    @Override
    public void notifyRecharge(){
        if(callback==null||presenter==null||presenter.rechargeInfo==null){
            return;
        }
        // Integer.parseInt throws NumberFormatException if gold is not a plain integer.
        int getGold= Integer.parseInt(presenter.rechargeInfo.gold);
        // The current balance is narrowed to int before it is reported.
        int userGold = (int) UserManager.instance.getUser().goldCoin;
        RechargeBaseDialogFragment.ResultListener listener = ((PageCallbacks) callback).owner.dialog.dialogListener;
        if(listener != null) {
            listener.notifyResult(false, getGold, userGold);
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode) {
        if(presenter!=null){
            BasePayController payManager = presenter.payManager;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(presenter==null){
            return;
        }
        if(presenter.innerListener!=null){
            presenter.innerListener.onError(false,"");
        }
        boolean doSuper = false;
        if(presenter.payManager!=null){
            if(presenter.payManager.processMgr!=null){
                presenter.payManager.processMgr.onActivityResult2(requestCode,resultCode,data);
            }
            doSuper=true;
        }
        if(doSuper){
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister at the end of onDestroy.
        EventDispatcher.getInstance().register(this);
    }

    public interface PayCallback {
    }

    // Reloads what the page shows after a recharge (the dialog's onRechargeRefresh).
    public void refreshRecharge() {
    }

    // Shows the new balances; the base page shows none, the pages that do override it.
    @Override
    public void refreshBalances() {
    }

    /**
     * Clears the handler's pending work, which includes the QueryOrderTask from onResume, so
     * nothing runs against the released controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            if(presenter.vipUpgradeHelper!=null){
                presenter.vipUpgradeHelper.dispose();
            }
            // Removes the presenter from the dispatcher as well as this fragment.
            EventDispatcher.getInstance().unregister(presenter);
            if(presenter.payManager!=null){
                presenter.payManager.release();
            }
            if(presenter.outerListener!=null){
                presenter.outerListener = null;
            }
            if(presenter.view!=null){
                presenter.view = null;
            }
            if(presenter.handler!=null){
                presenter.handler.removeCallbacksAndMessages(null);
            }
            if(presenter.vipDialog!=null){
                presenter.vipDialog.dismiss();
            }
            if(presenter.payDialog!=null){
                presenter.payDialog.dismiss();
            }
        }
        if(host!=null){
            host =null;
        }
        if(callback!=null){
            callback =null;
        }
        EventDispatcher.getInstance().unregister(this);
    }

    /**
     * VisibilityEvent is received here and ignored.
     */
    public void onEventMainThread(VisibilityEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter!=null){
            // Each resume, including the return from an external payment screen, schedules a
            // QueryOrderTask 1500 ms later to check the order.
            presenter.handler.postDelayed(new QueryOrderTask(presenter), 1500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RechargePage page = presenter;
        BasePayController payManager = page.payManager;
        // The chained assignment makes innerListener the controller's pay listener and reuses it
        // for the status listener.
        ResultCallback listener = payManager.payListener = page.innerListener;
        payManager.startPay(page.activity, new PayStatusListner(payManager, listener, new PayStatusHolder(page)));
        if(!PayFlags.skipAutoQuery){
            int payType = page.payType;
            // pay types 1 and 2 load with 3, all others with 4
            int loadType = 3;
            // payType 0, the activity's default without an intent, also falls through to 4.
            if(payType != 2 && payType != 1){
                loadType = 4;
            }
            SessionTracker tracker = page.listener;
            if(tracker != null){
                // The tracker is moved to stage 1 just before the load is requested.
                tracker.setStage(1);
            }
            page.payManager.load(loadType, null);
        }
    }

    /**
     * Leaves presenter and all pay state unset; the framework uses this form when it recreates the
     * fragment itself.
     */
    public PayBaseFragment(){

    }
}
