/*
 * Presents a share panel with a cover snapshot, a horizontally scrolling row of channel icons
 * built from the share handler's channel list (or one dedicated button in single-share mode), a
 * close button and a loading overlay. onRestoreState builds the views and registers this as the
 * show listener, and onShow sets the snapshot and slides the icon row in. Tapping a channel icon
 * builds a message from roomInfo and the snapshot, passes it to the share handler and saves a
 * record. A failed result dismisses the panel, and onEnter clears the owner's reference and
 * resumes the handler.
 */
package app.dialog5;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.util2.StringConstants;
import app.request.base.ErrorCodes;
import app.assets.ResourceHelper;
import app.live.ui3.MessageTextHelper;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.net6.ShareHelper;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.weldarex.ExitDialogCallback;
import anchor.panel.DialogConfigListener;
import live.room.GameItem;
import app.net3.UserManager;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

public class SharePanelDialog extends LMDialogFragmentProxy implements View.OnClickListener, DialogInterface.OnShowListener, MessageTextHelper.OnResultListener {
    public LabelImageView coverImage;
    public HorizontalScrollView optionsScroll;
    public View closeButton;
    public View loadingView;

    /**
     * Created in the constructor with request code 232, the same code later written into each
     * message, with this dialog as its result listener.
     */
    public ShareHandler shareController = null;
    public GameItem roomInfo;
    public Bitmap snapshot;
    public SharePanelListener listener;
    // Told when the panel is closed with its close button.
    public DialogInterface.OnCancelListener cancelListener;

    public interface SharePanelListener {
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            ((View) this.loadingView).setVisibility(0);
        } else {
            ((View) this.loadingView).setVisibility(8);
        }
    }

    public SharePanelDialog() {

        this.shareController = new ShareHandler(this.fragment, 232);
        this.shareController.imageMode = 0;
        this.shareController.shareListener = this;
    }

    @Override
    public BaseDialog createDialog(Context actContext) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(actContext);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.bbttgg);
        // No background dim, and the builder is told the panel is not cancelable.
        builder.dimAmount = 0;
        builder.setCancelable(false);
        builder.configListener = new DialogConfigListener(this, 1);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle state) {
        ArrayList<HomeChannelConfig.ChannelEntry> dataList = this.shareController.channels;
        // In single-share mode only the dedicated button is shown and the icon row keeps its
        // layout contents; otherwise the row is rebuilt from the channel list.
        if (CommonsSDK.isSingleShareMode()) {
            View btnFacebook = this.findViewById4(R.id.ddrryy);
            btnFacebook.setOnClickListener((View.OnClickListener) this);
            btnFacebook.setVisibility(View.VISIBLE);
        } else {
            LinearLayout layoutContainer = (LinearLayout) this.findViewById4(R.id.hhiinn);
            // Clearing first keeps repeated restores from stacking duplicate icons.
            layoutContainer.removeAllViews();

            int idx = 0;
            for (Object obiectItem = null; idx < dataList.size(); ++idx) {
                obiectItem = dataList.get(idx);
                int iconResId = ((HomeChannelConfig.ChannelEntry) obiectItem).iconId;
                BitmapSafeImageView iconView = new BitmapSafeImageView(this.context);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.xxoo), ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.wwww));
                // 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1).
                iconParams.gravity = 81;
                iconParams.bottomMargin = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.yycc);
                iconView.setImageResource(iconResId);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // onClick reads this channel id back as the share type, so it must be an Integer.
                iconView.setTag(((HomeChannelConfig.ChannelEntry) obiectItem).id);
                iconView.setOnClickListener((View.OnClickListener) this);
                layoutContainer.addView(iconView, iconParams);
            }
        }

        LinearLayout contentLayout = (LinearLayout) this.findViewById4(R.id.ggjjaa);
        this.optionsScroll = (HorizontalScrollView) this.findViewById4(R.id.hhccqq);
        // Invisible rather than gone, so the row keeps its space until onShow animates it in.
        this.optionsScroll.setVisibility(View.INVISIBLE);
        this.coverImage = (LabelImageView) this.findViewById4(R.id.hhiimm);
        this.closeButton = this.findViewById4(R.id.aakkxx);
        this.loadingView = this.findViewById4(R.id.ffbbaa);
        this.loadingView.setOnClickListener(new SharePanelLoadingClickListener(this));
        this.closeButton.setOnClickListener(new SharePanelCloseClickListener(this));

        // Needed for onShow to run when the dialog appears.
        this.onShowListener = (DialogInterface.OnShowListener) this;
    }

    @Override
    public void onEnter() {
        if (this.listener != null) {
            // Clears the owner's reference to this dialog.
            ((ExitDialogCallback) this.listener).listener.activity.dialogProxy = null;
        }
        // Hides any loading overlay left from a share of type 100.
        this.setLoadingVisible(false);
        this.shareController.resume();
    }

    @Override
    public void onResult(boolean error, int shareType) {
        if (error) {
            // Any failed share closes the panel; a successful one leaves it open.
            this.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.shareController.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ddrryy) {
            // The single-share button does nothing until roomInfo is set.
            if (null == this.roomInfo) {
                return;
            }
            if (this.roomInfo != null && TextUtils.isEmpty(ErrorCodes.getLocalizedErrorMessage(6))) {
                StringConstants.buildLabel();
                StringDecoder.decode("", "");
            }
            DialogFactoryProvider session = SessionHolder.getInstance().session;
            Activity activity = (Activity) this.context;
            Objects.requireNonNull(session);
        } else {
            // Any other tap comes from a channel icon; roomInfo must be set here, since it is
            // dereferenced below without a check.
            int type = (Integer) v.getTag();

            MessageTextHelper.MessageInfo dataObject = new MessageTextHelper.MessageInfo();
            dataObject.msg = this.roomInfo;
            dataObject.avatar = this.snapshot;
            dataObject.code = 232;
            dataObject.emptyText = dataObject.buildText();
            dataObject.status = type;
            dataObject.count = 9;

            // The record value is 1 when the room's appId matches the current user id, otherwise
            // 2.
            int value = 2;
            if (TextUtils.equals(this.roomInfo.appId, UserManager.instance.getUserId())) {
                value = 1;
            }

            String logTag = ShareHandler.logTag;
            int shareCode = ShareHelper.mapCodeToType(type);

            // Type 100 shows the loading overlay, which onEnter or onShow hides again.
            if (100 == type) {
                this.setLoadingVisible(true);
            }
            if (114 == type) {
                // Type 114 calls access_status(7, 2) on the room's raw JSON and reloads the room
                // before sharing, so the message carries the updated room.
                this.roomInfo.rawJson.access_status(7, 2);
                this.roomInfo.reload();
            }

            this.shareController.share(dataObject);
            // Recorded right after the message is handed to the share handler, whatever the
            // share's outcome.
            RecordController.saveRecord(shareCode, this.roomInfo.gameKey, UserManager.instance.getUserId(), 0L, value, 0);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Skips a missing or recycled bitmap, which an ImageView cannot draw, and a cover view not
        // yet bound.
        if (this.snapshot != null && !this.snapshot.isRecycled() && this.coverImage != null) {
            this.coverImage.setImageBitmap(this.snapshot);
        }
        // Slides the icon row horizontally over 450 ms, from an absolute offset equal to the uuhh
        // dimension to its own position; both y values are 0.
        TranslateAnimation translateAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (float) ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.uuhh), TranslateAnimation.RELATIVE_TO_SELF, (float) 0, TranslateAnimation.RELATIVE_TO_SELF, (float) 0, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAnim.setDuration(450);
        this.optionsScroll.startAnimation(translateAnim);
        this.optionsScroll.setVisibility(View.VISIBLE);
        this.setLoadingVisible(false);
    }
}
