/*
 * Buys an ItemDetail. It computes the cost and stops with a prompt when the balance is too low.
 * Otherwise it enqueues an OrderRequest. The result is reported on the main looper via handler,
 * through PlayerActionCallback and toasts. cost stays on the instance after each call.
 */
package api.request2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.AppRuntime;
import app.common.callback.PlayerActionCallback;
import app.common.util.StringHelper;
import app.follow.entity.ItemDetail;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.UserManager;
import app.util2.ActivityLifecycleTracker2;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;

public class PurchaseHelper {
    public static final String TAG= StringHelper.convert("", "");
    public Handler handler = new Handler(Looper.getMainLooper());
    public double cost=0;
    public void purchase(
            Context context, ItemDetail item, String payType, PlayerActionCallback callback){
        // Returns silently, without touching callback, when CommonsSDK reports a restriction or
        // the item is null.
        if(CommonsSDK.isRestricted()) return;
        if(item==null) return;
        int base = item.depth;
        // Cost is level × depth × status. For example, level 2, depth 10 and status 3 give 60, so
        // a balance of 59 stops the purchase here.
        cost=item.getLevel()*base*item.status;
        if(UserManager.instance.getUserInfo().balance<cost){
            // The dialog needs an AppCompatActivity context; the toast below appears either way.
            if(context instanceof AppCompatActivity){
                FragmentManager fragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                ((ActivityLifecycleTracker2) AppRuntime.tracker).showDialogWithTag((Activity)context,fragmentManager,new RechargeDismissListener(this),TAG);
            }
            TextHelper.showToast(R.string.ccggll, context,0);
            return;
        }
        callback.onStart();
        // The order takes title as order number, subtitle as subject, level as price and status as
        // quantity. The enabled flag picks a decoded string for the payType slot, and this
        // method's payType fills the extra slot.
        OrderRequest request = new OrderRequest(item.title,item.subtitle,item.getLevel(),item.status, StringHelper.convert(item.enabled ? "" : "", ""),payType, new Callback() {
            @Override
            public void onResult(int code, Object result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs return code 1 and an OrderResult body; its status is
                        // stored through UserManager.setCount.
                        if(code == 1&&result instanceof OrderRequest.OrderResult){
                            if(callback!=null) callback.onFinish();
                            int orderNum = ((OrderRequest.OrderResult) result).status;
                            UserManager.instance.setCount(orderNum);
                            TextHelper.showToast(R.string.eemmrr, context, 0);
                        }else{
                            if(callback!=null) callback.onCancel();
                            // Code 5010009 reuses the low-balance toast shown before ordering;
                            // anything else gets the generic failure toast.
                            if(result!=null&&result instanceof OrderRequest.OrderResult){
                                int errorCode= ((OrderRequest.OrderResult) result).errorCode;
                                if(errorCode==5010009){
                                    TextHelper.showToast(R.string.ccggll, context,0);
                                }else{
                                    TextHelper.showToast(R.string.eemmqq, context,0);
                                }
                            }else{
                                TextHelper.showToast(R.string.eemmqq, context,0);
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().enqueue(request);
    }

}
