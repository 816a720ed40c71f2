/*
 * Shows a dialog listing newcomer awards from an AwardResponse and, on close or confirm, asks the
 * server for the newcomer status. onCreate2 fills the title texts and a grid of up to three
 * columns from data, and wires the clickable views to onClick. The status result is posted to
 * mainHandler. Status 1 builds a share payload, submits a RoomEnterRequest through
 * ChatMessageSender and calls sendGreeting. sendGreeting shows the message in the chat view, opens
 * the message tab and sends CheckRequest with a SendGreetingCallback.
 */
package com.hl.homepage.newcomer;

import app.live.ui.NewcomerDialogListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.HashBucket;
import app.net3.UserManager;

import app.AppRuntime;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import app.util2.Analytics;
import app.util2.ForwardingCallback;

import app.listener2.Callback;

import app.chat6.ChatMessageSender;
import app.chat6.StateHolder;
import app.chat6.UserInfoProvider;
import app.chat6.ControllerView;

import app.bridge2.NotifyBridge;

import app.preview.gl.AppHelper;

import app.common.util.StringHelper;

import app.assets.ResourceHelper;

import app.widget5.BitmapSafeImageView;

import app.request2.RoomEnterRequest;
import app.request2.CheckRequest;


import context.ConfigManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.adapter.SpacesItemDecoration;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import newcomer.NewcomerAwardRequest;
import newcomer.NewcomerStatusRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NewcomerDialog extends LMDialogProxy implements View.OnClickListener {
    public RecyclerView awardRecycler;
    public TextView confirmButton;
    public TextView titleText;
    public TextView companyText;
    public NewcomerAwardAdapter awardAdapter;
    /**
     * Read in onCreate2 and again after dismissal by the status callback and sendGreeting, so the
     * greeting path needs it non-null.
     */
    public NewcomerAwardRequest.AwardResponse data;
    public Listener listener;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the status
     * callback uses.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewcomerDialog(Context context, NewcomerAwardRequest.AwardResponse data, Listener listener) {
        super(context);
        this.data = data;
        // A null listener leaves the field null, which makes sendGreeting skip opening the message
        // tab.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringHelper.convert("","");
        // Full width, height wrapping the content.
        builder.setLayout(R.layout.ssww, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void onCreate2() {
        LMTextView textView = (LMTextView) findViewById2(R.id.iiqqtt);
        TextView titleText1 = (TextView) findViewById2(R.id.iirrtt);
        titleText = (TextView) findViewById2(R.id.iiggww);
        awardRecycler = (RecyclerView) findViewById2(R.id.hhaakk);
        confirmButton = (TextView) findViewById2(R.id.iiqqxx);
        companyText = (TextView) findViewById2(R.id.iiqqyy);
        View closeLayout = this.findViewById2(R.id.eeooaa);
        BitmapSafeImageView closeImageV = (BitmapSafeImageView) findViewById2(R.id.qqii);
        closeImageV.setOnClickListener(this);
        // The greeting line formats the current user's label into a string resource.
        String name = UserManager.instance.getUser().label;
        titleText1.setText(ResourceHelper.getInstance().getFormattedString(R.string.ffbbbb, name));
        // With no data or no awards the grid gets no adapter, and the title and company texts keep
        // their layout values.
        if (data != null && data.awards != null) {
            titleText.setText(data.message);
            awardAdapter = new NewcomerAwardAdapter(context);
            int padding = DisplayUtils.dpToPx(5.0F);
            awardRecycler.addItemDecoration(new SpacesItemDecoration(padding, padding, padding, padding));
            GridLayoutManager manager;
            // Span count is the award count capped at 3: two awards give two columns, five give
            // three columns over two rows.
            if (data.awards.size() >= 3) {
                manager = new GridLayoutManager(context, 3);
            } else {
                manager = new GridLayoutManager(context, data.awards.size());
            }
            awardAdapter.awardList = data.awards;
            // The adapter shares this manager so NewcomerCard can size each cell from its width.
            awardAdapter.layoutManager = manager;
            awardRecycler.setLayoutManager(manager);
            awardRecycler.setAdapter(awardAdapter);
            companyText.setText(data.awardTitle);
        }
        closeLayout.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
        Analytics.trackEvent(9001);
    }

    @Override
    public void onStart() {
        // Drops anything still queued on mainHandler when the dialog starts, including a status
        // result posted earlier.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close layout and the confirm button share one path; the close image at qqii only
            // dismisses.
            case R.id.eeooaa:
            case R.id.iiqqxx:
                // The dialog is dismissed first; the callback later reads its fields and context
                // after dismissal.
                dismiss();
                Analytics.trackEvent(9002);
                NewcomerStatusRequest statusRequest = new NewcomerStatusRequest(new Callback() {
                    @Override
                    public void onResult(final int status, Object result) {
                        // The result is moved to the main thread before touching UI, preferences
                        // or the chat view.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only status 1 greets; any other status just records a separate
                                // event.
                                if(status == 1){
                                    Analytics.trackEvent(900201);
                                    // Throws NullPointerException if ConfigManager has no
                                    // instance, before the greeted flag is stored.
                                    Objects.requireNonNull(ConfigManager.getInstance());
                                    AppHelper.putBoolean(ConfigManager.KEY_GREETED, true);
                                    ToastCompat.showResToast(NewcomerDialog.this.context, R.string.ffbbcc, Toast.LENGTH_SHORT);
                                    HashBucket account = UserManager.instance.getUser();
                                    JSONObject newJsonObject = new JSONObject();
                                    try {
                                        // Share title, content and URL go into one JSON object
                                        // whose text becomes the request payload.
                                        newJsonObject.put(StringHelper.convert("",""), NewcomerDialog.this.data.shareTitle);
                                        newJsonObject.put(StringHelper.convert("",""), NewcomerDialog.this.data.shareContent);
                                        newJsonObject.put(StringHelper.convert("",""), NewcomerDialog.this.data.shareUrl);
                                        RoomEnterRequest roomEnterRequest = new RoomEnterRequest(account.key, NewcomerDialog.this.data.awardSubtitle,
                                                NewcomerDialog.this.data.shareTitle, 62,
                                                newJsonObject.toString(), 1, 1, null);
                                        // Both timestamps take the current time; startTime11 is
                                        // reused as the message time in sendGreeting.
                                        roomEnterRequest.deadline = System.currentTimeMillis();
                                        roomEnterRequest.startTime11 = System.currentTimeMillis();
                                        // The provider returns null for every lookup.
                                        ChatMessageSender.getInstance().submitRequest(roomEnterRequest, new UserInfoProvider() {
                                            @Override
                                            public UserInfo findUser(int type, RoomEnterRequest request) {
                                                return null;
                                            }
                                        });

                                        sendGreeting(NewcomerDialog.this,roomEnterRequest);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    Analytics.trackEvent(900202);
                                }
                            }
                        });
                    }
                });
                HttpManager.getInstance().send(statusRequest);
                break;
            case R.id.qqii:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the chat user from award fields, stores awardSubtitle as the target id, shows the
     * message, then confirms through CheckRequest. Needs dialog.data set and StateHolder holding a
     * ControllerView; a non-null listener must be a NewcomerDialogListener, or the cast throws
     * ClassCastException.
     */
    public static void sendGreeting(final NewcomerDialog dialog, final RoomEnterRequest roomEnterRequest) {
        // 会话消息模型
        UserInfo userInfo = new UserInfo();
        userInfo.account = dialog.data.awardTitle;
        userInfo.avatarUrl = dialog.data.awardCode;
        userInfo.userId = dialog.data.awardSubtitle;
        userInfo.gender = dialog.data.awardType;
        // msgType 1 and statusCode 50001 are the same for every greeting.
        userInfo.msgType = 1;
        userInfo.statusCode = 50001;

        // 会话消息
        ConfigManager.getInstance().setStringValue(ConfigManager.KEY_TARGET_ID,dialog.data.awardSubtitle);
        PureMsg pureMsg = new PureMsg(roomEnterRequest, userInfo, 262, roomEnterRequest.startTime11);
        ((ControllerView) StateHolder.getInstance().value).showPureMessage(pureMsg);
        if (dialog.listener != null) {
            ((NewcomerDialogListener) dialog.listener).host.openMsgTab(1);
        }

        SendGreetingCallback callback = new SendGreetingCallback(dialog);
        // AppRuntime.tracker must be a NotifyBridge; it is wrapped with the greeting callback for
        // the check request.
        NotifyBridge bridge = (NotifyBridge) AppRuntime.tracker;
        CheckRequest checkRequest = new CheckRequest(dialog.data.awardSubtitle, 1, new ForwardingCallback(bridge, callback));
        HttpManager.getInstance().send(checkRequest);
    }

    /**
     * Declares no methods; the only use here is the cast in sendGreeting.
     */
    public static interface Listener {
    }

}
