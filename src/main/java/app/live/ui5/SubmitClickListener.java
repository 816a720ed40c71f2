/*
 * Submits the verify page's application. After the repeat-click check it takes page.presenter, or
 * one built from JSON, writes every form value into it with mode 2 and reads the checked ones back
 * with mode 1. It then validates them in a fixed order, and the first failure shows its toast and
 * stops. After that it checks the network, shows loading, sets the apply type from the page mode
 * and sends a ProfileUploadRequest whose StatusCallback reports back to the page.
 */
package app.live.ui5;

import android.text.TextUtils;
import android.view.View;

import app.form.AnchorApplyFields;
import app.form.ContactInputView;
import app.form.NameInputView;
import app.form.ProfileUploadRequest;
import app.form.StatusCallback;
import app.form.VerifyActivity;

import app.lang.KeyCombiner;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;

import json.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitClickListener implements View.OnClickListener {
    public final VerifyActivity page;
    public final NameInputView nameSource;
    public final ContactInputView contactSource;
    public final LMEditText remarkInput;

    public SubmitClickListener(VerifyActivity page, NameInputView nameSource, ContactInputView contactSource, LMEditText remarkInput) {
        this.page = page;
        this.nameSource = nameSource;
        this.contactSource = contactSource;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onClick(View v) {
        // 防重复点击
        if (CommonsSDK.w(page.timestamp)) {
            return;
        }
        // The timestamp is refreshed only when the check above lets the click through.
        page.timestamp = System.currentTimeMillis();

        AnchorApplyFields apply;
        try {
            if (page.presenter != null) {
                // The presenter object itself is filled, so the written values stay on the page
                // between clicks.
                apply = page.presenter;
            } else {
                apply = JsonMapper.fromJson(AnchorApplyFields.class, new JSONObject(""));
            }
        } catch (JSONException e) {
            // A JSONException while building the fields prints its trace and cancels the submit.
            e.printStackTrace();
            return;
        }

        // 2 写入字段，1 读取字段
        apply.access_tuid(String.valueOf(UserManager.instance.getUserId()), 2);
        apply.access_full_name(nameSource.getName(), 2);
        apply.access_email(contactSource.getEmail(), 2);
        apply.access_phone(contactSource.getPhone(), 2);
        apply.access_address(contactSource.getAddress(), 2);
        apply.access_remark(remarkInput.getText().toString().trim(), 2);
        apply.access_t_video_url(page.videoUrl, 2);
        apply.access_social_pic(page.imageUri, 2);

        int mode = page.mode;

        apply.access_tuid("", 1);
        // Values are read back through the accessors, so validation sees what the request will
        // carry.
        String full_name = apply.access_full_name("", 1);
        String email = apply.access_email("", 1);
        String phone = apply.access_phone("", 1);
        String address = apply.access_address("", 1);
        apply.access_remark("", 1);
        apply.access_t_video_url("", 1);
        String social_pic = apply.access_social_pic("", 1);

        boolean nameValid = !TextUtils.isEmpty(full_name);
        // Email must be non-empty and contain the string returned by KeyCombiner.combine.
        boolean emailValid = !TextUtils.isEmpty(email) && email.contains(KeyCombiner.combine("", ""));
        boolean phoneValid = !TextUtils.isEmpty(phone);
        boolean addressValid = !TextUtils.isEmpty(address);
        boolean bannerValid = !TextUtils.isEmpty(social_pic);

        boolean linkStatusValid = false;

        // Passes only when at least one linked account is neither the Phone nor the Email kind and
        // has the required scope; no accounts means it fails.
        if (page.accounts != null && page.accounts.size() != 0) {
            for (int i = 0; i < page.accounts.size(); i++) { // 必须是某些Scope的账号
                SnsAccountBO snsAccountBO = page.accounts.get(i);
                if (!snsAccountBO.accountId.equals(SocialConst.SnsName.Phone.name)
                        && !snsAccountBO.accountId.equals(SocialConst.SnsName.Email.name)
                        && snsAccountBO.scope.equals(KeyCombiner.combine("", ""))) {
                    linkStatusValid = true;
                    break;
                }
            }
        }

        boolean allValid;
        // Checks run in the order name, email, phone, address, linked account, picture, and only
        // the first failure shows a toast.
        if (!nameValid) {
            page.showToastRes(R.string.bbllww);
            allValid = false;
        } else if (!emailValid) {
            page.showToastRes(R.string.bbllvv);
            allValid = false;
        } else if (!phoneValid) {
            page.showToastRes(R.string.bbllyy);
            allValid = false;
        } else if (!addressValid) {
            page.showToastRes(R.string.bbllxx);
            allValid = false;
        } else if (!linkStatusValid) {
            page.showToastRes(R.string.bbllzz);
            allValid = false;
        } else if (mode == 1 || mode != 2 || bannerValid) {
            allValid = true;
        } else {
            page.showToastRes(R.string.bblluu);
            allValid = false;
        }

        if (!allValid) {
            return;
        }
        int tempMode = page.mode;
        //网络是否可用
        if (!page.checkNetworkAvailable()) {
            return;
        }
        page.showLoadingSafely();

        // Only modes 1 and 2 set an apply type; other modes send whatever the object already
        // holds.
        if (tempMode == 1) {
            apply.access_apply_type(KeyCombiner.combine("", ""), 2);
        } else if (tempMode == 2) {
            apply.access_apply_type(KeyCombiner.combine("", ""), 2);
        }

        ProfileUploadRequest endTaskRequest = new ProfileUploadRequest(apply, new StatusCallback(page));

        HttpManager.b().c(endTaskRequest);
    }
}
