package chat.messages;

import android.content.Context;
import android.text.TextUtils;

import app.beam.util.BeamTextureHelper;
import app.chat5.ChatApi;

import chatclient.SobotClient;

import chatutil.MsgCenterComparator;
import chatutil.ObjectCache;
import chatutil.PrefsWriter;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import imageviewer.MessageCenterHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads message-center entries from the local object cache and reports them once. If the server
 * returns items, it merges them in and reports again.
 */
public class MessageLoadTask implements Runnable {
    public final Context context;
    public final String key;
    /**
     * When non-null, this must also be a MessageCenterHost, because it is cast before each
     * callback.
     */
    public final MessageCallback callback;
    public final Object query;

    public MessageLoadTask(Context context, String key, MessageCallback callback, Object query) {
        this.context = context;
        this.key = key;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        ArrayList<SobotMsgCenterModel> resultModels;

        // Without an application context, nothing is read and the local result is an empty list. A
        // null key only becomes "" in the other branch.
        Context appContext = context.getApplicationContext();
        String userId = key;
        int buildLevel = BeamTextureHelper.maxRetries;
        if (appContext != null) {
            if (userId == null) userId = "";
            ObjectCache cache = ObjectCache.getInstance(appContext);

            // 1. 取出缓存中的消息 ID 列表
            String listCacheKey = SobotClient.getListKey(userId);
            // The cached id list sets which models are looked up. Ids whose model is no longer
            // cached are skipped.
            ArrayList<String> msgIdList = (ArrayList<String>) cache.get(listCacheKey);

            resultModels = new ArrayList<>();
            if (msgIdList != null && msgIdList.size() > 0) {
                resultModels.clear();
                for (String msgId : msgIdList) {
                    // 2. 根据 ID 逐条取出消息模型
                    String modelCacheKey = SobotClient.getModelKey(msgId, userId);
                    SobotMsgCenterModel model = (SobotMsgCenterModel) cache.get(modelCacheKey);
                    if (model != null) {
                        resultModels.add(model);
                    }
                }
            }
        } else {
            resultModels = null; // 后续会 new ArrayList
        }

        if (resultModels == null) {
            resultModels = new ArrayList<>();
        }

        // 3. 排序
        MsgCenterComparator idComparator = new MsgCenterComparator();
        // Sorted before the first callback, so the local list and the merged list use the same
        // order.
        Collections.sort(resultModels, idComparator);

        // 先回调一次本地消息
        if (callback != null) {
            ((MessageCenterHost) callback).onMessagesLoaded(resultModels);
        }

        // 4. 从服务端拉取消息
        List<SobotMsgCenterModel> remoteModels = null;
        String platformUnionCode = PrefsWriter.getString(context.getApplicationContext(), "sobot_platform_unioncode", "");
        // Both a stored union code and a non-empty user id are required; otherwise only the local
        // list is ever reported.
        if (TextUtils.isEmpty(platformUnionCode) || TextUtils.isEmpty(userId)) {
            // 条件不满足，不请求
        } else {
            SobotClient client = SobotClient.getInstance(context.getApplicationContext());
            ChatApi chatApi = client.getApi();
            try {
                // A failed request is only logged. remoteModels stays null and no second callback
                // happens.
                remoteModels = chatApi.loadMsgCenter(query, platformUnionCode, userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 5. 与本地消息合并
        if (remoteModels != null && remoteModels.size() > 0) {
            // The first callback received this same list instance, which is now appended to and
            // re-sorted.
            for (int i = 0; i < remoteModels.size(); i++) {
                SobotMsgCenterModel remote = remoteModels.get(i);
                // The lookup relies on SobotMsgCenterModel.equals. On a match the local object
                // stays and only the remote id is copied onto it.
                int index = resultModels.indexOf(remote);
                if (index == -1) {
                    resultModels.add(remote);
                } else {
                    try {
                        resultModels.get(index).setId(remote.getId());
                    } catch (Exception e) {
                        // 忽略异常
                    }
                }
            }

            // 6. 再次排序
            Collections.sort(resultModels, idComparator);

            // 7. 回调刷新
            if (callback != null) {
                ((MessageCenterHost) callback).onMessagesLoaded(resultModels);
            }
        }
    }
}
