/*
 * Turns a finished login request into feedback on the owner's activity, always dismissing loading
 * first. A GraphRawObject result is switched on its getRet() code. Codes 12018, 4051 and 12000
 * become messages 102, 103 and 104 on the activity's mainHandler; each is stored in
 * owner.pendingMessage and then sent with owner.sendMessage. Every other code shows a
 * code-specific or generic string through VcallUtils.addItemAt, followed by a status popup. Any
 * other result, null included, is reported and shown with a generic string, and both branches
 * report the outcome as text to LoginRegisterNewReportUtils.
 */
package app.login7;

import android.os.Message;

import com.highlive.live.R;
import com.hl.report.LoginRegisterNewReportUtils;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.vcall.ninebeam.VcallUtils;

import app.login8.ToastUtil;

import app.analytics.AnalyticsReporter;

public class ResultRunnable implements Runnable {
    public final LoginCallback owner;
    /**
     * Can be a GraphRawObject, an Integer or anything else, including null; its type picks the
     * branch in run.
     */
    public final Object result;
    /**
     * Used as the fallback code for reporting and for the toast offset when result is not an
     * Integer.
     */
    public final int requestCode;

    public ResultRunnable(LoginCallback owner, Object result, int requestCode) {
        this.owner = owner;
        this.result = result;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        owner.activity.dismissLoading();

        if (result != null && result instanceof GraphRawObject) {
            int resultCode = ((GraphRawObject) result).getRet();
            switch (resultCode) {
                case 12018: {
                    // pendingMessage is set before owner.sendMessage is called. messageCallback
                    // handles 102 by showing a string and the status popup.
                    owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 102);
                    owner.sendMessage();
                    break;
                }
                case 40051: {
                    // A code with its own message passes the code and a string resource to
                    // VcallUtils.addItemAt, then shows status popup (300, 1).
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eehhyy);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12008: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eeiiww);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12025: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eeiibb);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12019: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eeiiff);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12024: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eeiigg);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                // Through message 103, this code leads to the email verification screen.
                case 4051: {
                    owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 103);
                    owner.sendMessage();
                    break;
                }
                case 12002: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.iissvv);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12048: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.hhddaa);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12102: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.iissvv);
                    owner.activity.showStatusPopup(300, 1);
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.iissvv);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12062: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eeiiee);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12020: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eehhxx);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                case 12000: {
                    owner.pendingMessage = Message.obtain(owner.activity.mainHandler, 104);
                    // Only this path checks for a null Message and sets arg1, which
                    // messageCallback turns into the toast offset, for example 12000.
                    if (owner.pendingMessage != null) {
                        owner.pendingMessage.arg1 = resultCode;
                        owner.sendMessage();
                    }
                    break;
                }
                case 12004: {
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.ffvvqq);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
                default: {
                    // Any ret code not listed above falls here and gets the generic string.
                    VcallUtils.addItemAt(resultCode, ToastUtil.getInstance(), R.string.eehhvv);
                    owner.activity.showStatusPopup(300, 1);
                    break;
                }
            }
            // Reached after every switch case, so each GraphRawObject result reports its ret code
            // as text: ret 12008 is reported as "12008".
            AnalyticsReporter.mapCode(108);
            long startTime = System.currentTimeMillis();
            LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(resultCode));
        } else {
            AnalyticsReporter.mapCode(108);
            long startTime = System.currentTimeMillis();
            // An Integer result is reported by its value, and anything else, null included, by
            // requestCode: null with requestCode 5 reports "5".
            if (result instanceof Integer) {
                LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(result));
            } else {
                LoginRegisterNewReportUtils.b(LoginRegisterNewReportUtils.Position.LOGIN_EMAIL, LoginRegisterNewReportUtils.ButtonName.LOGIN, String.valueOf(requestCode));
            }
            // Integer 444 stops after the report, with loading already dismissed but no toast or
            // popup shown.
            if (result instanceof Integer && (Integer) result == 444) {
                return;
            }

            // The toast offset uses the same choice as the report: the Integer value, else
            // requestCode.
            ToastUtil.getInstance().showToastById(R.string.eehhvv, new ToastUtil.Offset((int) (result instanceof Integer ? (Integer) result : requestCode)));
            owner.activity.showStatusPopup(300, 1);
        }
    }
}
