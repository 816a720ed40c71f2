/*
 * Handles the result of submitting the profile form. The work is posted to the page's main
 * handler, and the loading indicator is hidden first for every code. Code 1 parses the returned
 * JSON and copies nickname, id and gender into a cloned current user, which it saves. It may then
 * show a status toast, after which it opens the recommended-follow screen and reports the form
 * flags. Code 2 shows a failure toast, and other codes only hide the loading indicator.
 */
package app.login.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.login.ProfileEditActivity;
import app.recommend.RecommendFollowActivity;
import app.report4.AppUtils;
import app.main.MainApplication;
import app.util8.ToastCompat;

import com.highlive.live.R;

import base.BaseActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料提交结果回调
 */
public class LoginResponseCallback implements Callback {
    public final ProfileEditActivity page;

    public LoginResponseCallback(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Posting makes the view, toast and navigation calls run on the handler's thread, whatever
        // thread delivers the result.
        page.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                page.dismissLoading();
                switch (code) {
                    case 1:
                        try {
                            // The result must be a JSON string with two nested objects. A missing
                            // key throws JSONException, which skips the user update and the
                            // toasts, but the navigation and reporting below still run.
                            JSONObject info = new JSONObject((String) result)
                                    .getJSONObject(KeyCombiner.combine("", ""))
                                    .getJSONObject(KeyCombiner.combine("", ""));
                            String nickName = info.getString(KeyCombiner.combine("", ""));
                            String recommendId = info.getString(KeyCombiner.combine("", ""));
                            String gender = info.getString(KeyCombiner.combine("", ""));

                            // The fields are set on the clone and then handed to save, which
                            // stores the updated user.
                            RoomInfo user = UserManager.instance.getUser().clone();
                            user.nickname = nickName;
                            user.wxId = recommendId;
                            user.setGender(gender);
                            UserManager.instance.save(user);

                            // The string is parsed a second time with optJSONObject, so a missing
                            // status object just skips the toast.
                            JSONObject obj = new JSONObject((String) result).optJSONObject(KeyCombiner.combine("", ""));
                            if (obj != null) {
                                // Defaults to 0, which matches neither 1000 nor 1005, so no toast
                                // is shown.
                                int c = obj.optInt(KeyCombiner.combine("", ""), 0);
                                if (c == 1000) {
                                    ToastCompat.showResToast(MainApplication.instance, R.string.ffnnww, Toast.LENGTH_SHORT);
                                } else if (c == 1005) {
                                    ToastCompat.showResToast(MainApplication.instance, R.string.ffnnxx, Toast.LENGTH_SHORT);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This sits outside the try, so the next screen opens even when parsing
                        // failed.
                        Intent intent = BaseActivity.createIntent(page, RecommendFollowActivity.class);
                        intent.putExtra(RecommendFollowActivity.EXTRA_SOURCE, 1);
                        intent.putExtra(RecommendFollowActivity.EXTRA_MODE, 1);
                        page.startActivity(intent);

                        if (page.profileInfo != null) {
                            int flag1 = page.profileInfo.loginType.verifiable ? 1 : 3;
                            int flag2 = AppUtils.loginTypeToCode(page.profileInfo.loginType);
                            int f5 = page.avatarChosen ? 1 : 2;
                            int f6 = page.nicknameChanged ? 1 : 2;
                            int f7 = AppUtils.getFlagFromType(page.profileInfo.gender);
                            int flag8 = page.birthdayChosen ? 1 : 2;
                            // Event code 1 with a fixed 2 in slot four. The flags are 1 for yes
                            // and 2 for no.
                            AppUtils.reportEightInts(1, flag1, flag2, 2, f5, f6, f7, flag8);
                        }
                        break;
                    case 2:
                        ToastCompat.showResToast(page, R.string.hhiijj, Toast.LENGTH_SHORT);
                        break;
                }
            }
        });
    }
}
