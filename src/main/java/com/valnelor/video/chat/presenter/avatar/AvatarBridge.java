/*
 * Connects an embedded player, reached through UnityPlayerManager, to the app's user, network,
 * payment and analytics code for one room. The room creates a bridge with its anchor id, live id
 * and tags, pushes user and room details with sendRoomInfo or tryReportSession, and passes
 * incoming BridgeMessage objects to handleHttpRequest or handleJsCommand and BridgeReport objects
 * to handleEvent. Replies to a message go back through sendMessage with that message's path and
 * callback, while pushes use an empty path and a null callback. The activity field is read by the
 * dialog, tag and stop handling until release clears it, and actionListener, when set, receives
 * refresh, stop and close requests.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.net3.UploadRequests;
import app.net3.UserManager;

import analytics.StatsReporter;

import app.AppRuntime;

import unity.bridge.BridgeMessage;
import unity.bridge.BridgeReport;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.money.RechargeBaseDialogFragment;

import app.request.RequestCallback;

import app.settings3.PrefsStore;

import app.report4.AppUtils;

import app.dialog13.PayDialogFragment;

import app.request10.JsonParamRequest;

import util.strings.StringDecoder;

import app.task5.MainHandler;

import unity.UnityPlayerManager;

import app.media.thumb.JsonApiRequest;

import app.util2.ActivityStack;
import app.util2.Analytics;
import app.util2.LocaleHelper;
import app.config10.RemoteConfig;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarBridge {


    /**
     * Optional: commands 6, 7 and 8 each check it for null, so with no listener they skip the
     * listener call.
     */
    public ActionListener actionListener;
    /**
     * Read by PreviewDialogRunnable, which casts it to AvatarSessionListener; while it is null, no
     * preview dialog is shown after an upload.
     */
    public Callback callback;
    /**
     * Used by sendRoomInfo, command 3 and command 7, which call methods on it, so those paths
     * expect it to still be set.
     */
    public FragmentActivity activity;
    /**
     * Sent as text in the room payload of command 2 and tryReportSession, and added to crash stats
     * in handleEvent.
     */
    public int anchorId;
    public int liveId;
    public String sourceTag;
    public String extra;
    /**
     * Added to the room payload only when non-empty.
     */
    public String referrer;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Has no methods of its own; whatever is assigned to the callback field must be an
     * AvatarSessionListener, because PreviewDialogRunnable casts it to one.
     */
    public interface Callback {

    }

    /**
     * onRefresh follows command 6 (and command 5, which runs into it), onStop follows command 7
     * with a matching path, and onClose follows command 8.
     */
    public interface ActionListener {
        void onRefresh();
        void onStop();
        void onClose();
    }

    /**
     * Only stores its arguments; nothing is sent to the player until a send or report method is
     * called.
     */
    public AvatarBridge(int anchorId, int liveId, String sourceTag, String extra,String referrer, FragmentActivity activity) {
        this.activity = activity;
        this.anchorId = anchorId;
        this.liveId = liveId;
        this.sourceTag = sourceTag;
        this.extra = extra;
        this.referrer = referrer;
    }

    /** The room closes the avatar entry: the bridge lets go of the room's activity. */
    public void release() {
        this.activity = null;
    }

    /**
     * Static so the payment dialog listeners in command 3 can call it; it resends the current
     * user's accountId after the dialog closes or any recharge outcome.
     */
    public static void sendUserId(AvatarBridge instance) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // UserManager.instance.getUser() has to return a user here and at the other getUser
            // calls.
            object.put(StringDecoder.decode("", ""), UserManager.instance.getUser().accountId);
            // Code 0, an empty path and a null callback make this a push rather than a reply to a
            // message.
            UnityPlayerManager.getInstance().sendMessage(0,"",object.toString(),null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendRoomInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
            // The path is a fixed prefix plus activity.toString(), the same tag command 7
            // rebuilds, so a later stop message carrying this path is matched to this activity.
            UnityPlayerManager.getInstance().sendMessage(0,StringDecoder.decode("", "") + activity.toString(),object.toString(),null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleHttpRequest(final BridgeMessage message) {
        StringDecoder.decode("", "");
        Objects.toString(message);
        // Case-insensitive match against one fixed key; equalsIgnoreCase returns false for a null
        // key, so a null key takes the generic request branch.
        if (StringDecoder.decode("", "").equalsIgnoreCase(message.key)) {
            try {
                JSONObject object = new JSONObject(message.json);
                String bitmapString = object.optString(StringDecoder.decode("", ""));
                // optString gives an empty string when the field is missing, which Base64 decodes
                // to a zero-length array.
                byte[] bytes = Base64.decode(bitmapString, Base64.DEFAULT);
                UploadRequests.BoeUpdateRequest request = new UploadRequests.BoeUpdateRequest(true, bytes, 1, true, new RequestCallback() {
                    @Override
                    public void onResult(int code, Object o) {
                        // Success needs both code 1 and a String result; every reply reuses
                        // message.path and message.callback so the player can pair it with its
                        // request.
                        if (code == 1) {
                            if (o instanceof String) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                o.toString();
                                try {
                                    JSONObject object = new JSONObject();

                                    // The success body carries the user's note from UserManager;
                                    // the upload's returned string is not included.
                                    object.put(StringDecoder.decode("", ""), UserManager.instance.getUser().note);

                                    UnityPlayerManager.getInstance().sendMessage(200,message.path,object.toString(),message.callback);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other outcome replies 400 with an empty body.
                                UnityPlayerManager.getInstance().sendMessage(400,message.path,"",message.callback);
                            }
                        } else {
                            UnityPlayerManager.getInstance().sendMessage(400,message.path,"",message.callback);
                        }
                    }
                });
                HttpManager.getInstance().execute(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other key is forwarded with message.json as the parameters; on code 1 the result
            // is cast to String, so the request must deliver a String on success.
            JsonParamRequest request = new JsonParamRequest(message.json, message.key, new RequestCallback() {
                @Override
                public void onResult(int code, Object o) {
                    if (code == 1) {
                        UnityPlayerManager.getInstance().sendMessage(200,message.path,(String)o,message.callback);
                    } else {
                        UnityPlayerManager.getInstance().sendMessage(400,message.path,"",message.callback);
                    }
                }
            });
            HttpManager.getInstance().execute(request);
        }
    }

    public void handleJsCommand(final BridgeMessage message) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(message);
        String json = message.json;
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-numeric command field becomes -1, which matches no case, so the
            // message is dropped.
            int command = object.optInt(StringDecoder.decode("", ""), -1);
            switch (command) {
                // Sends two replies on the same path and callback, in this order: user details
                // first, then room details.
                case 2:
                    AppRuntime.application.getResources().getConfiguration();
                    JSONObject returnData = new JSONObject();
                    returnData.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
                    returnData.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUser().accountId);
                    returnData.put(StringDecoder.decode("", ""), "" + LocaleHelper.getLanguageCode());
                    returnData.put(StringDecoder.decode("", ""), UserManager.instance.getUser().note);
                    returnData.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                    UnityPlayerManager.getInstance().sendMessage(0,message.path,returnData.toString(),message.callback);

                    JSONObject returnData7 = new JSONObject();
                    returnData7.put(StringDecoder.decode("", ""), "" + this.liveId);
                    returnData7.put(StringDecoder.decode("", ""), "" + this.anchorId);
                    returnData7.put(StringDecoder.decode("", ""), StringDecoder.decode("",""));
                    returnData7.put(StringDecoder.decode("", ""), "" + this.sourceTag);
                    returnData7.put(StringDecoder.decode("", ""), "" + extra);
                    // The referrer entry is left out entirely when empty, not sent as an empty
                    // string.
                    if (!TextUtils.isEmpty(referrer)) {
                        returnData7.put(StringDecoder.decode("", ""), referrer);
                    }
                    UnityPlayerManager.getInstance().sendMessage(0,message.path,returnData7.toString(),message.callback);
                    break;
                // Decodes the Base64 image into a Bitmap and hands it to BitmapUploadCallback,
                // which saves and uploads it once JsonApiRequest returns.
                case 4:
                    String bitmapString = object.optString(StringDecoder.decode("", ""));
                    byte[] bytes = Base64.decode(bitmapString, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    JsonApiRequest requestUploadPic = new JsonApiRequest(new BitmapUploadCallback(this, bitmap));
                    HttpManager.getInstance().execute(requestUploadPic);
                    break;
                // Only a count of 0 or more is stored, since -1 is the default for a missing
                // field; with no break, execution then continues into case 6.
                case 5:
                    int count = object.optInt(StringDecoder.decode("", ""), -1);
                    if (count >= 0) {
                        UserManager.instance.setCount(count);
                    }
                // Stores 1 under KEY_AVATAR_FLAG and asks the listener to refresh.
                case 6:
                    Context context = AppRuntime.application;
                    PrefsStore.getInstance(context).putInt(PrefsStore.KEY_AVATAR_FLAG, 1);
                    if (actionListener != null) {
                        actionListener.onRefresh();
                    }
                    break;
                // The payment dialog is built inside a runnable posted through MainHandler.post2;
                // a dismiss and every recharge outcome below resend the user id.
                case 3:
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            PayDialogFragment dialog = PayDialogFragment.newInstance(0, null, false, false);
                            // newInstance may yield null, in which case nothing is shown and no
                            // listener is attached.
                            if (dialog != null) {
                                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        sendUserId(AvatarBridge.this);
                                    }
                                };
                                dialog.rechargeListener = new RechargeBaseDialogFragment.RechargeListener() {
                                    @Override
                                    public void onPurchased(String id, String info) {
                                        sendUserId(AvatarBridge.this);
                                    }

                                    @Override
                                    public void onFailed(int code, int amount) {
                                        sendUserId(AvatarBridge.this);
                                    }

                                    @Override
                                    public void onFinished(boolean success, int code, int amount) {
                                        sendUserId(AvatarBridge.this);
                                    }

                                    @Override
                                    public boolean isHandled() {
                                        return false;
                                    }

                                    @Override
                                    public void onItemSelected(String id, int position) {}

                                    @Override
                                    public void onShown() {}

                                    @Override
                                    public void onMessage(String text) {}
                                };
                                // Shown on the bridge's activity, so activity has to still be set
                                // when the posted runnable runs.
                                dialog.showDialog(activity.getSupportFragmentManager(),
                                        StringDecoder.decode("", ""));
                            }
                        }
                    });
                    break;
                case 8:
                    if (actionListener != null)
                        actionListener.onClose();
                    break;
                // Stops only when message.path equals, ignoring case, the prefix plus
                // activity.toString() that sendRoomInfo sent, so stop messages meant for another
                // activity are ignored.
                case 7:
                    if (actionListener != null) {
                        String tag=StringDecoder.decode("", "")+activity.toString();
                        if (message.path.equalsIgnoreCase(tag)) {
                            actionListener.onStop();
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @return true if the session info was sent
     * **/
    public boolean tryReportSession() {
        // On a high-end device whose player is not yet attached, binds the player to the current
        // activity and sets the shared CommonsSDK.playerAttached flag so later calls skip binding;
        // a failure clears the flag and returns false.
        if(RemoteConfig.isHighEndDevice() && !CommonsSDK.playerAttached){
            try {
                UnityPlayerManager.getInstance().bindActivity(ActivityStack.getInstance().currentActivity);
                CommonsSDK.playerAttached=true;
                // Clears the fullscreen flag on the current activity's window after binding.
                ActivityStack.getInstance().currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }catch (Exception e){
                e.printStackTrace();
                CommonsSDK.playerAttached=false;
                return false;
            }
        }
        // Details are sent only when hardware encoding is supported; otherwise the method returns
        // false even if binding just succeeded.
        if(RemoteConfig.isHardwareEncodeSupported()){
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
                object.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUser().accountId);
                object.put(StringDecoder.decode("", ""), "" + LocaleHelper.getLanguageCode());
                object.put(StringDecoder.decode("", ""), UserManager.instance.getUser().note);
                object.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                // Same user and room payloads as command 2, sent as pushes with an empty path and
                // null callback.
                UnityPlayerManager.getInstance().sendMessage(0,"",object.toString(),null);

                JSONObject returnData7 = new JSONObject();
                returnData7.put(StringDecoder.decode("", ""), "" + this.liveId);
                returnData7.put(StringDecoder.decode("", ""), "" + this.anchorId);
                returnData7.put(StringDecoder.decode("", ""), "" + this.sourceTag);
                returnData7.put(StringDecoder.decode("", ""), "" + extra);
                returnData7.put(StringDecoder.decode("", ""), StringDecoder.decode("",""));
                if (!TextUtils.isEmpty(referrer)) {
                    returnData7.put(StringDecoder.decode("", ""), referrer);
                }
                UnityPlayerManager.getInstance().sendMessage(0,"",returnData7.toString(),null);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            // True only after both payloads were built and sent without a JSON error.
            return true;
        }
        return false;
    }

    public void handleEvent(final BridgeReport report){
        // A null report is ignored; codes other than the two constants below are ignored too.
        if(report==null){
            return;
        }
        if(report.code==EVENT_CODE_ANALYTICS){
            try {
                // report.text must be JSON; missing fields become empty strings through optString
                // before reaching Analytics.logEvent.
                JSONObject object = new JSONObject(report.text);
                String eventId=object.optString(StringDecoder.decode("",""));
                String jsonParams = object.optString(StringDecoder.decode("", ""));
                String accessToken=object.optString(StringDecoder.decode("", ""));
                Analytics.logEvent(eventId, jsonParams, accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(report.code==EVENT_CODE_CRASH){
            // A crash report is logged as an error and also recorded as a stats event tagged with
            // anchorId and liveId.
            AppUtils.logError(StringDecoder.decode("","")+report.text);
            StatsReporter stats =StatsReporter.ofName(StringDecoder.decode("", ""));
            stats.addParam(StringDecoder.decode("",""),report.text==null?"":report.text);
            stats.params.put(StringDecoder.decode("",""),anchorId);
            stats.params.put(StringDecoder.decode("",""),liveId);
            stats.prepare();
        }
    }

    /**
     * Report codes recognised by handleEvent: 1 for analytics, 2 for crashes.
     */
    private static final int EVENT_CODE_ANALYTICS=1;
    private static final int EVENT_CODE_CRASH=2;
}
