/*
 * Bottom share dialog whose buttons come from the channel list of the ShareHandler built in
 * onCreate. A tap builds a MessageTextHelper.MessageInfo from a clone of item and keeps it as
 * pendingRequest. It then loads an image (type 210), shows a confirm dialog and copies a URL
 * (channel 106), or calls share on the handler. A granted storage permission uses pendingRequest
 * to start a WatermarkPresenter job, and onDestroy cancels and releases the handler.
 */
package app.live.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import constants.Constants;
import app.ui.dialog.SafeDialog;
import app.live.ui.LoadingListener;
import app.bridge2.PermissionUtils;
import app.assets.ResourceHelper;
import live.room.GameItem;
import app.net6.HomeChannelConfig;
import share.ShareConstants;
import app.net6.ShareHandler;
import app.net6.ShareHelper;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.util8.ToastCompat;
import app.util2.LocaleHelper;
import app.media3.WatermarkPresenter;
import widget.ShareChannelView;

import java.util.ArrayList;
import java.util.Objects;

public class ShareDialog extends DialogFragment implements View.OnClickListener, MessageTextHelper.OnResultListener {
    public ShareHandler controller;
    public LoadingDlgManager loadingManager;
    public WatermarkPresenter permissionHelper;
    public MessageTextHelper.MessageInfo pendingRequest;
    public GameItem item = null;
    public int type = 0;
    public int category = 0;
    public String extra = null;
    public int userId = 0;
    public int sourceType = 0;
    public int sourceId = 0;

    /**
     * The channel argument is stored in type and the type argument in category. onCreate passes
     * type to the ShareHandler constructor and category as its imageMode.
     */
    public static ShareDialog newInstance(int channel, int type, int sourceType, int sourceId) {
        ShareDialog dialog = new ShareDialog();
        dialog.type = channel;
        dialog.category = type;
        dialog.sourceType = sourceType;
        dialog.sourceId = sourceId;
        return dialog;
    }

    /**
     * Calls made while detached are ignored. The loading dialog is created on the first show and
     * reused after that; a hide request before any show finds no manager and does nothing.
     */
    public void setLoading(boolean loading) {
        if (getActivity() == null) {
            return;
        }
        if (loading) {
            if (this.loadingManager == null) {
                this.loadingManager = new LoadingDlgManager(getActivity());
            }
            this.loadingManager.setTitleRes(R.string.ffwwjj);
            this.loadingManager.showDialog();
            return;
        }
        LMDialogProxy dialog = this.loadingManager;
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    @Override // MessageTextHelper.OnResultListener
    public void onResult(boolean success, int msgfrom) {
        // Builds the same values as the end of onClick, but with 5 in place of 4 and with the
        // channel type mapped from msgfrom instead of a view id. Nothing happens on failure or
        // when there is no item.
        if (success && this.item != null) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String key = StringDecoder.decode("", "");
            String text = this.item.gameKey;
            // A null gameKey is treated as an empty string, and the replacement is applied only to
            // non-empty text.
            if (text == null) {
                text = "";
            }
            values.put(key, !TextUtils.isEmpty(text) ? text.replace(Constants.decode("", ""), Constants.decode("", "")) : text);
            values.put(StringDecoder.decode("", ""), this.userId);
            values.put(StringDecoder.decode("", ""), 5);
            String channelKey = StringDecoder.decode("", "");
            String shareTag = ShareHandler.logTag;
            values.put(channelKey, ShareHelper.mapCodeToType(msgfrom));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the controller created in onCreate.
        this.controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Without an item nothing is shared or recorded, and a toast is shown instead.
        if (this.item == null) {
            ToastCompat.showResToast(getContext(), R.string.bbbbkk, 2000);
            return;
        }
        MessageTextHelper.MessageInfo info = new MessageTextHelper.MessageInfo();
        info.user = this.controller;
        info.msg = this.item.clone();
        info.code = this.type;
        // channels.get(0) cannot be out of range here, because a tapped button exists only for an
        // entry of that list. buildText runs while status still holds that first id; status
        // becomes the tapped channel id only afterwards.
        info.status = this.controller.channels.get(0).id;
        info.emptyText = info.buildText();
        info.count = this.sourceType;
        info.type = this.sourceId;
        // The tag is the Integer channel id set on each button in onCreateDialog, and this
        // listener is attached only to those buttons.
        int viewId = ((Integer) v.getTag()).intValue();
        info.status = viewId;
        // Kept so onRequestPermissionsResult can start the watermark job for the last tapped
        // channel.
        this.pendingRequest = info;
        // Type 210 takes precedence over the tapped channel. The download URL is handed to
        // CommonsSDK.loadImage with a ShareImageLoadListener, and share is not called in this
        // method.
        if (this.type == 210) {
            String shareSource = ShareConstants.source;
            CommonsSDK.loadImage(info.msg.downloadUrl, new ShareImageLoadListener(this, info));
        } else if (viewId == 106) {
            // Channel 106 shows a confirm dialog that an outside touch cannot close. It also
            // copies to the clipboard the URL that buildImageUrl builds from info, after passing
            // it with type through addSizeParam.
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getContext());
            builder.params.message = ResourceHelper.getInstance().getString(R.string.hhmmpp);
            builder.setPositiveButton(R.string.ffoocc, new DialogClickListener(this, info));
            CustomAlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            String shareUrl = ShareHelper.buildImageUrl(info);
            String url = ShareHelper.addSizeParam(shareUrl, this.type);
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(StringDecoder.decode("", ""));
            ClipData clip = ClipData.newPlainText("", url);
            clipboard.setPrimaryClip(clip);
        } else {
            this.controller.share(info);
        }
        // This block runs after each of the three branches, with 4 and the channel type mapped
        // from the tapped id.
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String key = StringDecoder.decode("", "");
        String text = this.item.gameKey;
        if (text == null) {
            text = "";
        }
        values.put(key, !TextUtils.isEmpty(text) ? text.replace(Constants.decode("", ""), Constants.decode("", "")) : text);
        values.put(StringDecoder.decode("", ""), this.userId);
        values.put(StringDecoder.decode("", ""), 4);
        String channelKey = StringDecoder.decode("", "");
        String shareTag = ShareHandler.logTag;
        values.put(channelKey, ShareHelper.mapCodeToType(viewId));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type, category and extra are read here, so they must be set before onCreate runs, as
        // newInstance does.
        this.controller = new ShareHandler(this, this.type);
        this.controller.imageMode = this.category;
        this.controller.sourceUrl = this.extra;
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SafeDialog dialog = new SafeDialog(getContext(), R.style.aaggzz);
        // Feature 1 removes the title bar. In RTL locales the channel strip is switched to
        // right-to-left layout.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.bbbbmm);
        if (LocaleHelper.isRtlLayout()) {
            HorizontalScrollView topLl = (HorizontalScrollView) dialog.findViewById(R.id.hhiipp);
            topLl.setLayoutDirection(1);
        }
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.hhiioo);
        // Buttons are rebuilt from the channel list each time the dialog is created. Null entries
        // get no button; every other entry gets a button with a fixed pixel width, its icon and
        // label, and its id as the tag that onClick reads.
        ll.removeAllViews();
        ArrayList<HomeChannelConfig.ChannelEntry> views = this.controller.channels;
        for (int i = 0; i < views.size(); i++) {
            HomeChannelConfig.ChannelEntry model = views.get(i);
            if (model != null) {
                ShareChannelView cc = new ShareChannelView(getContext(), null);
                cc.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getInstance().getDimensionPixelSize(R.dimen.xxpp), -2));
                cc.setIcon(model.iconId);
                cc.setLabel(model.titleId, false);
                cc.setTag(Integer.valueOf(model.id));
                cc.setOnClickListener(this);
                ll.addView(cc, i);
            }
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity 80 is BOTTOM, so with a MATCH_PARENT width and a fixed height from resources the
        // window sits as a full-width strip at the bottom edge.
        window.setGravity(80);
        lp.x = 0;
        lp.y = 0;
        lp.width = -1;
        lp.height = ResourceHelper.getInstance().getDimensionPixelSize(R.dimen.uull);
        window.setAttributes(lp);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        ShareHandler shareHandler = this.controller;
        if (shareHandler != null) {
            shareHandler.cancel();
            this.controller.release();
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Only request code 2 is handled. If any storage permission is still missing, the
        // permission dialog is shown with code 291 and nothing else happens.
        if (requestCode == 2) {
            if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                PermissionUtils.showPermissionDialog(getActivity(), permissions, false, 291, null);
                return;
            }
            Activity activity = getActivity();
            // The job needs a tapped request and a live, unfinished activity that implements
            // LoadingListener; otherwise the result is dropped.
            if (this.pendingRequest != null && activity != null && !activity.isFinishing() && !activity.isDestroyed() && (activity instanceof LoadingListener)) {
                LoadingListener ac = (LoadingListener) activity;
                // The presenter is created once and reused for later permission results.
                if (this.permissionHelper == null) {
                    String shareSource = ShareConstants.source;
                    this.permissionHelper = new WatermarkPresenter(getActivity(), AppUtils.getHandler(getActivity()), new UploadCallback(this, ac));
                }
                ac.showLoading(true);
                WatermarkPresenter.WatermarkInfo info = new WatermarkPresenter.WatermarkInfo();
                // Throws NullPointerException when the pending request has no item, before the
                // presenter is called.
                Objects.requireNonNull(this.pendingRequest.msg);
                GameItem item = this.pendingRequest.msg;
                info.packageId = item.packageId;
                String str = item.sizeText;
                info.sizeText = str;
                this.permissionHelper.apply(info);
            }
        }
    }
}
