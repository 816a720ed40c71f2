/*
 * Builds a signed request that sends one target id, taken from the task's url field, and handles
 * the JSON reply. A decoded code field equal to 200 yields 1 once a FollowItem marked not followed
 * and pending is handed on, HomePageDataMgr.needsRefresh is set and a daily event is recorded. Any
 * other code, or JSON that fails to parse, is logged and yields 2.
 */
package app.feed.handlers;

import app.net3.NoopListener;

import app.net3.ApiManager;

import app.dialog10.NetRequest;

import app.listener2.Callback;

import app.util2.ActivityLifecycleTracker2;

import app.AppRuntime;

import app.logging.FileLogger;

import app.user.list.FollowItem;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

/**
 * 取消关注请求
 */
public class ToggleFollowRequest extends ApiManager.BaseRequest {

    public static final String TAG = StringDecoder.decode("","");
    
    public String targetId;

    public ToggleFollowRequest(NetRequest.RequestTask task, Callback callback) {
        super(false);
        this.targetId = task.url;
        this.needSign = true;
        // With no callback, a NoopListener bound to this request is installed, so listener is
        // never null.
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public String getApiPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("",""), targetId);
        return params;
    }

    @Override
    public int parseResponse(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt returns 0 when the field is missing, and 0 falls into the non-200 branch.
            int code = json.optInt(StringDecoder.decode("",""));
            if (code != 200) {
            	FileLogger.logMessage(TAG, StringDecoder.decode("","") + code);
                return 2;
            }
            
            FollowItem item = new FollowItem();
            item.userId = targetId;
            item.followed = false;
            item.pending = 1;
            s40.g_2.c().j(item);
            
            // 标记需要刷新
            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
            mgr.needsRefresh = true;
            
            ((ActivityLifecycleTracker2) AppRuntime.tracker).recordDailyEvent(targetId, false);
            
            return 1;
        } catch (JSONException e) {
            FileLogger.logMessage(TAG, StringDecoder.decode("","") + e);
            e.printStackTrace();
        }
        return 2;
    }
}
