/*
 * Runs on the main thread after a profile save request returns, and does nothing if the owning
 * activity is finishing or destroyed. It reads a status code and a string from the JSON reply,
 * writes a log line, clears isSaving in mode 0, and then updates the form according to the code.
 * Code -1 (no reply, or unparsable JSON) and codes 400 and 602 show error toasts. Code 603 either
 * accepts a server-suggested nickname (mode 1) or marks the nickname as invalid and reports it.
 * Code 200 either submits the profile onward (mode 2) or shows the form as valid. Any other code
 * only logs and clears isSaving.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import app.net3.UploadRequests;

import app.logging.FileLogger;

import app.login.handlers.LoginResponseCallback;

import app.vcall.ninebeam.VcallUtils;

import app.main.MainApplication;

import app.util8.ToastCompat;

import app.report4.AppUtils;

import app.lang.KeyCombiner;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultRunnable implements Runnable {
    public final SaveCallback callback;

    public final Object response;

    public final int resultCode;

    public ResultRunnable(SaveCallback callback, Object obj, int i) {
        this.callback = callback;
        this.response = obj;
        this.resultCode = i;
    }

    public void run() {
        if (!this.callback.owner.isFinishing() && !this.callback.owner.isDestroyed()) {
            String str = "";
            // Stays -1 when the reply is null or its JSON cannot be parsed. If the code field is
            // missing, optInt returns 0, which matches none of the branches below.
            int code = -1;
            if (this.response != null) {
                try {
                    JSONObject jSONObject = new JSONObject((String) this.response);
                    code = jSONObject.optInt(KeyCombiner.combine("", ""));
                    JSONObject optJSONObject = jSONObject.optJSONObject(KeyCombiner.combine("", ""));
                    if (optJSONObject != null) {
                        str = optJSONObject.optString(KeyCombiner.combine("", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastCompat.showResToast(MainApplication.instance, R.string.eessnn, 0);
                }
            }

            String key1 = KeyCombiner.combine("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(KeyCombiner.combine("", ""));
            VcallUtils.appendIntPair(sb, this.resultCode, "", "");
            sb.append(this.response);
            String logMessage = KeyCombiner.combine("", "");
            sb.append(logMessage);
            sb.append(str);
            FileLogger.logMessage(key1, sb.toString());

            // Cleared before the branches run, so in mode 0 the user can save again after any
            // reply.
            if (this.callback.mode == 0) {
                this.callback.owner.isSaving = false;
            }

            if (code == -1) {
                this.callback.owner.dismissLoading();
                ToastCompat.showResToast(this.callback.owner, R.string.eessnn, 0);
            } else if (code != 200) {
                if (code != 400) {
                    if (code != 602) {
                        // 603 means the nickname was rejected: mode 1 takes the returned string as
                        // the new nickname if it is not empty, and other modes show the error view
                        // and tip.
                        if (code == 603) {
                            this.callback.owner.dismissLoading();
                            if (this.callback.mode == 1) {
                                if (!TextUtils.isEmpty(str)) {
                                    this.callback.owner.nicknameEdit.setText(str);
                                }
                                this.callback.owner.nicknameEdit.setTextColor(ProfileEditActivity.validColor);
                                this.callback.owner.errorView.setVisibility(8);
                                this.callback.owner.headerView.setBackgroundColor(ProfileEditActivity.validBarColor);
                            } else {
                                this.callback.owner.errorView.setVisibility(View.VISIBLE);
                                this.callback.owner.headerView.setBackgroundColor(ProfileEditActivity.invalidBarColor);
                                this.callback.owner.nicknameEdit.setTextColor(ProfileEditActivity.invalidColor);
                                this.callback.owner.showTip(ResourceHelper.getInstance().getString(R.string.ffiibb));
                                if (this.callback.owner.profileInfo != null) {
                                    ILoginRunner$LOGIN_TYPE login_type = this.callback.owner.profileInfo.loginType;
                                    // The last four values are 1 for true and 2 for false for
                                    // avatarChosen, nicknameChanged and birthdayChosen, with the
                                    // gender flag between them.
                                    AppUtils.reportEightInts(4, login_type.verifiable ? 1 : 3, AppUtils.loginTypeToCode(login_type), 2, this.callback.owner.avatarChosen ? 1 : 2, this.callback.owner.nicknameChanged ? 1 : 2, AppUtils.getFlagFromType(this.callback.owner.profileInfo.gender), this.callback.owner.birthdayChosen ? 1 : 2);
                                }
                            }
                        }
                    } else {
                        this.callback.owner.dismissLoading();
                        ToastCompat.showResToast(this.callback.owner, R.string.ffiidd, 0);
                    }
                } else {
                    this.callback.owner.dismissLoading();
                    ToastCompat.showResToast(this.callback.owner, R.string.ffhhyy, 0);
                }
            } else if (this.callback.mode == 2) {
                UploadRequests.submitRequest(this.callback.owner.profileInfo, null, new LoginResponseCallback(this.callback.owner));
            } else {
                this.callback.owner.errorView.setVisibility(8);
                this.callback.owner.headerView.setBackgroundColor(ProfileEditActivity.validBarColor);
                this.callback.owner.dismissLoading();
            }
        }
    }
}
