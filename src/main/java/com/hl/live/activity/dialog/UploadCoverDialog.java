/*
 * Shows a non-cancelable dialog about a broken cover rule and lets the user pick, crop and upload
 * a new cover image. createDialog builds the window, and onCreate2 binds the views, injects the JS
 * bridge into the rule web view and, depending on the rule's type, either starts a per-second
 * countdown driven by CountdownListener or shows the action button. Picked or cropped images
 * arrive through the PickerCallback methods, which show the loading layout and hand a bitmap to
 * the ImageUploader. onResult then parses the upload reply, passes the URL to the callback and
 * closes the dialog on the main thread. The rule is read only in onCreate2, so it has to be set
 * before the dialog is created.
 */
package com.hl.live.activity.dialog;

import app.live.ui.TokenRequest;

import app.nav.ImageUploader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.util2.JsBridge;
import app.util2.Rotate3dAnimation;
import app.util2.DialogLauncher;

import app.condition.parse.EventDispatcher;

import app.dispatch.ClickDispatcher3;

import app.dialog14.UploadCoverActionListener;
import app.dialog14.UploadCoverClickListener;
import app.dialog14.UploadCoverCloseListener;
import app.dialog14.DialogWebViewClient;
import app.dialog14.DialogWebChromeClient;

import app.task5.MainHandler;

import app.util8.ToastCompat;
import app.util8.DisplayUtils;

import app.AppRuntime;

import app.media2.PhotoPicker;
import app.media2.ImagePicker;
import app.media2.PickerCallback;

import util.strings.StringDecoder;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;
import app.widget5.RoundedCornerLayout;

import org.hybridsquad.android.library.CropFrom;
import org.json.JSONException;
import org.json.JSONObject;

import live.room.CoverBreakRuleMsg;

import app.net.json.SessionHolder;

public class UploadCoverDialog extends LMDialogProxy implements PickerCallback, ImageUploader.UploadCallback {

    //用于选图
    public PhotoPicker permissionHelper;
    //上传图片
    public ImageUploader photoPicker = null;

    public Button btnConfirm;
    public LabelImageView imageView;
    public LMTextView tvRuleText;
    public LMTextView tvContent;
    /**
     * Null until onCreate2 binds them; CountdownListener writes the remaining time into them on
     * each tick.
     */
    public LMTextView tvMinute, tvSecond;
    public ConstraintLayout contentLayout, loadingContainer;
    public TextView tvTitle, tvCountdownLabel;

    public Button btnRuleLink;
    public RelativeLayout headerLayout;
    public ProgressBar progressBar;
    public BitmapSafeImageView btnAction, btnClose;
    public View countdownLayout, loadingLayout;
    public RoundedCornerLayout webView;
    public Rotate3dAnimation enterAnimation, exitAnimation;

    /**
     * Supplies the title, texts, image, web link, type and countdown in onCreate2; when null, all
     * of those are left as laid out and no countdown starts.
     */
    public CoverBreakRuleMsg rule;
    /**
     * Passed as the code to every uploadWithCode call, for both selected and cropped images.
     */
    public int uploadMode = 1;
    /**
     * Copied from the rule in onCreate2 and written into the message record after a successful
     * upload; stays 0 when there is no rule.
     */
    public int coverType = 0;        //1:倒计时, 2:显示操作按钮
    /**
     * Receives the uploaded URL from onResult and, through CountdownListener,
     * onLoadingChanged(false) when the countdown ends; null means both are dropped.
     */
    public UploadSession.SessionCallback callback;

    /**
     * At most one timer is held: every new start cancels the previous one first, and
     * cancelCountdown nulls the field.
     */
    public CountdownTimer countdownTimer;
    /**
     * Used in onResult both for the saved message record and for the TokenRequest.
     */
    public String uploadId;
    // the label and mode of the rule button's report (ClickDispatcher3 kind 23)
    public String reportSource;
    public int reportExtra;

    public UploadCoverDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentView(R.layout.wwvv);
        builder.theme = R.style.aaddvv;
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        permissionHelper = new PhotoPicker(AppRuntime.application);
        // The uploader reports back to this dialog through onResult, showMessage, onCancel and
        // onFinished.
        photoPicker = new ImageUploader(context, this);
        btnConfirm = (Button) findViewById2(R.id.jjmmhh);
        imageView = (LabelImageView) findViewById2(R.id.jjmmjj);
        tvContent = (LMTextView) findViewById2(R.id.jjmmkk);
        tvMinute = (LMTextView) findViewById2(R.id.upload_time_min);
        tvSecond = (LMTextView) findViewById2(R.id.upload_time_sec);
        tvRuleText = (LMTextView) findViewById2(R.id.jjmmoo);
        contentLayout = (ConstraintLayout) findViewById2(R.id.jjmmnn);
        tvTitle = (TextView) findViewById2(R.id.jjmmrr);
        loadingContainer = (ConstraintLayout) findViewById2(R.id.ggzzaa);
        tvCountdownLabel = (TextView) findViewById2(R.id.jjmmgg);
        // Draws the countdown label text underlined, marking it as tappable; its click listener is
        // attached at the end of onCreate2.
        tvCountdownLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnRuleLink = (Button) findViewById2(R.id.kkyy);
        // The rule link button is hidden when the current user's rule link is null or empty.
        if (TextUtils.isEmpty(UserManager.instance.getUser().ruleLink)) {
            btnRuleLink.setVisibility(View.GONE);
        }

        btnAction = (BitmapSafeImageView) findViewById2(R.id.aallaa);
        countdownLayout = findViewById2(R.id.jjmmii);
        loadingLayout = findViewById2(R.id.loading_layout);

        headerLayout = (RelativeLayout) findViewById2(R.id.jjmmpp);
        headerLayout.setBackgroundResource(R.drawable.ffaaii);
        webView = (RoundedCornerLayout) findViewById2(R.id.jjmmss);
        progressBar = (ProgressBar) findViewById2(R.id.jjmmmm);
        btnClose = (BitmapSafeImageView) findViewById2(R.id.kkaaxx);

        // 10dp is converted to pixels once, and the eight values are the x and y radius of each of
        // the four corners, so every corner is rounded equally.
        int radius = DisplayUtils.dpToPx(10);
        webView.setRadiusArray(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // The bridge is injected only when a context exists; the session is cast to DialogLauncher
        // and the context to Activity, so other types throw ClassCastException.
        if (context != null) {
            //给webView注入JS接口
            SessionHolder sessionHolder = SessionHolder.getInstance();
            JsBridge jsBr = ((DialogLauncher) sessionHolder.session).createJsBridge((Activity) context, webView);
            webView.addJavascriptInterface(jsBr, StringDecoder.decode("", ""));
        }
        webView.setWebViewClient(new DialogWebViewClient(this));
        webView.setWebChromeClient(new DialogWebChromeClient(this));
        // The rule page is loaded only when the rule and a non-empty link exist; otherwise the web
        // view is left empty.
        if (rule != null && !TextUtils.isEmpty(rule.getRule_link())) {
            webView.loadUrl(rule.getRule_link());
        }

        btnClose.setOnClickListener(new UploadCoverCloseListener(this, 1));

        if (rule != null) {
            tvTitle.setText(rule.getTitle());
            tvRuleText.setAppText(rule.getRule_text());
            tvContent.setAppText(rule.getContent());
            imageView.loadImage(rule.getImage(), R.drawable.aawwuu, null);
            // Any type other than 1 or 2 matches neither case, leaving the countdown views and
            // action button as laid out.
            coverType = rule.getType();
            //type：1倒计时  2：显示操作按钮
            switch (rule.getType()) {
                case 1:
                    tvCountdownLabel.setVisibility(View.VISIBLE);
                    countdownLayout.setVisibility(View.VISIBLE);
                    btnAction.setVisibility(View.GONE);
                    // The countdown is in seconds; for example, 60 becomes a 60000 ms timer
                    // ticking every 1000 ms, so the views count down from 60 seconds.
                    Long countdown = (long) rule.getCountdown();
                    CountdownListener listener = new CountdownListener(this);
                    // Cancelling first stops an older timer from still ticking into the same views
                    // once this one starts.
                    cancelCountdown();
                    countdownTimer = new CountdownTimer(countdown * 1000L, 1000);
                    countdownTimer.setTickListener(listener)
                            .start();
                    break;
                case 2:
                    tvCountdownLabel.setVisibility(View.GONE);
                    countdownLayout.setVisibility(View.GONE);
                    btnAction.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The click listeners are attached after the rule-based setup, and they are attached
        // whether or not a rule was set.
        btnConfirm.setOnClickListener(new UploadCoverClickListener(this, 0));
        tvRuleText.setOnClickListener(new ClickDispatcher3(this, 23));
        tvCountdownLabel.setOnClickListener(new UploadCoverCloseListener(this, 0));
        btnAction.setOnClickListener(new UploadCoverActionListener(this));
        btnRuleLink.setOnClickListener(new UploadCoverClickListener(this, 1));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Resizing happens only when focus is gained after the views are bound.
        if (!hasFocus || contentLayout == null) {
            return;
        }
        // Only a non-cancelable dialog is resized, with the width wrapping its content.
        if (!cancelable) {
            //用contentLayout的高度作为dialog的最终高度
            int measuredHeight = contentLayout.getMeasuredHeight();
            ((LMDialogWindow) getDialogWindow()).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, measuredHeight);
        }
    }

    @Override
    public PhotoPicker getPicker() {
        // Returns the PhotoPicker created in onCreate2, so it is null before then.
        return permissionHelper;
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        // The context must be an Activity for the launch; when no app can handle the intent, the
        // upload-cover crop source is passed to ImagePicker.launchFallback instead.
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ImagePicker.launchFallback(this, CropFrom.CropFromUploadCover.getCropFrom());
        }
    }

    @Override
    public Activity getActivity2() {
        return (Activity) context;
    }

    @Override
    public void onStart() {
        // Stops any running countdown and cancels whichever of the two rotate animations exist.
        cancelCountdown();
        if (enterAnimation != null) {
            enterAnimation.cancel();
        }
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
    }

    @Override
    public void onResult(int code, Object data) {
        // Only code 1 with non-null data is handled; any other result does nothing here.
        if (code == 1 && data != null) {
            try {
                // The URL lies three levels deep; if either nested object is missing, the callback
                // is skipped but the dialog still closes below.
                JSONObject e = new JSONObject(data.toString()).optJSONObject(StringDecoder.decode("", ""));
                if (e != null) {
                    JSONObject rs = e.optJSONObject(StringDecoder.decode("", ""));
                    if (rs != null) {
                        String url = rs.optString(StringDecoder.decode("", ""));
                        if (callback != null) {
                            callback.onUploaded(url);
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the loading layout is still hidden, the dialog
                // closes and the token request is still sent.
                e.printStackTrace();
            }

            // View changes and dismiss are posted to the main thread, whatever thread delivered
            // the upload result.
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    cancelCountdown();
                    ToastCompat.showResToast(context, R.string.ggttgg, Toast.LENGTH_SHORT);
                    ChatUtils.saveMessageRecord(uploadId, 3, 0, 1, coverType);
                    dismiss();
                }
            });
            // Sent straight away, without waiting for the posted UI work to run.
            TokenRequest request = new TokenRequest(EventDispatcher.SILENT, uploadId);
            HttpManager.getInstance().send(request);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message from the uploader is appended to a fixed prefix and shown as a long toast on
        // the application context.
        String ms = StringDecoder.decode("", "") + message;
        ToastCompat.showToast(AppRuntime.application, ms, Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel() {
        // A cancelled upload shows a fixed long toast; the loading layout is not hidden here.
        String txt = StringDecoder.decode("", "");
        ToastCompat.showToast(AppRuntime.application, txt, Toast.LENGTH_LONG);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onImageSelected(Uri uri) {
        //选择图片后，loading界面
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        Bitmap bitmap = LMBitmapHelper.loadBitmap(uri);
        photoPicker.uploadWithCode(bitmap, uploadMode);
    }

    @Override
    public void onImageCropped(Uri uri) {
        // A cropped image is uploaded only when the picker is not in full-screen mode; otherwise
        // the crop result is ignored here.
        if (!permissionHelper.fullScreen) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            Bitmap bitmap = LMBitmapHelper.loadBitmap(uri);
            photoPicker.uploadWithCode(bitmap, uploadMode);
        }
    }

    /**
     * The listener is detached before cancelling, so neither tick nor finish reaches the views
     * afterwards; once the field is nulled, further calls do nothing.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.setTickListener(null).cancel();
            countdownTimer = null;
        }
    }

}
