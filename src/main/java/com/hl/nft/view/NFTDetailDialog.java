/*
 * Shows a bottom sheet with the details of one StreamInfo item and lets the user copy a text value
 * or open the app. createDialog builds the sheet at 70% of the screen height. It registers this
 * object as both view binder and dismiss listener, so the builder calls onViewCreated once the
 * layout is inflated. onViewCreated looks up every view, fills them from streamInfo and wires the
 * copy and open views to onClick. onClick reads only the view fields set there, so it depends on
 * onViewCreated having run first.
 */
package com.hl.nft.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppRuntime;
import app.dialog3.AvatarView;
import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.model9.StreamInfo;
import app.assets.ResourceHelper;
import app.net.json.LinkRouter;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class NFTDetailDialog extends LMDialogProxy implements BaseDialog.ViewCallback, BaseDialog.DismissListener, View.OnClickListener {
    /**
     * Source of every displayed value. onViewCreated reads tagInfo, shareInfo and authorInfo
     * without null checks, so those must be set before the dialog is shown; config may be null.
     */
    public StreamInfo streamInfo;
    /**
     * When false, onViewCreated hides promoLayout; when true, its visibility is left as inflated.
     */
    public boolean showPromo;
    /**
     * Kept for onClick, which needs it to open the app, reach the clipboard service and show the
     * confirmation toast.
     */
    public Context hostContext;
    public LMTextView nameText;
    public LMTextView descriptionText;
    public SafeImageView coverImage;
    public AvatarView iconView;
    public TextView captionText;
    public TextView linkText;
    public LMTextView coverText;
    public TextView descriptionLabel;
    public TextView copyText;
    public TextView shareText;
    public TextView shareUrlText;
    public TextView authorText;
    public TextView openAppButton;
    public ConstraintLayout promoLayout;

    public NFTDetailDialog(Context context, StreamInfo info, boolean promo) {
        super(context);
        this.streamInfo = info;
        this.showPromo = promo;
        hostContext = context;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        AppRuntime.getContext();
        // Sheet height is 70% of the display height, truncated to int; for example, a 2400 px tall
        // display gives 1680 px.
        int dialogHeight = (int) (DisplayUtils.displayMetrics.heightPixels * 0.7);
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.ttcc, ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        // Anchored to the bottom and both sides, so together with the MATCH_PARENT width it spans
        // the screen as a bottom sheet.
        builder.gravity = Gravity.BOTTOM | Gravity.LEFT | Gravity.RIGHT;
        builder.setCancelable(true);
        // Being the view binder is what makes the builder call onViewCreated with the inflated
        // content view; as dismiss listener this object receives onDismiss.
        builder.viewBinder = this;
        builder.dismissListener = this;
        return builder.build();
    }

    @Override
    public void onViewCreated(BaseDialog dialog, View contentView) {
        nameText = contentView.findViewById(R.id.iirrll);
        descriptionText = contentView.findViewById(R.id.iirroo);
        coverImage = contentView.findViewById(R.id.ddpptt);
        iconView = contentView.findViewById(R.id.ddqqcc);
        captionText = contentView.findViewById(R.id.iissqq);
        linkText = contentView.findViewById(R.id.iisspp);
        coverText = contentView.findViewById(R.id.iirree);
        descriptionLabel = contentView.findViewById(R.id.iirrmm);
        promoLayout = contentView.findViewById(R.id.eeaarr);
        copyText = contentView.findViewById(R.id.iirrcc);
        // Only copyText and openAppButton get this listener, so onClick has just these two views
        // to tell apart.
        copyText.setOnClickListener(this);
        shareText = contentView.findViewById(R.id.iirrpp);
        shareUrlText = contentView.findViewById(R.id.iirrqq);
        authorText = contentView.findViewById(R.id.iirrbb);
        openAppButton = contentView.findViewById(R.id.iirrgg);
        openAppButton.setOnClickListener(this);

        nameText.setAppText(streamInfo.description);
        descriptionText.setAppText(streamInfo.avatarUrl);

        coverImage.loadImage(streamInfo.name, 0);
        // config is optional; without it, the icon, caption and link views keep their layout
        // defaults.
        if (streamInfo.config != null) {
            // Type 1 selects the HIVE_AVART avatar scene and any other type uses DEFAULT, with the
            // same placeholder drawable in both cases.
            if (streamInfo.config.type == 1) {
                iconView.setAvatar(streamInfo.config.imageUrl, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            } else {
                iconView.setAvatar(streamInfo.config.imageUrl, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }

            captionText.setText(streamInfo.config.title);
            // Hands UiHelper.appendToView a builder seeded with a decoded prefix, plus
            // config.content, with linkText as the target view.
            UiHelper.appendToView(new StringBuilder().append(StringDecoder.decode("", "")), streamInfo.config.content, linkText);
        }
        coverText.setAppText(streamInfo.coverUrl);
        descriptionLabel.setText(streamInfo.description);
        // The text set here is what onClick later places on the clipboard.
        copyText.setText(streamInfo.tagInfo.name);
        shareText.setText(streamInfo.shareInfo.title);
        shareUrlText.setText(streamInfo.shareInfo.url);
        authorText.setText(streamInfo.authorInfo.name);

        if (!showPromo) {
            promoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(BaseDialog dialog) {

    }

    @Override
    public void onClick(View v) {
        if (v == openAppButton) {
            LinkRouter.openApp(hostContext);
        } else if (v == copyText) {
            // Reads the label's current text rather than streamInfo, so whatever copyText shows is
            // exactly what gets copied.
            String content = copyText.getText().toString();
            // Any exception in this block ends the copy silently; the toast appears only after
            // setPrimaryClip has returned.
            try {
                // The clipboard service is taken from the application context rather than from the
                // dialog's context.
                ClipboardManager clipboard = (ClipboardManager) hostContext.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
                ClipData clip = ClipData.newPlainText(StringDecoder.decode("", ""), content);
                clipboard.setPrimaryClip(clip);
                ToastCompat.showToast(hostContext, ResourceHelper.getInstance().getString(R.string.aattpp), Toast.LENGTH_SHORT);
            } catch (Exception e) {
            }
        }
    }
}
