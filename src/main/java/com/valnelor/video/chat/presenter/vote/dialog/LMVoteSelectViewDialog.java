/*
 * Lets a viewer spend a balance-backed number of votes on one of two options, with a separate
 * confirm step behind the submit button. onCreate2 fills the views from the shared PkRankData,
 * starts a one-second countdown driven by TimerHandler and routes every button to onClick. Tapping
 * an option runs selectOption, which checks the cost against the user's balance and sends a
 * KeyedJsonRequest. Back on the main thread, that reply either posts a vote message on MessageBus
 * and dismisses the dialog, or shows a toast for the server error code. The submit button instead
 * asks for confirmation and then posts a PostRequest built from room and vote details.
 */
package com.valnelor.video.chat.presenter.vote.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.presenter.vote.message.LMVoteVoteMessageContent;

import app.dialog5.ConfirmDialog2;

import app.util2.CountdownTimer;

import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.widget5.LabelImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pk.model.PkRankData;

import app.pk.model.PkRoomInfo;

import app.util8.ToastCompat;

import app.format.TextHelper;

import app.format2.UiHelper;

import app.numfmt.ViewHelper;

import app.assets.ResourceHelper;

import app.listener2.Callback;

import app.task5.MainHandler;

import app.AppRuntime;

import app.net6.CenteredImageSpan;

import app.request4.PostRequest;

import request4.KeyedJsonRequest;

import vote.dialog.VoteInputWatcher;

import vote.dialog.VoteToastCallback;

import chatpage.ChatPageView;

import util.strings.StringDecoder;

import event.MessageBus;

/**
 * 投票选择确认dialog
 */
public class LMVoteSelectViewDialog extends LMDialogProxy implements View.OnClickListener {

    /**
     * Shared with the countdown, which decrements its rank field in place every second, so the
     * object passed in by the caller ends up holding the remaining time.
     */
    public PkRankData voteInfo;
    public ChatPageView callback;

    public TextView titleText;
    public TextView descriptionText;
    public TextView countdownText;
    public TextView hintText;
    public LabelImageView closeButton;
    public LabelImageView submitButton;
    public LabelImageView increaseButton;
    public LabelImageView decreaseButton;
    public EditText countInput;

    public TextView firstOptionText;
    public TextView secondOptionText;
    /**
     * The plus and minus buttons keep this between 1 and 101; selectOption overwrites it with
     * whatever integer the input box holds.
     */
    public int voteCount = 1; // 默认1票

    /**
     * Holds only a weak reference back to this dialog, so pending delayed messages do not keep a
     * closed dialog reachable.
     */
    public TimerHandler timerHandler;

    public LMVoteSelectViewDialog(Context context, PkRankData voteInfo, ChatPageView
            callback) {
        super(context);
        this.voteInfo = voteInfo;
        this.callback = callback;
        // Created here so it already exists when onCreate2 sends the first countdown message.
        timerHandler = new TimerHandler(this);
    }



    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.bbkkzz, -1, -2);
        builder.gravity = 17;
        builder.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                timerHandler.removeCallbacks(null);
            }
        };
        return builder.build();
    }

    @Override
    public void onCreate2() {
        titleText = (TextView) findViewById2(R.id.ffaajj);
        closeButton = (LabelImageView) findViewById2(R.id.ffaaff);
        descriptionText = (TextView) findViewById2(R.id.ffaakk);
        countdownText = (TextView) findViewById2(R.id.ffaagg);
        hintText = (TextView) findViewById2(R.id.ffaahh);
        submitButton = (LabelImageView) findViewById2(R.id.eezzuu);
        increaseButton = (LabelImageView) findViewById2(R.id.dduujj);
        decreaseButton = (LabelImageView) findViewById2(R.id.dduukk);
        countInput = (EditText) findViewById2(R.id.jjbbaa);

        firstOptionText = (TextView) findViewById2(R.id.ffaall);
        secondOptionText = (TextView) findViewById2(R.id.ffaaii);

        // Colors the part of the layout's title that matches the eeggbb string resource; the title
        // must contain that string, since indexOf would otherwise give -1 as the span start.
        String titleStr = titleText.getText().toString();
        String gift = ResourceHelper.getInstance().getString(R.string.eeggbb);
        int startIndex = titleStr.indexOf(gift);

        SpannableStringBuilder builder = new SpannableStringBuilder(titleStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", "")));
        builder.setSpan(foregroundColorSpan, startIndex, startIndex + gift.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(builder);

        // The watcher is given this dialog; count changes made by the plus and minus buttons go
        // through setText and so reach it as well.
        countInput.addTextChangedListener(new VoteInputWatcher(this));
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        firstOptionText.setOnClickListener(this);
        secondOptionText.setOnClickListener(this);

        if (voteInfo != null) {
            descriptionText.setText(voteInfo.subtitle);
            // 开始倒计时
            timerHandler.sendEmptyMessage(TimerHandler.RANK_TIMER_FLAG);

            if (voteInfo != null) {
                // The hint is the eeffww format filled with the per-vote score; if the decoded
                // marker occurs in it, an image span of the ddmmll drawable is placed at that
                // index, otherwise the hint keeps the layout's text.
                String text = ResourceHelper.getInstance().getFormattedString(R.string.eeffww, voteInfo.score);

                String mark = StringDecoder.decode("", "");
                int i = text.indexOf(mark);
                if (i != -1) {
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(text);
                    UiHelper.setSpanBuilder(mark, i, builder1, new CenteredImageSpan(AppRuntime.application
                                    .getApplicationContext(), LMBitmapHelper.getBitmap(R.drawable.ddmmll), 1),
                            i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    hintText.setText(builder1);
                }

            }
            if (voteInfo.items != null && voteInfo.items.size() >= 2) {
                // Both points 0 shows both options; otherwise each option is made visible only if
                // its point is 1, so points 1 and 0 reveal only the first, and points 0 and 2
                // reveal neither through this code.
                if (voteInfo.items.get(0).point == 0 && voteInfo.items.get(1).point == 0) {
                    // 都显示
                    firstOptionText.setVisibility(View.VISIBLE);
                    secondOptionText.setVisibility(View.VISIBLE);
                } else {
                    if (voteInfo.items.get(0).point == 1) {
                        firstOptionText.setVisibility(View.VISIBLE);
                    }
                    if (voteInfo.items.get(1).point == 1) {
                        secondOptionText.setVisibility(View.VISIBLE);
                    }
                }
                // Each option label is built from its item's name and handed with the avatar URL
                // to UiHelper.appendToView: item 1 goes into the second view and item 0 into the
                // first.
                StringBuilder secondBuilder = new StringBuilder();
                TextHelper.appendPair(secondBuilder, voteInfo.items.get(1).name, "", "");
                UiHelper.appendToView(secondBuilder, voteInfo.items.get(1).avatarUrl
                        , secondOptionText);
                StringBuilder firstBuilder = new StringBuilder();
                TextHelper.appendPair(firstBuilder, voteInfo.items.get(0).name, "", "");
                UiHelper.appendToView(firstBuilder, voteInfo.items.get(0).avatarUrl
                        , firstOptionText);
            }
        }
    }

    @Override
    public void onStart() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ffaaff) {
            dismiss();
        } else if (id == R.id.eezzuu) {
            // 提交
            ConfirmDialog2.Builder dialogBuilder = new ConfirmDialog2.Builder(context);
            String cancel = ResourceHelper.getInstance().getString(R.string.eeffyy);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialogBuilder.negativeText = cancel;
            dialogBuilder.negativeListener = cancelListener;
            String content = ResourceHelper.getInstance().getString(R.string.eeffzz);
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    HashMap<String, String> params = null;
                    // Params are filled only when both callback and voteInfo exist; otherwise the
                    // request still goes out, with an empty map.
                    if (callback != null && voteInfo != null) {
                        params = new HashMap<>();
                        String key4Login = StringDecoder.decode("", "");
                        String n = ViewHelper.putCountAndGetString(UserManager.instance, params, key4Login, "", "");
                        // 房间id
                        params.put(n, ((LiveRoomFragment3) callback).roomId4);
                        String n1 = StringDecoder.decode("", "");
                        params.put(n1, callback.getTitle());

                        String putKey = UiHelper.putAndBuild("", "", params,
                                StringDecoder.decode("", ""), "", "");
                        params.put(putKey, StringDecoder.decode("", ""));

                        // The vote summary is sent as JSON: the title under one decoded key, and
                        // under another an array holding the subtitle and then both avatars when
                        // at least two items exist, so fewer items give a one-element array.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // 标题
                            jsonObject.put(StringDecoder.decode("", ""), voteInfo.title);
                            // 投票信息
                            JSONArray jsonArray = new JSONArray();
                            // 问题
                            jsonArray.put(voteInfo.subtitle);
                            // 头像
                            if (voteInfo.items != null && voteInfo.items.size() >= 2) {
                                jsonArray.put(voteInfo.items.get(0).avatarUrl);
                                jsonArray.put(voteInfo.items.get(1).avatarUrl);
                            }
                            jsonObject.put(StringDecoder.decode("", ""), jsonArray);
                        } catch (JSONException e) {
                            // A JSON failure is only logged; whatever was put before it stays in
                            // the object, which is still added to the params.
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(jsonObject.toString())) {
                            params.put(StringDecoder.decode("", ""),
                                    jsonObject.toString());
                        }
                    }
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    // 投票
                    VoteToastCallback toastCallback = new VoteToastCallback(LMVoteSelectViewDialog.this);
                    PostRequest request = new PostRequest(params, toastCallback);
                    HttpManager.getInstance().execute(request);
                }
            };
            dialogBuilder.positiveListener = okListener;
            dialogBuilder.messageText = content;
            dialogBuilder.titleText = ResourceHelper.getInstance().getString(R.string.eeffxx);
            dialogBuilder.cancelable = true;
            dialogBuilder.build().show();
        } else if (id == R.id.dduujj) {
            // 增加
            if (voteCount > 100) {
                ToastCompat.showResToast(context, R.string.eeffoo, Toast.LENGTH_SHORT);
                return;
            }
            voteCount += 1;
            countInput.setText("" + voteCount);
        } else if (id == R.id.dduukk) {
            // 减少
            if (voteCount == 1) {
                return;
            }
            voteCount -= 1;
            countInput.setText("" + voteCount);
        } else if (id == R.id.ffaall) {
            // 投票第一个选项
            selectOption(0);
        } else if (id == R.id.ffaaii) {
            // 第二个选项
            selectOption(1);
        }
    }

    /**
     * 创建倒计时的handler 类
     */
    public static class TimerHandler extends Handler {
        /**
         * Marks countdown messages so that removeMessages can stop the chain.
         */
        public static final int RANK_TIMER_FLAG = 10001;
        public WeakReference<LMVoteSelectViewDialog> dialogRef;

        public TimerHandler(LMVoteSelectViewDialog dialog) {
            this.dialogRef = new WeakReference<LMVoteSelectViewDialog>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick reads rank as remaining seconds, decrements it, writes it back to
            // voteInfo, shows the eeffjj label plus the formatted time and schedules the next tick
            // one second later. Trace with rank 3: the ticks show 2, 1 and 0, and the fourth tick
            // finds 0, shows the label without a time and stops.
            if (dialogRef != null && dialogRef.get() != null) {
                LMVoteSelectViewDialog dialog = dialogRef.get();
                if (dialog == null) {
                    removeMessages(RANK_TIMER_FLAG);
                    return;
                }
                // Without vote data there is nothing to count down, so pending ticks are cleared.
                if (dialog.voteInfo == null) {
                    removeMessages(RANK_TIMER_FLAG);
                    return;
                }
                int pointTime = dialog.voteInfo.rank;
                if (pointTime == 0) {
                    // 时间到
                    dialog.countdownText.setText(ResourceHelper.getInstance().getString(R.string.eeffjj) + StringDecoder.decode("", ""));
                    removeMessages(RANK_TIMER_FLAG);
                    return;
                }
                pointTime = pointTime - 1;
                dialog.voteInfo.rank = pointTime;
                String time = CountdownTimer.formatHmsOptional(pointTime);
                dialog.countdownText.setText(ResourceHelper.getInstance().getString(R.string.eeffjj) + StringDecoder.decode("", "") + time);
                sendEmptyMessageDelayed(RANK_TIMER_FLAG, 1000);
            }
        }
    }

    // 选择投票选项
    public final void selectOption(int position) {
        // Nothing happens without vote data or items; a position past the end of the items just
        // sends an empty option name.
        if (voteInfo == null || voteInfo.items == null) {
            return;
        }
        // A non-numeric input keeps the previous voteCount instead of failing.
        try {
            voteCount = Integer.parseInt(countInput.getText().toString());
        } catch (Exception e) {
        }
        // Cost is voteCount times the per-vote score, checked against the user's balance. With 3
        // votes at score 10 and a balance of 25, the cost of 30 is too high: the callback gets
        // code 2016, the eeffnn toast shows and no request is sent.
        if (voteCount * voteInfo.score > UserManager.instance.getUser().balance) {
            if (callback != null) {
                callback.onCodeMessage(2016, StringDecoder.decode("", ""));
            }
            ToastCompat.showResToast(callback.getContext(), R.string.eeffnn, Toast.LENGTH_SHORT);
            return;
        }
        String option = "";
        if (position < voteInfo.items.size()) {
            option = voteInfo.items.get(position).name;
        }
        // 选择投票
        KeyedJsonRequest request = new KeyedJsonRequest(voteInfo.title, option, voteCount, new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (LMVoteSelectViewDialog.this.cancelable) {
                            return;
                        }
                        // Code 1 with PkRankData counts as success. An LMVoteVoteMessageContent is
                        // built with status 1, marked as mine, carrying the returned data and a
                        // host info whose roomId is the user's uid. It is posted on MessageBus for
                        // other listeners, and then the dialog closes.
                        if (code == 1 && data instanceof PkRankData) {
                            // 投票成功
                            Analytics.report(12032);
                            PkRankData voteInfoBean = (PkRankData) data;
                            LMVoteVoteMessageContent messageContent = new LMVoteVoteMessageContent();
                            PkRoomInfo voteHostRoomInfo = new PkRoomInfo();
                            String selfPid = UserManager.instance.getUser().pid;
                            voteHostRoomInfo.roomId = UserManager.instance.getUser().getUid();
                            String nickname = UserManager.instance.getUser().nickname;
                            String avatar = UserManager.instance.getUser().note;
                            String address = UserManager.instance.getUser().address;
                            String gender = UserManager.instance.getUser().gender;
                            double diamond = UserManager.instance.getUser().diamond;
                            messageContent.setVoteHostInfoBean(voteHostRoomInfo);
                            messageContent.setStatus(1);
                            messageContent.setIsMine(true);
                            messageContent.setVoteInfoBean(voteInfoBean);
                            ToastCompat.showResToast(LMVoteSelectViewDialog.this.context, R.string.eeggcc, Toast.LENGTH_SHORT);
                            MessageBus.getDefault().post(messageContent);
                            LMVoteSelectViewDialog.this.dismiss();
                            return;
                        } else if (data instanceof String) {
                            try {
                                // 展示错误码
                                JSONObject object = new JSONObject((String) data);
                                int ecode = object.optInt(StringDecoder.decode("", ""));
                                int flag = 0;
                                Context applicationContext = AppRuntime.getContext();
                                // Without an application context no toast can be shown, so the
                                // reply is dropped.
                                if (applicationContext == null) {
                                    return;
                                }
                                int text = R.string.eeffmm;
                                if (40401 == ecode) {
                                    text = R.string.eeffpp;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                } else if (40402 == ecode) {
                                    text = R.string.eeffrr;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                } else if (40403 == ecode) {
                                    text = R.string.eeffqq;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                } else if (40404 == ecode) {
                                    // 40404 shows the same eeffnn string as the local balance
                                    // check and sets flag, so the callback also gets code 2016, as
                                    // it does in that check.
                                    text = R.string.eeffnn;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                    flag = -1;
                                } else if (40405 == ecode) {
                                    text = R.string.eeggff;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                } else {
                                    text = R.string.eeffmm;
                                    ToastCompat.showToast(applicationContext, ResourceHelper.getInstance().getString(text), Toast.LENGTH_SHORT);
                                }
                                if (flag == -1 && LMVoteSelectViewDialog.this.callback != null) {
                                    // 余额不足
                                    LMVoteSelectViewDialog.this.callback.onCodeMessage(2016, StringDecoder.decode("", ""));
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }
}
