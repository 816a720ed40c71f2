/*
 * Holds the endpoint URLs of the chat and help service as interface constants. Every field is
 * implicitly public static final and is computed once, when the interface is first initialized.
 * Each is built in one of two ways: ChatUtils.getUserApiUrlV2() joined with a path, or c_2.p
 * called with a new StringBuilder and the path. Because they are constants, the values do not
 * follow later changes to what ChatUtils returns.
 */
package sobot.net;

import app.util2.ChatUtils;

public interface ApiUrls {
    // ========== 初始化 ==========
    String appInitUrl = ChatUtils.getUserApiUrlV2() + "appInit.action";

    // ========== 聊天核心 ==========
    String chatDetailUrl = ChatUtils.getUserApiUrlV2() + "getChatDetailByCid.action";
    /**
     * The v2 segment belongs to the appended path; the base still comes from getUserApiUrlV2.
     */
    String chatUrl = ChatUtils.getUserApiUrlV2() + "chat/v2.action";
    String chatConnectUrl = ChatUtils.getUserApiUrlV2() + "chatconnect.action";
    /**
     * Like most fields below, this URL is whatever c_2.p returns for a new StringBuilder and the
     * path, so the full address depends entirely on that method.
     */
    String sendUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "send.action");
    String sendFileUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "sendFile.action");
    String commentUrl = ChatUtils.getUserApiUrlV2() + "comment.action";
    /**
     * A static method of the interface may be called while the interface is being initialized, so
     * a builder declared after the field it fills still works.
     */
    String outUrl = buildOutUrl();

    /**
     * Each of the four private static builders computes one field; private interface methods need
     * Java 9 or later.
     */
    private static String buildOutUrl() {
        ChatUtils.getUserApiUrl();
        return com.android.billingclient.api.c_2.p(new StringBuilder(), "out.action");
    }

    String groupListUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getGroupList.action");

    String postMsgUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "postMsg.action");
    String inputUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "input.action");
    String deleteHistoryRecordsUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "deleteHistoryRecords.action");
    String queryUserCidsUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "queryUserCids.action");

    // ========== 机器人 ==========
    String robotGuideUrl = ChatUtils.getUserApiUrlV2() + "robotGuide.action";

    // ========== 收藏 ==========
    String collectUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "collect.action");

    // ========== 评论 ==========
    String rbAnswerCommentUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "rbAnswerComment.action");

    /**
     * Built from the V2 base like appInitUrl, not through c_2.p.
     */
    String fileUploadForPostMsgUrl = ChatUtils.getUserApiUrlV2() + "fileUploadForPostMsgBySdk.action";

    // ========== 满意度 ==========
    String satisfactionMessageUrl = ChatUtils.getUserApiUrlV2() + "satisfactionMessage.action";

    // ========== 语音 ==========
    String sendVoiceToRobotUrl = buildSendVoiceUrl();

    private static String buildSendVoiceUrl() {
        ChatUtils.getUserApiUrl();
        return com.android.billingclient.api.c_2.p(new StringBuilder(), "sendVoiceToRobot.action");
    }

    // ========== 留言表单 ==========
    String queryFormConfigUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "queryFormConfig.action");
    /**
     * Filled by a builder whose result, unlike the other three builders, is a plain V2-base
     * concatenation.
     */
    String submitFormUrl = buildSubmitFormUrl();

    /**
     * The only builder that returns getUserApiUrlV2 plus a path; the others return a c_2.p result.
     */
    private static String buildSubmitFormUrl() {
        ChatUtils.getUserApiUrl();
        return ChatUtils.getUserApiUrlV2() + "submitForm/v2.action";
    }

    // ========== 城市查询 ==========
    String queryCityUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "queryCity.action");

    // ========== 问题推荐 ==========
    String questionRecommendUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "questionRecommend.action");

    // ========== 问题联想 ==========
    String robotGuessUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "robotGuess.action");

    // ========== 配置 ==========
    String configUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "config.action");

    String robotSwitchListUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getRobotSwitchList.action");
    String lableInfoListUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getLableInfoList.action");

    // ========== 上传文件Android ==========
    String uploadFileAndroidUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "uploadFileAndroid.action");

    // ========== 视频 ==========
    String sendVideoUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "sendVideo.action");

    // ========== 位置 ==========
    String sendLocationUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "sendLocation.action");

    // ========== 模板 ==========
    String wsTemplateUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getWsTemplate.action");

    String invokeOtherByUserUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "invokeOtherByUser.action");

    // ========== 帮助文档 ==========
    String categoryListUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getCategoryList.action");
    /**
     * Help documents are fetched through two separate endpoints, one keyed by category id and one
     * by document id.
     */
    String helpDocByCategoryUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getHelpDocByCategoryId.action");
    String helpDocByDocUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getHelpDocByDocId.action");

    // ========== 留言 ==========
    String leaveMsgUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "leaveMsg.action");

    // ========== 平台列表 ==========
    String platformListUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "getPlatformList.action");

    // ========== 移除商家 ==========
    String removeMerchantUrl = com.android.billingclient.api.c_2.p(new StringBuilder(), "removeMerchant.action");

    // ========== 更新工单回复信息 ==========
    String updateTicketReplyInfoUrl = buildUpdateTicketReplyInfoUrl();

    /**
     * Same shape as buildOutUrl and buildSendVoiceUrl.
     */
    private static String buildUpdateTicketReplyInfoUrl() {
        ChatUtils.getUserApiUrl();
        return com.android.billingclient.api.c_2.p(new StringBuilder(), "updateUserTicketReplyInfo.action");
    }
}
