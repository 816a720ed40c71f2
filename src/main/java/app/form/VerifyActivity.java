/*
 * Verification screen whose mode, 1 or 2, comes from the launching intent and picks the title
 * text. On create it sends a UserInfoRequest with a VerifyResultListener; showStatusDialog turns
 * the returned status into a message dialog that leaves the screen. A picked image arrives through
 * onUriReceived and a recorded video through onEventMainThread. Recordings pass via
 * onRecordSuccess to loadVideo, whose InfoCallback and task classes either set videoUrl or offer a
 * retry.
 */
package app.form;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import app.bridge3.AppBridge;
import app.live.ui5.BackClickListener;
import app.live.ui5.HideViewClickListener;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.shortvideo.presenter.VidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import base.BaseActivity;

/**
 *  身份验证页面
 */
public class VerifyActivity extends AccountBindActivity {


    /**
     * Key for the mode in both the launching intent and the saved instance state.
     */
    public static final String EXTRA_MODE = StringDecoder.decode("", "");

    // model对象
    public AnchorApplyFields presenter;

    /**
     * Set by SuccessTask after a video load succeeds; empty until then.
     */
    public String videoUrl = "";
    /**
     * String form of the last picked image Uri, or empty after the clear button is used.
     */
    public String imageUri = "";

    // 验证类型
    public int mode = 1;

    /**
     * type is stored as the mode extra. parseIntent then finishes the screen for type 1 when the
     * user is not an anchor.
     */
    public static void start(Context context, int type) {
        Intent intent = BaseActivity.createIntent(context, VerifyActivity.class);
        intent.putExtra(EXTRA_MODE, type);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggcc);
        // Parsed right after setContentView so mode is known before the title is chosen.
        // parseIntent may already have called finish, yet the setup below still runs.
        parseIntent();

        final int type = mode;

        // 返回
        BitmapSafeImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackClickListener(this));

        final LMTextView textView = findViewById(R.id.ddssxx);
        // A mode other than 1 or 2 leaves the layout's own title text.
        if (type == 1){
            textView.setText(R.string.nnvv);
        }else if (type == 2){
            textView.setText(R.string.nnww);
        }

        // 获取状态
        if (checkNetworkAvailable()) {
            showLoadingSafely();
            VerifyResultListener callback = new VerifyResultListener(this);
            UserInfoRequest request = new UserInfoRequest(callback);
            HttpManager.getInstance().send(request);
        }

        s40.g_2.c().o(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        s40.g_2.c().q(this);
    }


    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Mode defaults to 1 when the extra is missing.
            mode = intent.getIntExtra(EXTRA_MODE, 1);
        }
        if (mode == 1 && !AppBridge.isAnchor()) {
            finish();
        }
        return super.parseIntent();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the mode saved in onSaveInstanceState, overriding the intent value; getInt
            // yields 0 if the key is absent.
            mode = savedInstanceState.getInt(EXTRA_MODE);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(EXTRA_MODE, mode);
        }
    }


    /**
     * Event entry point. Handling is posted to the main handler, and only a VidInfo of type 6 is
     * passed on to onRecordSuccess; null and other types are ignored.
     */
    public void onEventMainThread(final VidInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != info && info.type == 6) {
                    onRecordSuccess(info);
                }
            }
        });
    }

    @Override
    public void onUriReceived(final Uri imageUri) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bitmap is decoded from the Uri inside the posted runnable, so decoding runs
                // on the main handler's thread.
                final Bitmap bitmap = LMBitmapHelper.fromUri(imageUri);

                final LabelImageView picDisplay = findViewById(R.id.ddiitt);
                picDisplay.setImageBitmap(bitmap);

                VerifyActivity.this.imageUri = imageUri.toString();

                final BitmapSafeImageView clearPic = findViewById(R.id.ddiiuu);
                clearPic.setVisibility(View.VISIBLE);
                clearPic.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated fast clicks are dropped by comparing against the last accepted
                        // click time in timestamp, which is then updated.
                        if (CommonsSDK.isFastClick(timestamp)) {
                            return;
                        }
                        timestamp = System.currentTimeMillis();
                        // Clearing restores the placeholder drawable and empties imageUri, so the
                        // earlier pick no longer counts.
                        clearPic.setVisibility(View.GONE);
                        picDisplay.setImageResource(R.drawable.bbuuhh);
                        VerifyActivity.this.imageUri = "";
                    }
                });
            }
        });
    }

    /**
     * Shows the cover decoded from the recording's cover path. It reveals the delete button, wired
     * to HideViewClickListener with the play, delete and cover views, then starts loading the
     * video.
     */
    private void onRecordSuccess(final VidInfo info){
        if (null != info) {
            final Bitmap bitmap = LMBitmapHelper.fromPath(info.coverPath);
            final LabelImageView showImage = findViewById(R.id.ddsstt);
            showImage.setImageBitmap(bitmap);
            final BitmapSafeImageView playImage = findViewById(R.id.ddrrhh);
            final BitmapSafeImageView deleteImage = findViewById(R.id.dduugg);
            deleteImage.setVisibility(View.VISIBLE);
            deleteImage.setOnClickListener(new HideViewClickListener(this, playImage, deleteImage, showImage));
            loadVideo(info);
        }
    }

    /**
     * Each call shows loading and starts the VidInfo with a fresh InfoCallback bound to the play
     * view. The retry listeners call it again with the same info, and a null info does nothing.
     */
    public final void loadVideo(final VidInfo info) {
        if (null == info) {
            return;
        }
        showLoadingSafely();
        final BitmapSafeImageView playVideo = findViewById(R.id.ddrrhh);
        info.start(new InfoCallback(this, info, playVideo));
    }

    /**
     * Reads the status for the given mode from the returned user model. It returns early, with no
     * dialog, if the model is null or the status equals the sentinel string compared below.
     */
    public final void showStatusDialog(int mode, UserInfoRequest.Result result) {
        AnchorApplyFields model = result.user;
        if (null == model) {
            return;
        }
        final String status;
        String temp = StringDecoder.decode("", "");
        if (mode == 1) {
            // 主播
            temp = model.access_t_status(StringDecoder.decode("", ""), 1);
        } else if (mode == 2) {
            temp = model.access_v_status(StringDecoder.decode("", ""), 1);
        }

        if (TextUtils.equals(temp, StringDecoder.decode("", "")))
            return;
        status = temp;

        // 按状态值分类
        int index = -1;
        // hashCode picks a case and equals confirms the exact string, mapping four known statuses
        // to indexes 0 to 3. Any other status keeps index -1.
        switch (status.hashCode()) {
            case 48:
                if (status.equals(StringDecoder.decode("", ""))) {
                    index = 0;
                }
                break;
            case 49:
                if (status.equals(StringDecoder.decode("", ""))) {
                    index = 2;
                }
                break;
            case 50:
                if (status.equals(StringDecoder.decode("", ""))) {
                    index = 3;
                }
                break;
            case 51:
                if (status.equals(StringDecoder.decode("", ""))) {
                    index = 1;
                }
                break;
            default:
                break;
        }

        String content = "";
        // Indexes 0 and 1 share a message, 2 has its own, and 3 depends on mode. Index -1, or 3
        // with another mode, leaves the message empty, but the dialog is still shown.
        if (index == 0 || index == 1) {
            content = ResourceHelper.getInstance().getString(R.string.eekkrr);
        } else if (index == 2) {
            content = ResourceHelper.getInstance().getString(R.string.ggllhh);
        } else if (index == 3) {
            if (mode == 1) {
                content = ResourceHelper.getInstance().getString(R.string.hhvvnn);
            } else if (mode == 2) {
                content = ResourceHelper.getInstance().getString(R.string.iissyy);
            }
        }

        SafeDialog dialog = new MessageDialog(this, content);
        // The listener stored here calls onBackPressed, so closing the status dialog also leaves
        // this screen.
        dialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface inster) {
                onBackPressed();
            }
        };
        dialog.show();
    }


    /**
     * Centered dialog that shows the given message and has a button which calls onBackPressed on
     * the context when it is an Activity.
     */
    public static class MessageDialog extends SafeDialog {
        public MessageDialog(@NonNull final Context ctx, final String message) {
            super(ctx, R.style.kkrr);
            // Window features have to be requested before setContentView, so this call comes
            // first.
            this.requestWindowFeature(1);
            this.setContentView(R.layout.mmhh);

            final Window window = this.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.x = 0;
            params.y = 0;
            // 288 dp is converted to pixels, so the width scales with screen density while the
            // height wraps the content.
            params.width = DisplayUtils.dpToPx(288.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            LMTextView content = this.findViewById(R.id.iinnii);
            content.setText(message);

            LMTextView button = this.findViewById(R.id.iisskk);
            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Same window setup as MessageDialog, with another layout and no message. The click handler
     * sits on the content text view and calls onBackPressed on the context when it is an Activity.
     */
    public static class CloseDialog extends SafeDialog {
        public CloseDialog(@NonNull final Context ctx) {
            super(ctx, R.style.kkrr);
            this.requestWindowFeature(1);
            this.setContentView(R.layout.oogg);

            final Window window = this.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.x = 0;
            params.y = 0;
            params.width = DisplayUtils.dpToPx(288.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            LMTextView content = this.findViewById(R.id.iimmvv);


            content.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).onBackPressed();
                    }
                }
            });
        }
    }

}
