/*
 * Stand-in for the customer-service chat SDK's session settings: the app key, the user
 * (partner) id, the group to route to, extra parameters, and the leave-a-message settings
 * (guide and template texts, group, custom fields). A plain value holder, kept as the app saves
 * and passes it; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Information implements Serializable {
    private String app_key;
    private String partnerid;
    private String uid;
    private boolean useVoice;
    private String groupid;
    private Map<String, String> params;
    private String leaveMsgGuideContent;
    private String leaveMsgTemplateContent;
    private String leaveMsgGroupId;
    private Map<String, String> leaveCusFieldMap;
    private ArrayList<SobotLeaveMsgFieldModel> leaveParamsExtends;
    private String leaveTemplateId;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    /** The same app key as getApp_key. */
    public String getAppkey() {
        return app_key;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isUseVoice() {
        return useVoice;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getLeaveMsgGuideContent() {
        return leaveMsgGuideContent;
    }

    public void setLeaveMsgGuideContent(String leaveMsgGuideContent) {
        this.leaveMsgGuideContent = leaveMsgGuideContent;
    }

    public String getLeaveMsgTemplateContent() {
        return leaveMsgTemplateContent;
    }

    public void setLeaveMsgTemplateContent(String leaveMsgTemplateContent) {
        this.leaveMsgTemplateContent = leaveMsgTemplateContent;
    }

    public String getLeaveMsgGroupId() {
        return leaveMsgGroupId;
    }

    public void setLeaveMsgGroupId(String leaveMsgGroupId) {
        this.leaveMsgGroupId = leaveMsgGroupId;
    }

    public Map<String, String> getLeaveCusFieldMap() {
        return leaveCusFieldMap;
    }

    public void setLeaveCusFieldMap(Map<String, String> leaveCusFieldMap) {
        this.leaveCusFieldMap = leaveCusFieldMap;
    }

    public ArrayList<SobotLeaveMsgFieldModel> getLeaveParamsExtends() {
        return leaveParamsExtends;
    }

    public void setLeaveParamsExtends(ArrayList<SobotLeaveMsgFieldModel> leaveParamsExtends) {
        this.leaveParamsExtends = leaveParamsExtends;
    }

    public String getLeaveTemplateId() {
        return leaveTemplateId;
    }

    public void setLeaveTemplateId(String leaveTemplateId) {
        this.leaveTemplateId = leaveTemplateId;
    }
}
