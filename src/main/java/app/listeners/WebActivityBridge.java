/*
 * Receives calls from page script for a WebActivity and turns them into native actions. Most
 * handlers post their work to the main thread through MainHandler.post2 before touching the
 * activity. Others post events to the EventBus or finish the activity directly. Page data arrives
 * as strings: plain ids, JSON objects read with optString, or Base64 titles. Some state is shared
 * with the activity, such as cachedData, which showShareMenu2 sets and ActionClickListener later
 * replays.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.dialog14.RequestDialog;
import app.launch.WebActivity;
import app.live.room.BackgroundTaskRunnable;
import app.marquee.PendingActionRunnable;
import app.model9.ItemLabels;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.RoomInfo;
import app.report4.AppUtils;
import app.task5.MainHandler;
import app.ui2.ActionTask;
import app.ui7.UserProfileLauncher;
import app.userlist2.Message2;
import app.util2.DialogLauncher;
import codec.Base64Helper;
import events.EventBus;
import live.pay.LivePayFlow;
import live.pay.PayFlowBase;
import util.strings.StringDecoder;

import com.valnelor.money.util.Base64DecoderException;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivityBridge extends app.net.json.JsBridge.JsBridgeHost {

    /**
     * owner and host refer to the same WebActivity, and the handlers below use owner.
     */
    public final WebActivity owner;
    public final WebActivity host;

    public WebActivityBridge(WebActivity target) {
        this.owner = target;
        this.host = target;
    }


    @Override
    public void onFamilyActStart2(final String url) {
        // Message2 carries the url with flag 1 for a start; onFamilyActEnd2 sends the same url
        // with flag 0.
        Message2 message = new Message2(url, 1);
        EventBus.getInstance().post(message);
    }

    @Override
    public void onFamilyActEnd2(final String url) {
        Message2 message = new Message2(url, 0);
        EventBus.getInstance().post(message);
    }

    @Override
    public void openBoZhuPage2(final String str) {
        // An empty id opens no profile.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                DialogFactoryProvider sessionManager = SessionHolder.getInstance().session;
                // requireNonNull throws NullPointerException when SessionHolder holds no session,
                // before the profile is launched.
                Objects.requireNonNull((DialogLauncher) sessionManager);
                UserProfileLauncher.launch(WebActivityBridge.this.owner, str, null, 0, true);
            }
        });
    }

    @Override
    public void onLegionNotice(final String str) {
        try {
            Integer.parseInt(str);
        } catch (Exception e2) {
        }
        String str2 = StringDecoder.decode("", "");
        try {
            List<Activity> activities = AppRuntime.activities;
            // A null or empty activity list starts no payment.
            if (activities != null && activities.size() > 0) {
                PayFlowBase flow;
                // when this page is on top, start from the activity beneath it
                if (activities.size() > 1 && activities.get(activities.size() - 1) instanceof WebActivity) {
                    // Example: with the stack [Main, Web] the flow starts from Main at index 0;
                    // with only [Web] it starts from Web itself.
                    flow = new LivePayFlow(activities.get(activities.size() - 2), 501, str2);
                } else {
                    flow = new LivePayFlow(activities.get(activities.size() - 1), 501, str2);
                }
                // Code 501 is passed to the constructor and also set as payType before startPay
                // runs.
                flow.payType = 501;
                flow.startPay(null, null);
            }
        } catch (Exception e3) {
            // Any failure is logged with a decoded prefix instead of reaching the script.
            AppUtils.logError(StringDecoder.decode("", "") + e3.toString());
        }
    }

    @Override
    public void openLegionTask2(final String str) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // The result intent carries the task string under a decoded key with RESULT_OK
                // (-1), so the calling activity gets it in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode("", ""), str);
                WebActivityBridge.this.owner.setResult(-1, intent);
                WebActivityBridge.this.owner.finish();
            }
        });
    }

    @Override
    public void openNft2(String str, String linkUrl) {
        // Posts ItemLabels.Reserved and then closes the page; neither argument is read.
        EventBus.getInstance().post(new ItemLabels.Reserved());
        owner.finish();
    }

    @Override
    public void openPrivateChatPage2(String json) {
        try {
            // Three decoded keys are copied into a RoomInfo and handed to BackgroundTaskRunnable
            // with code 3 on the activity's own handler. Invalid JSON is only printed.
            JSONObject jsonObject = new JSONObject(json);
            RoomInfo msgEvent = new RoomInfo();
            msgEvent.key = jsonObject.optString(StringDecoder.decode("", ""));
            msgEvent.label = jsonObject.optString(StringDecoder.decode("", ""));
            msgEvent.note = jsonObject.optString(StringDecoder.decode("", ""));
            this.owner.mainHandler.post(new BackgroundTaskRunnable(this, msgEvent, 3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openShareMenu2(final String data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // The payload is passed unchanged to WebActivity.handleJsonPayload on the main
                // thread.
                WebActivity.handleJsonPayload(WebActivityBridge.this.owner, data);
            }
        });
    }

    @Override
    public void postDataToNative2(String str) {
        // ActionTask receives the raw string with code 7 and runs on the main thread.
        MainHandler.post2(new ActionTask(this, str, 7));
    }

    @Override
    public void changeTitle2(final String str) {
        if (!TextUtils.isEmpty(str)) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The title arrives Base64-encoded. The bytes become a String in the
                        // platform default charset, and a bad encoding leaves the title unchanged.
                        String decodeStr = new String(Base64Helper.decode(str));
                        WebActivityBridge.this.owner.titleView.setAppText(decodeStr);
                    } catch (Base64DecoderException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void showShareMenu2(String str) {
        // With the header hidden, the payload is neither cached nor acted on.
        if (this.owner.hideHeader) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                // The payload is cached before parsing, so even invalid JSON is kept for
                // ActionClickListener.
                this.owner.cachedData = str;
                // The close button appears 300 ms later only when the decoded boolean key is true.
                // Any parse error is swallowed.
                if (new JSONObject(str).optBoolean(StringDecoder.decode("", ""))) {
                    // show delayed
                    MainHandler.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            if (WebActivityBridge.this.owner.closeButton != null) {
                                WebActivityBridge.this.owner.closeButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300L);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void startNativePaymentAction2(String str) {
        // Without loginHelper, the request is dropped before parsing.
        if (this.owner.loginHelper == null) {
            return;
        }
        String linkUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            linkUrl = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing link or unparsable JSON leaves linkUrl empty and ends the call here.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // PendingActionRunnable gets the link with code 11 and runs on the main thread.
        MainHandler.post2(new PendingActionRunnable(this, linkUrl, 11));
    }

    @Override
    public void closePage2(String str) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // finish() runs inside the posted task, on the main thread.
                WebActivityBridge.this.owner.finish();
            }
        });
    }

    @Override
    public void onPageRefresh() {
        // Posts a RequestDialog.RequestEvent and finishes at once, without posting to MainHandler
        // as closePage2 does.
        EventBus.getInstance().post(new RequestDialog.RequestEvent());
        owner.finish();
    }
}
