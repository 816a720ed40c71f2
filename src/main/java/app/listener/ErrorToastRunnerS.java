/*
 * Shows the outcome of a verification code request on EmailVerifyActivity. Each result is posted
 * to the activity's mainHandler, which first dismisses loading and then picks a toast by code.
 * Code 1 confirms, four top-level error codes each map to their own message, and code 2 reads a
 * nested error code out of a GraphRawObject payload. Any other code only dismisses loading.
 */
package app.listener;

import com.highlive.live.R;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login7.EmailVerifyActivity;
import app.login8.ToastUtil;
import app.vcall.ninebeam.VcallUtils;

/**
 * ErrorToastRunnerS: Verification code result and error handling
 */
public class ErrorToastRunnerS implements Callback {
    
    public final EmailVerifyActivity holderY;
    
    public ErrorToastRunnerS(EmailVerifyActivity holderY) {
        this.holderY = holderY;
    }
    
    @Override
    public void onResult(int code, Object data) {
        holderY.mainHandler.post(new Runnable() {
            @Override public void run() {
                // This runs before the switch, so loading is hidden for every code, including
                // those that show no toast.
                holderY.dismissLoading();
                switch (code) {
                    case 1:
                        holderY.showToastRes(R.string.verify_code_ok);
                        break;
                    // 12009, 12025, 12013 and 12012 arrive as the callback code itself and each
                    // maps to a fixed string resource.
                    case 12009:
                        ToastUtil.getInstance().showToastById(R.string.verify_code_error_12009, 
                                new ToastUtil.Offset(code));
                        break;
                    case 12025:
                        ToastUtil.getInstance().showToastById(R.string.verify_code_error_12025, 
                                new ToastUtil.Offset(code));
                        break;
                    case 12013:
                        ToastUtil.getInstance().showToastById(R.string.verify_code_error_12013, 
                                new ToastUtil.Offset(code));
                        break;
                    case 12012:
                        ToastUtil.getInstance().showToastById(R.string.verify_code_error_12012, 
                                new ToastUtil.Offset(code));
                        break;
                    case 2:
                        // For code 2 the real error sits in the payload's map, and its value may
                        // be a String or an Integer.
                        if (data != null && data instanceof GraphRawObject) {
                            // -1 remains when the entry is missing or of another type, which leads
                            // to the default verify_code_failed message.
                            int errorCode = -1;
                            Object obj = ((GraphRawObject) data).asMap().get(KeyCombiner.combine("", ""));
                            if (obj instanceof String) {
                                // A String entry that is not a number makes parseInt throw
                                // NumberFormatException inside the posted runnable.
                                errorCode = Integer.parseInt((String) obj);
                            } else if (obj instanceof Integer) {
                                errorCode = (Integer) obj;
                            }

                            switch (errorCode) {
                                case 50800:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_error_50800);
                                    break;
                                case 50801:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_error_50801);
                                    break;
                                case 50802:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_error_50802);
                                    break;
                                case 11028:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_error_11028);
                                    break;
                                // 12025 can also arrive nested under code 2; it uses the same
                                // message as the top-level case.
                                case 12025:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_error_12025);
                                    break;
                                // Any other nested code, for example 50803 or -1, shows
                                // verify_code_failed together with that code.
                                default:
                                    VcallUtils.addItemAt(errorCode, ToastUtil.getInstance(), R.string.verify_code_failed);
                                    break;
                            }
                        } else {
                            // Without a GraphRawObject payload the generic failure is shown with
                            // Offset(2).
                            ToastUtil.getInstance().showToastById(R.string.verify_code_failed, 
                                    new ToastUtil.Offset(code));
                        }
                        break;
                    // Unknown codes show nothing further.
                    default:
                        break;
                }
            }
        });
    }
}
