/*
 * Runs one reward draw for a level templet and reports its outcome. onCreate2 shows an image,
 * trying a primary key and then a fallback key, and sets a localized label. Tapping the button
 * starts a looping animation and rolls a number against chance. A hit sends a SignedRequest, whose
 * callback is posted to the handler before it touches the UI. A miss builds a failed ParsedResult
 * locally after a delay. resetButtonState re-enables the button and stops the animation once an
 * outcome is handled, and again on dismiss.
 */
package com.hl.game.leveltemplet.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.net3.UserManager;

import app.format.TextHelper;

import app.listener2.Callback;

import app.report4.AppUtils;

import app.util3.LevelLoader;

import app.core2.CountryResolver;

import app.widget5.SafeImageView;

import app.widget5.SingleLineTextView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.GameBaseDialog;
import com.hl.game.TempletRewardMsgContent;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Random;

import game.DialogCallback;
import game.SignedRequest;

public class LevelTempletAwardDialog extends GameBaseDialog implements View.OnClickListener,DialogInterface.OnShowListener {

    /**
     * Success threshold out of 1000. The roll lands in 1..1000, so a value of 0 or less never wins
     * and 1000 or more always wins.
     */
    public int chance;
    /**
     * Sent with rewardKey and rewardType in the SignedRequest when the roll succeeds.
     */
    public String templetIdx;
    public String rewardKey;
    /**
     * Also copied into the locally built miss result, so the result has a type even when no
     * request is sent.
     */
    public int rewardType;
    public SingleLineTextView rewardButton;
    /**
     * Appended to both image keys and to the label key in onCreate2.
     */
    public int unlockLevel;
    public SafeImageView resultImage;
    /**
     * Chooses which decoded prefix the image keys and the label key start with.
     */
    public boolean useAltTitle;
    /**
     * Runs the request callback's UI work and the delayed miss. If it is null, onClick's miss path
     * would throw.
     */
    public Handler handler;

    public String levelKey;

    public LevelTempletAwardDialog(Context ctx, TempletRewardMsgContent msg, String rewardKey, boolean useAltTitle, String levelKey) {
        super(ctx);
        this.templetIdx = msg.getIdx();
        this.rewardKey = rewardKey;
        this.chance = msg.getRand();
        this.unlockLevel = msg.getUnlockLevel();
        this.rewardType = msg.getType();
        this.useAltTitle = useAltTitle;
        this.handler = AppUtils.getHandler(ctx);
        this.levelKey = levelKey;
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.oocc);
        builder.dimAmount = 0.0f;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        // Registered here rather than in the constructor; onShow itself does nothing.
        onShowListener = this;
        resultImage = (SafeImageView) findViewById(R.id.ggvvll);
        String key = TextHelper.newBuilder(useAltTitle ? StringDecoder.decode("", "") : StringDecoder.decode("", "")).append(unlockLevel).append(StringDecoder.decode("", "")).toString();
        String altKey = TextHelper.newBuilder(useAltTitle ? StringDecoder.decode("", "") : StringDecoder.decode("", "")).append(unlockLevel).append(StringDecoder.decode("", "")).toString();
        LevelLoader loader = LevelLoader.ChatHistoryCache.instance;
        // The primary key is checked first. If neither key has an image, resultImage keeps
        // whatever the layout gave it.
        if (loader.hasImage(levelKey, key)) {
            loader.showImage(resultImage, levelKey, key, -1);
        } else if (loader.hasImage(levelKey, altKey)) {
            loader.showImageAlt(resultImage, levelKey, altKey);
        }
        LMTextView text = (LMTextView) findViewById(R.id.ggvvoo);
        // The label key is the decoded prefix followed by unlockLevel, localized for the current
        // region.
        String label = loader.localize(TextHelper.newBuilder(StringDecoder.decode(useAltTitle ? "" : "", "")).append(unlockLevel).toString(), CountryResolver.getRegion());
        text.setText(label);

        rewardButton = (SingleLineTextView) findViewById(R.id.aakkss);
        rewardButton.setOnClickListener(this);
        DialogHolder window = (DialogHolder) getDialogWindow();
        window.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        // Blocks a second roll while a request or a delayed miss is still pending.
        rewardButton.setClickable(false);
        rewardButton.setPivotX(rewardButton.getWidth() / 2);

        // Animates the decoded property from 0 to 360 every 550 ms and restarts forever, until
        // resetButtonState ends it.
        animator = ObjectAnimator.ofFloat(rewardButton, StringDecoder.decode("", ""), 0.0f, 360.0f);
        animator.setDuration(550);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        // chance is given per thousand
        int final_rand = this.chance;
        Random r = new Random(System.currentTimeMillis());
        // Gives a value in 1..1000. For example, with chance 300, rolls 1..300 win, which is a 30%
        // hit rate.
        int now = r.nextInt(1000) + 1;
        boolean isSuccess = now <= final_rand;
        if (isSuccess) {
            final String tId = this.templetIdx;
            final String cId = this.rewardKey;
            final int rewardType = this.rewardType;

            Callback callback = new Callback() {
                @Override
                public void onResult(final int code, final Object data) {
                    // The handler is read when the server answers. If it is null, the result is
                    // dropped and the button stays disabled.
                    final Handler mHandler = handler;
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 1 with ParsedResult data goes to dismissWithResult. Any
                            // other answer just dismisses.
                            if (code == 1) {
                                if (data instanceof SignedRequest.ParsedResult) {
                                    SignedRequest.ParsedResult result = (SignedRequest.ParsedResult)data;
                                    dismissWithResult(result);
                                    if (result != null && result.code == 1) {
                                        // Writes result.time into the UserManager field chosen by
                                        // type. Types outside 1..4 change nothing, and this runs
                                        // only when the server code is 1.
                                        switch (result.type){
                                            case 1:
                                                UserManager.instance.setLevel(result.time);
                                                break;
                                            case 2:
                                                UserManager.instance.setOrder(result.time);
                                                break;
                                            case 3:
                                                UserManager.instance.setCount(result.time);
                                                break;
                                            case 4:
                                                UserManager.instance.setPrice(result.time);
                                                break;
                                        }
                                    }
                                } else {
                                    dismiss();
                                }
                            } else {
                                dismiss();
                            }
                            // Runs after either dismissal, so the animation stops even if
                            // onDismiss was not reached.
                            resetButtonState();
                        }
                    });
                }
            };

            SignedRequest request = new SignedRequest(tId, cId, rewardType, callback);
            HttpManager.getInstance().send(request);
        } else {
            // a miss is reported locally after a short random delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SignedRequest.ParsedResult res = new SignedRequest.ParsedResult();
                    res.type = rewardType;
                    res.retry = 0;
                    // Code 0 marks a miss, and retry 0 means no retries are reported.
                    res.code = 0;
                    resetButtonState();
                    dismissWithResult(res);
                }
            }, new Random(System.currentTimeMillis()).nextInt(1001) + 1500);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogCallback callback = dismissListener;
        if (callback != null) {
            // Notifies the dismiss listener, if one is set, through its onDialogShown method,
            // passing this dialog.
            callback.onDialogShown(this);
        }
        resetButtonState();
    }

    /**
     * Can be called more than once. The animator is null until the first click, hence the check.
     */
    public final void resetButtonState() {
        rewardButton.setClickable(true);
        if (animator != null && animator.isRunning())
            animator.end();
    }



    /**
     * Created on each click, replacing the previous animator.
     */
    public ObjectAnimator animator;

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
