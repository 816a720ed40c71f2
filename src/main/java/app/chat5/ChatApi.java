/*
 * Declares the operations of a chat client whose results are the imported chat model types. Most
 * methods return void and report their outcome through a callback: ResultCallback for plain
 * results, ChatCallback where progress is also reported. Most begin with an Object tag. The
 * exceptions are these: initSdk, clearSession, bindSession, reportEvent, disconnect and release
 * take no callback; buildRequest returns a DownloadTask; loadMsgCenter returns its list directly.
 */
package app.chat5;

import android.content.Context;

import com.sobot.chat.api.model.CommonModel;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.OrderCardContentModel;
import com.sobot.chat.api.model.SobotCityResult;
import com.sobot.chat.api.model.SobotLableInfoList;
import com.sobot.chat.api.model.SobotLeaveMsgConfig;
import com.sobot.chat.api.model.SobotLeaveMsgParamModel;
import com.sobot.chat.api.model.SobotLocationModel;
import com.sobot.chat.api.model.SobotMsgCenterModel;
import com.sobot.chat.api.model.SobotPostMsgTemplate;
import com.sobot.chat.api.model.SobotQueryFormModel;
import com.sobot.chat.api.model.SobotQuestionRecommend;
import com.sobot.chat.api.model.SobotRobot;
import com.sobot.chat.api.model.SobotRobotGuess;
import com.sobot.chat.api.model.SobotUserTicketInfo;
import com.sobot.chat.api.model.SobotUserTicketInfoFlag;
import com.sobot.chat.api.model.StCategoryModel;
import com.sobot.chat.api.model.StDocModel;
import com.sobot.chat.api.model.StHelpDocModel;
import com.sobot.chat.api.model.StUserDealTicketInfo;
import com.sobot.chat.api.model.ZhiChiCidsModel;
import com.sobot.chat.api.model.ZhiChiHistoryMessage;
import com.sobot.chat.api.model.ZhiChiInitModeBase;
import com.sobot.chat.api.model.ZhiChiMessage;
import com.sobot.chat.api.model.ZhiChiMessageBase;

import app.download5.ResultCallback;
import download.DownloadTask;
import evaluate.ChatAttachment;
import model.ChatMessageModel;
import chatmodel.ChatReply;
import chatmodel.ChatResult;
import chatmodel.ChatTarget;
import chatmodel.ChatTemplate;
import chatmodel.ChatUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ChatApi {
    /**
     * The only operation here that takes an Android Context.
     */
    void initSdk(Context context, String appId);
    void clearSession(Object tag, String key);

    void fetchMessages(Object tag, String appId, String key, int limit, ResultCallback<ZhiChiMessageBase> result);

    void bindSession(Object tag, String sessionId, String appId, String key);

    /**
     * ChatCallback adds onProgress, so callers of this and the other ChatCallback methods can be
     * given progress before success or failure.
     */
    void sendChatMessage(Object tag, final String text, String appId, String key, ChatCallback<ZhiChiMessage> callback);

    void initChat(Object tag, Information info, ResultCallback<ZhiChiInitModeBase> result);

    void uploadAttachment(Object tag, String appId, String key, ChatAttachment attachment, ResultCallback<CommonModel> callback);

    /**
     * jsonObject is a String, not a parsed object, and the result arrives as a
     * ZhiChiHistoryMessage.
     */
    void fetchHistoryMessages(Object my, String jsonObject, String key, ResultCallback<ZhiChiHistoryMessage> zhiChiHistoryMessage);

    /**
     * Reports a ChatMessageModel, like sendUserInfo, submitTicket, sendLocation, fetchSessionInfo,
     * sendConsultingCard and sendOrderCard, but it takes no tag argument.
     */
    void fetchUserStatus(String appId, String p1, String p2, ResultCallback<ChatMessageModel> callback);
    
    void sendUserInfo(Object tag, ChatTarget target, ResultCallback<ChatMessageModel> callback);

    void fetchLeaveMsgParams(Object tag, String p1, String p2, ResultCallback<SobotLeaveMsgParamModel> callback);

    void fetchDocDetail(Object tag, String p1, String p2, ResultCallback<ChatResult> callback);

    void fetchLeaveMsgConfig(Object tag, String p1, String p2, ResultCallback<SobotLeaveMsgConfig> callback);

    void fetchRecommendations(Object tag, String p1, Map<String, String> p2, ResultCallback<SobotQuestionRecommend> callback);

    void fetchHelpDoc(Object tag, String p1, String p2, ResultCallback<StHelpDocModel> callback);

    void fetchCategories(Object tag, String p1, ResultCallback<List<StCategoryModel>> callback);

    void fetchLabels(Object tag, String p1, ResultCallback<List<SobotLableInfoList>> callback);

    void fetchRobotInfo(Object tag, String p1, ChatCallback<ChatUser> callback);

    /**
     * uploadFile and sendAttachment both report a plain String result.
     */
    void uploadFile(Object tag, String p1, String p2, String p3, int p4, String p5, ResultCallback<String> callback);

    void sendTextMessage(String openid, String digest, String orderInfo, String url, String digest2, ChatCallback<ZhiChiMessage> callback);

    void updateMsgCenter(Object tag, String p1, String p2, SobotMsgCenterModel p3, ResultCallback<SobotMsgCenterModel> callback);

    void fetchTicketFlag(Object tag, String p1, String p2, String p3, ResultCallback<SobotUserTicketInfoFlag> callback);

    void fetchCities(Object tag, String p1, String p2, ResultCallback<SobotCityResult> callback);

    void submitTicket(Object tag, String p1, String p2, String p3, String p4, String p5, String p6, boolean p7, ResultCallback<ChatMessageModel> callback);

    /**
     * There is no callback, so nothing about the event's outcome comes back through this
     * interface.
     */
    void reportEvent(String p1, String p2, String p3, String p4, String p5, String p6);

    void fetchRobotGuess(Object tag, String p1, String p2, String p3, ResultCallback<SobotRobotGuess> callback);

    void fetchDealTickets(Object tag, String p1, String p2, String p3, ResultCallback<List<StUserDealTicketInfo>> callback);

    void sendLocation(Object tag, SobotLocationModel p1, String p2, String p3, ResultCallback<ChatMessageModel> callback);

    void fetchUserTickets(Object tag, String p1, String p2, String p3, ResultCallback<List<SobotUserTicketInfo>> callback);

    void fetchDocs(Object tag, String p1, String p2, ResultCallback<List<StDocModel>> callback);

    void fetchSessionInfo(Object tag, String p1, ResultCallback<ChatMessageModel> callback);

    void sendAttachment(Object tag, String p1, String p2, String p3, String p4, String p5, ResultCallback<String> callback);

    void sendConsultingCard(ConsultingContent content, String product, String openid, ResultCallback<ChatMessageModel> callback);

    void sendMediaMessage(String p1, String p2, String p3, String p4, ChatCallback<ZhiChiMessage> callback);

    /**
     * Returns a DownloadTask directly instead of reporting through a callback.
     */
    DownloadTask buildRequest(boolean p1, String p2, String p3, String openid, String p5, String p6);

    /**
     * Unlike the callback methods, this returns the list directly and declares Exception, so
     * callers must handle failure themselves.
     */
    List<SobotMsgCenterModel> loadMsgCenter(Object tag, String p1, String p2) throws Exception;

    /**
     * Results come as an ArrayList rather than the List used by the other list-returning methods.
     */
    void fetchPostTemplates(Object tag, String appId, ResultCallback<ArrayList<SobotPostMsgTemplate>> result);

    void fetchCommon(String p1, String key, ResultCallback<CommonModel> callback);

    void fetchCommonData(Object tag, String p1, String p2, ResultCallback<CommonModel> callback);

    void fetchTemplateInfo(Object tag, String p1, String p2, ResultCallback<ChatReply> callback);

    void fetchAccountInfo(String product, String openid, ResultCallback<CommonModel> callback);

    /**
     * Mixes an int, a Map of strings and several strings, and reports a ZhiChiMessageBase, as
     * fetchMessages and sendMessageTemplate do.
     */
    void pushEvent(String openid, String key, int p2, String sessionId, String text, String p3, Map<String, String> p4, ResultCallback<ZhiChiMessageBase> callback);

    void fetchCids(Object tag, String p1, long p2, ResultCallback<ZhiChiCidsModel> callback);

    void fetchRobots(Object tag, String p1, ResultCallback<List<SobotRobot>> callback);

    void fetchQueryForm(Object tag, String p1, ResultCallback<SobotQueryFormModel> callback);

    /**
     * disconnect and release take no arguments and return nothing, so they can only act on the
     * implementation's own state.
     */
    void disconnect();

    void release();

    void sendMessageTemplate(Object tag, ChatTemplate template, ResultCallback<ZhiChiMessageBase> result);

    void sendOrderCard(OrderCardContentModel card, String appId, String key, ResultCallback<ChatMessageModel> callback);
}
