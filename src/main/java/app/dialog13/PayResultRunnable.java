/*
 * Turns a load result into a call on the owning dialog's listener, on the UI handler: a success
 * reports the recharge's gold and the user's balance, and a failure reports an error code and
 * message.
 */
package app.dialog13;

import util.strings.StringDecoder;
import app.net3.UserManager;
import item.LoadedItem;

import com.valnelor.money.RechargeBaseDialogFragment;

public class PayResultRunnable implements Runnable {
    public final PayBaseFragment fragment;
    public final boolean success;
    public final LoadedItem result;

    public PayResultRunnable(PayBaseFragment fragment, boolean success, LoadedItem result) {
        this.fragment = fragment;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {

        if(success){
            // Without a callback or recharge info a success is not reported.
            if(fragment.callback!=null&&fragment.presenter!=null&&fragment.presenter.rechargeInfo!=null){
                int getGold= Integer.parseInt(fragment.presenter.rechargeInfo.gold);
                int userGold = (int) UserManager.instance.getUser().goldCoin;
                RechargeBaseDialogFragment.ResultListener listener = ((PageCallbacks) fragment.callback).owner.dialog.dialogListener;
                if(listener != null) {
                    listener.notifySuccess(getGold, userGold);
                }
            }
        }else{
            if(fragment.callback != null) {
                // A missing result is reported as code -10000, sent as the string "-10000".
                int code = this.result != null?this.result.code:-10000;
                // message and info are joined directly, so a null part appears as "null".
                String message = this.result != null ? this.result.message + this.result.info : StringDecoder.decode("", "");

                RechargeBaseDialogFragment.ResultListener listener = ((PageCallbacks) fragment.callback).owner.dialog.dialogListener;
                if(listener != null) {
                    listener.notifyFailure("" + code, message);
                }
            }

        }
    }

}
