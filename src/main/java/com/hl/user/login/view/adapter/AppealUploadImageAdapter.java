/*
 * Feeds a RecyclerView of image slots for an appeal: items mixes Integer entries, shown as an
 * add-image placeholder, and String entries, shown as image URIs. Binding tags each image view
 * with its item and makes the adapter its click handler, so onClick branches on the tag type.
 * Tapping a placeholder opens a centered tips dialog while fragment.hasUploaded is false,
 * otherwise a bottom photo-picker dialog guarded by fragment.pendingSubmit; tapping an image opens
 * a choice dialog that carries its path. The listener passed in is cast to
 * AppealImageAdapterCallback on every click, so it must be of that type.
 */
package com.hl.user.login.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.AppealImageAdapterCallback;
import app.listener.DialogDismissCallback;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.dialog10.ActionTriggerListener;
import app.dialog10.DialogHelper;
import app.dialog10.DismissCallbackListener;
import app.dialog10.DismissWithCancelListener;
import app.dialog10.DismissWithConfirmListener;
import app.dialog10.NegativeDismissClickListener;
import app.dialog10.ShareClickListener;
import app.dialog10.ShareCompleteClickListener;

import app.login7.AppealFragment;
import app.login7.LoginResultCallback;
import app.login7.ImageRemoveCallback;

import app.assets.ResourceHelper;

import app.media2.PhotoPicker;

import app.ui.dialog.SafeDialog;

import base.BaseActivity;

import util.strings.StringDecoder;

public class AppealUploadImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Entries that are neither Integer nor String leave the image and overlay as the reused holder
     * last had them.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * AppealListener declares nothing; onClick casts it to AppealImageAdapterCallback, so another
     * implementation fails with ClassCastException on the first tap.
     */
    public AppealListener listener;

    public interface AppealListener {
    }

    public AppealUploadImageAdapter(Context context, AppealListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Object item = items.get(position);
        // Integer entries show the add-image drawable with the overlay visible; String entries
        // hide the overlay and load the string parsed as a Uri.
        if (item instanceof Integer) {
            vh.overlay.setVisibility(View.VISIBLE);
            vh.imageView.setImageResource(R.drawable.appeal_add_image);
        } else if (item instanceof String) {
            vh.overlay.setVisibility(View.GONE);
            vh.imageView.setImageURI(Uri.parse((String) item));
        }
        // The tag is what onClick inspects, and this one adapter instance handles clicks for every
        // row.
        vh.imageView.setTag(item);
        vh.imageView.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the item layout's root layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.item_appeal_upload_image, null);
        return new ViewHolder(view);
    }


    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            AppealImageAdapterCallback callback = (AppealImageAdapterCallback) listener;
            AppealFragment fragment = callback.activity;
            // As long as hasUploaded is false, every placeholder tap shows the tips dialog instead
            // of the picker.
            if (!fragment.hasUploaded) {
                // Tips dialog shown before the first image is picked
                BaseActivity activity = fragment.hostActivity13;
                LoginResultCallback tipsCallback = new LoginResultCallback(callback);
                SafeDialog dialog = new SafeDialog(activity, R.style.common_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_appeal_tips);
                dialog.setCancelable(true);
                // The window is centered at offset 0,0 and stretched to full width.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                ImageView closeView = (BitmapSafeImageView) dialog.findViewById(R.id.img_close);
                LMTextView titleView = (LMTextView) dialog.findViewById(R.id.txt_title);
                LMTextView contentView = (LMTextView) dialog.findViewById(R.id.txt_content);
                Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
                Button confirmButton = (Button) dialog.findViewById(R.id.btn_confirm);
                String tips = ResourceHelper.getInstance().getString(R.string.appeal_tips);
                // The content view's current text, two StringDecoder results and the appeal_tips
                // string are joined and parsed as HTML.
                contentView.setText(Html.fromHtml(contentView.getText().toString()
                        + StringDecoder.decode("", "") + tips
                        + StringDecoder.decode("", "")));
                // Close and cancel share the cancel path, confirm takes the confirm path and
                // tapping the text triggers the action listener, all reporting to the same
                // LoginResultCallback.
                closeView.setOnClickListener(new DismissWithCancelListener(dialog, tipsCallback));
                cancelButton.setOnClickListener(new DismissWithCancelListener(dialog, tipsCallback));
                confirmButton.setOnClickListener(new DismissWithConfirmListener(dialog, tipsCallback));
                contentView.setOnClickListener(new ActionTriggerListener(tipsCallback));
                dialog.show();
                callback.activity.trackAppealEvent(5);
            } else if (!fragment.pendingSubmit) {
                // Bottom dialog to choose where the image comes from
                fragment.pendingSubmit = true;
                // pendingSubmit was set just above, so further taps do nothing while it stays
                // true; this adapter never clears it.
                BaseActivity activity = fragment.hostActivity13;
                PhotoPicker photoPicker = fragment.uploadHelper;
                // The take-photo button is shown only when hostSupportsUpload is false.
                boolean showTakePhoto = !fragment.hostSupportsUpload;
                DialogDismissCallback dialogCallback = new DialogDismissCallback(callback);
                SafeDialog dialog = new SafeDialog(activity, R.style.common_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_pick_photo);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                // One holder is shared by the dismiss listener and both pick listeners, so all of
                // them see the same value.
                DialogHelper.IntHolder request = new DialogHelper.IntHolder();
                request.value = 3;
                dialog.dismissListener = new DismissCallbackListener(dialogCallback, request);
                View takePhotoView = dialog.findViewById(R.id.btn_take_photo);
                takePhotoView.setVisibility(!showTakePhoto ? View.GONE : View.VISIBLE);
                takePhotoView.setOnClickListener(new ShareClickListener(null, photoPicker, request, activity, dialog));
                dialog.findViewById(R.id.btn_pick_photo).setOnClickListener(new ShareCompleteClickListener(photoPicker, request, activity, dialog));
                // The cancel button dismisses the dialog with no extra callback.
                dialog.findViewById(R.id.btn_pick_cancel).setOnClickListener(new NegativeDismissClickListener(dialog, null));
                dialog.show();
            }
        } else if (tag instanceof String) {
            AppealImageAdapterCallback callback = (AppealImageAdapterCallback) listener;
            // The choice dialog gets an ImageRemoveCallback carrying the tapped path; when
            // showChoiceDialog returns null nothing is shown.
            Dialog dialog = DialogHelper.showChoiceDialog(callback.activity.activity, true, false, false, new ImageRemoveCallback(callback, (String) tag));
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Looks up the image view img_appeal and the placeholder overlay img_add once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView imageView;
        public LoadingImageView overlay;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_appeal);
            overlay = itemView.findViewById(R.id.img_add);
        }
    }
}
