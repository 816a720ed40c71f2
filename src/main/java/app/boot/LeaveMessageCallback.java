/*
 * Handles the result of a request whose success value is a ZhiChiInitModeBase by opening the
 * leave-message screen. On success it saves the Information under a preferences key and turns that
 * object's custom leave fields into SobotFieldModel entries. It builds a SobotLeaveMsgConfig from
 * the init model's flags, taking text from Information when it is present, and starts
 * LeaveMessageActivity with all of this as extras. A failure does nothing, so no screen opens.
 */
package app.boot;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.SobotCusFieldConfig;
import com.sobot.chat.api.model.SobotFieldModel;
import com.sobot.chat.api.model.SobotLeaveMsgConfig;
import com.sobot.chat.api.model.ZhiChiInitModeBase;

import prefs.AppConfig;

import imageviewer.LeaveMessageActivity;

import app.download5.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class LeaveMessageCallback
        implements ResultCallback {
    /**
     * Used both to save the Information and to launch the activity.
     */
    public final Context context;
    public final Information information;
    /**
     * Passed through unchanged as the intent_key_is_show_ticket extra.
     */
    public final boolean showTicket;

    public LeaveMessageCallback(Context context, Information information, boolean showTicket) {
        this.context = context;
        this.information = information;
        this.showTicket = showTicket;
    }

    @Override
    public void onFailure(Exception exception, String message) {
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here, before anything is saved.
        ZhiChiInitModeBase initModel = (ZhiChiInitModeBase) result;
        // The save happens before the intent is built, so the Information is stored even if a
        // later step throws.
        AppConfig.saveObject(this.context, "sobot_last_current_info", this.information);
        ArrayList arrayList = new ArrayList();
        // A missing or empty map leaves the list empty, but the list is still sent as an extra.
        // Each key becomes one entry whose field id is the key and whose value is the mapped
        // string. For example, a map with keys a and b yields two entries.
        if ((this.information.getLeaveCusFieldMap() != null) && (this.information.getLeaveCusFieldMap().size() > 0)) {
            Iterator iterator = this.information.getLeaveCusFieldMap().keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                SobotFieldModel sobotFieldModel = new SobotFieldModel();
                SobotCusFieldConfig sobotCusFieldConfig = new SobotCusFieldConfig();
                sobotCusFieldConfig.setFieldId(key);
                // Each map value is cast to String, so a value of any other type throws here.
                sobotCusFieldConfig.setValue((String) this.information.getLeaveCusFieldMap().get(key));
                sobotFieldModel.setCusFieldConfig(sobotCusFieldConfig);
                arrayList.add(sobotFieldModel);
            }
        }

        SobotLeaveMsgConfig sobotLeaveMsgConfig = new SobotLeaveMsgConfig();
        sobotLeaveMsgConfig.setEmailFlag(initModel.isEmailFlag());
        sobotLeaveMsgConfig.setEmailShowFlag(initModel.isEmailShowFlag());
        sobotLeaveMsgConfig.setEnclosureFlag(initModel.isEnclosureFlag());
        sobotLeaveMsgConfig.setEnclosureShowFlag(initModel.isEnclosureShowFlag());
        sobotLeaveMsgConfig.setTelFlag(initModel.isTelFlag());
        sobotLeaveMsgConfig.setTelShowFlag(initModel.isTelShowFlag());
        sobotLeaveMsgConfig.setTicketStartWay(initModel.isTicketStartWay());
        sobotLeaveMsgConfig.setTicketShowFlag(initModel.isTicketShowFlag());
        sobotLeaveMsgConfig.setCompanyId(initModel.getCompanyId());
        // Text supplied in Information wins. TextUtils.isEmpty treats both null and "" as absent,
        // so either one falls back to the init model's template.
        if (!TextUtils.isEmpty(this.information.getLeaveMsgTemplateContent())) {
            sobotLeaveMsgConfig.setMsgTmp(this.information.getLeaveMsgTemplateContent());
        } else {
            sobotLeaveMsgConfig.setMsgTmp(initModel.getMsgTmp());
        }
        if (!TextUtils.isEmpty(this.information.getLeaveMsgGuideContent())) {
            sobotLeaveMsgConfig.setMsgTxt(this.information.getLeaveMsgGuideContent());
        } else {
            sobotLeaveMsgConfig.setMsgTxt(initModel.getMsgTxt());
        }
        Intent intent = new Intent(this.context, LeaveMessageActivity.class);
        intent.putExtra("intent_key_uid", initModel.getPartnerid());
        intent.putExtra("intent_key_config", sobotLeaveMsgConfig);
        intent.putExtra("intent_key_companyid", initModel.getCompanyId());
        intent.putExtra("intent_key_customerid", initModel.getCustomerId());
        intent.putExtra("FLAG_EXIT_SDK", false);
        // The group id comes from Information, while the uid, company id and customer id come from
        // the init model.
        intent.putExtra("intent_key_groupid", this.information.getLeaveMsgGroupId());
        intent.putExtra("intent_key_cus_fields", arrayList);
        intent.putExtra("intent_key_is_show_ticket", this.showTicket);
        this.context.startActivity(intent);
    }
}
