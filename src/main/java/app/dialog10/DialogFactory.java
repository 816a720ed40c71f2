/*
 * Builds the app's dialogs through static factory methods. Each method sizes the window through
 * its WindowManager.LayoutParams, wires the buttons and reports taps to a Callback as integer
 * result codes. No method calls show(); each returns the dialog for the caller to show. The
 * message and action dialogs return null when the activity is null or finishing. Bottom sheets
 * span the full width, and centered cards are 288 dp wide. Result codes are chosen per dialog, so
 * a caller must read them against the method that built the dialog.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

import app.bridge.AppNavigator;
import app.bridge2.PermissionUtils;
import app.assets.ResourceHelper;
import app.login2.ActionButton;
import app.listener2.Callback;
import app.live.ui3.LivePrepareFragment;
import app.logging.LogHolder;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import analytics.NetworkUtils;
import base.BaseActivity;
import com.hl.security.util.CustomAlertDialog;
import util.strings.StringDecoder;
import app.text.TextDecoder;
import chat2.ChatMessage;

public class DialogFactory {

    /**
     * Empty nested interface with no methods; it places no obligations on implementers.
     */
    public interface DialogListener{

    }

    /**
     * Offers camera, gallery or cancel in a full-width bottom sheet. The tapped row is recorded in
     * a shared holder, which the dismiss listener later hands to callback with code 1.
     */
    public static Dialog showShareDialog(final Activity activity, final PhotoPicker picker, final Callback callback, final LivePrepareFragment.Callback liveCallback){

        // The cast at the dismissListener assignment below requires this dialog to be a
        // SafeDialog, or it throws ClassCastException.
        final Dialog dialog = com.android.billingclient.api.c_2.u(activity, R.style.kkrr, 1, R.layout.nnoo);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height pins the sheet to the
        // lower screen edge at the height of its content.
        window.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A holder object is needed because the anonymous listeners can only capture final locals;
        // they write the chosen action into it. Starting at 3 means a dialog closed without any
        // row being tapped reports 3, the same as cancel.
        final DialogHelper.IntHolder holder = new DialogHelper.IntHolder();
        holder.value = 3;

        ((SafeDialog) dialog).dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onResult(1, holder);
            }
        };

        // One listener serves all three rows and branches on the id of the clicked view.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if(id == R.id.ccttdd){
                    // action camera
                    LivePrepareFragment.Callback pendingCallback = null;
                    if(pendingCallback != null) {
                        pendingCallback.onCameraClick();
                    }

                    // The picker is configured with an output URI, multi-select and a full-screen
                    // flag from the cover-compress setting before getCameraIntent reads it to
                    // build the intent.
                    picker.initOutputUri();
                    picker.multiSelect = true;
                    picker.fullScreen = ImageCompressor.isCoverCompressEnabled();

                    // Set before the dismiss below so that the dismiss listener reports the camera
                    // choice.
                    holder.value = 1;

                    if(activity.getLocalClassName().equals(StringDecoder.decode("", ""))){
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), holder.value);
                        String userId = UserManager.instance.getUserId();
                        if(userId == null) userId = "";
                        if(!TextUtils.isEmpty(userId)){
                            userId = userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                        }
                        values.put(StringDecoder.decode("", ""), userId);
                        values.put(StringDecoder.decode("", ""), 0);
                    }

                    // When no camera intent can be built, nothing is started; the fallback is
                    // posted to the activity's handler instead.
                    Intent intent = ImagePicker.getCameraIntent(picker);
                    if(intent != null){
                        // Request code 128 separates the camera result from the gallery's 129 when
                        // the activity receives it.
                        PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_CONTACTS, null, 128);
                    }
                    else {
                        AppUtils.getHandler(activity).post(new Runnable() {
                            @Override
                            public void run() {
                                twitter4j.c_2.p(R.string.iijjrr, activity, 0);
                            }
                        });

                    }
                    // Dismissing last fires the dismiss listener with holder.value already set to
                    // 1.
                    dialog.dismiss();

                }
                else if(id == R.id.ccsskk){
                    // action gallery
                    picker.initOutputUri();

                    // Set before the dismiss at the end of this branch so the callback sees 2.
                    holder.value = 2;

                    if(activity.getLocalClassName().equals(StringDecoder.decode("", ""))){
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), holder.value);
                        String userId = UserManager.instance.getUserId();
                        if(userId == null) userId = "";
                        if(!TextUtils.isEmpty(userId)){
                            userId = userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                        }
                        values.put(StringDecoder.decode("", ""), userId);
                        values.put(StringDecoder.decode("", ""), 0);
                    }

                    picker.multiSelect = true;
                    picker.fullScreen = ImageCompressor.isCoverCompressEnabled();


                    Intent intent = ImagePicker.getGalleryIntent(picker);
                    if(intent != null){
                        // Any exception from launching the gallery is logged and swallowed, so the
                        // dialog still dismisses afterwards.
                        try {
                            PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_STORAGE, null, 129);
                        }
                        catch (Exception e){
                            LogHolder.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
                        }
                    }
                    else{
                        // Without a gallery intent, ImagePicker.onGalleryUnavailable runs later on
                        // the activity's handler.
                        AppUtils.getHandler(activity).post(new Runnable() {
                            @Override
                            public void run() {
                                ImagePicker.onGalleryUnavailable();
                            }
                        });

                    }
                    dialog.dismiss();

                }
                else if(id == R.id.ccssbb){
                    // action cancel

                    holder.value = 3;

                    if(activity.getLocalClassName().equals(StringDecoder.decode("", ""))){
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), holder.value);
                        String userId = UserManager.instance.getUserId();
                        if(userId == null) userId = "";
                        if(!TextUtils.isEmpty(userId)){
                            userId = userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                        }
                        values.put(StringDecoder.decode("", ""), userId);
                        values.put(StringDecoder.decode("", ""), 0);
                    }

                    // Cancel stores 3 before dismissing, so the callback reports the same code as
                    // closing without a choice.
                    dialog.dismiss();

                }
            }
        };

        // All three rows share clickListener. Each id must exist in the inflated layout, or
        // findViewById returns null and the call throws.
        dialog.findViewById(R.id.ccttdd).setOnClickListener(clickListener);
        dialog.findViewById(R.id.ccsskk).setOnClickListener(clickListener);
        dialog.findViewById(R.id.ccssbb).setOnClickListener(clickListener);

        return dialog;
    }

    /**
     * Centered message card with a single button. It returns null without building anything when
     * activity is null or finishing, so callers must check the result before calling show().
     */
    public static Dialog showMessageDialog(@NonNull BaseActivity activity, String message, Callback listener){
        if(activity == null || activity.isFinishing()){
            return null;
        }
        final SafeDialog myDialog = new SafeDialog(activity, 0);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.ooxx);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.nnss);
        lp.x = 0;
        lp.y = 0;
        // Unlike the other centered cards, the height is fixed at 200 dp as well as the width at
        // 288 dp, both converted to pixels by DisplayUtils.
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = DisplayUtils.dpToPx(200.0F);
        window.setAttributes(lp);

        View messageText = myDialog.findViewById(R.id.jjeeoo);
        ((LMTextView) messageText).setAppText(message);

        ActionButton btnRight = ((ActionButton) myDialog.findViewById(R.id.xxyy));
        btnRight.setBtnText(R.string.ffoocc);
        // Only this one button is wired; its tap goes to a DismissCancelClickListener built with
        // the dialog and listener.
        btnRight.setOnClickListener(new DismissCancelClickListener(myDialog, listener));
        return myDialog;
    }

    /**
     * Centered info card whose text is a formatted string containing startTime. Both the confirm
     * text and the close button only dismiss, and the dialog is cancelable, so back closes it too.
     * No result is reported.
     */
    public static Dialog showInfoDialog(Activity activity, String startTime){
        final Dialog dialog = new SafeDialog(activity, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ppaa);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LMTextView confirmTxt = (LMTextView) dialog.findViewById(R.id.iiggpp);
        View closeBtn = dialog.findViewById(R.id.ccvvjj);

        LMTextView infoText = (LMTextView) dialog.findViewById(R.id.iinnii);

        ResourceHelper helper = ResourceHelper.getInstance();
        // startTime is inserted into the string resource through ResourceHelper's
        // getFormattedString.
        infoText.setText(helper.getFormattedString(R.string.bboojj, startTime));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Blocking card that ends the activity. It is not cancelable, so back cannot close it, and its
     * only button dismisses the dialog and then finishes activity.
     */
    public static Dialog showFinishDialog(final Activity activity, String startTime){
        final Dialog dialog = new SafeDialog(activity, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ppcc);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LMTextView confirmBtn = (LMTextView) dialog.findViewById(R.id.eegg);

        LMTextView titleText = (LMTextView) dialog.findViewById(R.id.iiyyxx);
        // startTime is shown as the title exactly as given, not formatted into a string resource.
        titleText.setText(startTime);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish means the dialog is not left open when its activity
                // goes away.
                dialog.dismiss();
                activity.finish();
            }
        });
        return dialog;
    }

    /**
     * Centered confirm card that reports to listener: 1 for confirm, 5 for cancel and 2 for the
     * close icon. No dismiss listener is set, so closing it with back reports nothing.
     */
    public static Dialog showChoiceDialog(Context context, int type, ChatMessage chatMessage, final Callback listener){
        final Dialog dialog = new SafeDialog(context, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ppff);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LMTextView confirmBtn = (LMTextView) dialog.findViewById(R.id.ffwwuu);

        LMTextView titleText = (LMTextView) dialog.findViewById(R.id.aappzz);

        LMTextView cancelBtn = (LMTextView) dialog.findViewById(R.id.aaaagg);

        BitmapSafeImageView closeBtn = (BitmapSafeImageView) dialog.findViewById(R.id.ccvvjj);
        // Title precedence: a non-null chatMessage wins and its label is formatted into the text.
        // Otherwise type 1 picks one fixed string, and any other type picks the other.
        if(chatMessage != null){
            ResourceHelper helper = ResourceHelper.getInstance();
            titleText.setText(helper.getFormattedString(R.string.ffrrww, chatMessage.label));
        }
        else if(type == 1){
            titleText.setText(R.string.bbqquu);
        }
        else{
            titleText.setText(R.string.bbqqss);
        }


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses first and then reports; a null listener only skips the
                // report.
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(2, null);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(5, null);
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(1, null);
                }
            }
        });

        return dialog;
    }

    /**
     * Bottom sheet with one action row and one dismiss row; it returns null when activity is null
     * or finishing.
     */
    public static Dialog showActionDialog(@NonNull Activity activity, final Callback listener){

        if(activity == null || activity.isFinishing()){
            return null;
        }
        final Dialog dialog = com.android.billingclient.api.c_2.u(activity, R.style.kkrr, 1, R.layout.ssii);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               int id = v.getId();
               if(id == R.id.eebbdd){
                   // Here the listener is called before dismiss and without a null check, so
                   // listener must be non-null. It receives code 1 and no content.
                   listener.onResult(1, null);
                   dialog.dismiss();
               }
               else if(id == R.id.ddxxii){
                   // This row only dismisses and reports nothing.
                   dialog.dismiss();
               }
            }
        };

        dialog.findViewById(R.id.eebbdd).setOnClickListener(clickListener);
        dialog.findViewById(R.id.ddxxii).setOnClickListener(clickListener);

        return dialog;
    }

    /**
     * Centered menu whose three labelled options report 1001, 1002 and 1003. Cancel reports 1 and
     * then logs click 5. Close and confirm only log clicks 3 and 4 and never call listener.
     */
    public static Dialog showMenuDialog(Context context, final Callback listener){
        final Dialog dialog = new SafeDialog(context, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ttww);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LMTextView confirmBtn = (LMTextView) dialog.findViewById(R.id.ffwwuu);

        LMTextView cancelBtn = (LMTextView) dialog.findViewById(R.id.aaaagg);

        BitmapSafeImageView closeBtn = (BitmapSafeImageView) dialog.findViewById(R.id.ccvvjj);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.eeaaxx);

        LabelImageView privacyButton = (LabelImageView) dialog.findViewById(R.id.eeaazz);

        LabelImageView coverButton = (LabelImageView) dialog.findViewById(R.id.eebbaa);

        LabelImageView titleButton = (LabelImageView) dialog.findViewById(R.id.eebbbb);

        // The drawable from ResourceHelper becomes the divider between this LinearLayout's
        // children.
        linearLayout.setDividerDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.aazzww));
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(1001, null);
                }
            }
        });

        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(1002, null);
                }
            }
        });

        titleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(1003, null);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // requireNonNull throws NullPointerException if the session config is null, and
                // the cast throws if the config is not an AppNavigator. In either case reportClick
                // is not reached, although the dialog has already been dismissed.
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                AppUtils.reportClick(1, 3);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    // Cancel is the only logged button that also notifies listener; it sends code
                    // 1 before the click report.
                    listener.onResult(1, null);
                }
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                AppUtils.reportClick(1, 5);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
                AppUtils.reportClick(1, 4);
            }
        });

        return dialog;
    }

    /**
     * Bottom sheet listing up to nine category texts tagged 1 to 9. Each text shares one
     * TagValueClickListener, and the cancel row gets a ValueLogClickListener; both are built from
     * the same dialog, value and listener.
     */
    public static Dialog showCategoryDialog(@NonNull Activity activity, final int value, boolean showPrivacy, final Callback listener){
        final Dialog dialog = new SafeDialog(activity, R.style.kkrr);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssss);
        final boolean repStat = NetworkUtils.initialized;

        TextDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(TextDecoder.decode("", ""), value);
        values.put(TextDecoder.decode("", ""), 1);
        values.put(TextDecoder.decode("", ""), 0);
        String key = TextDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        if(userId == null) userId = "";
        if(!TextUtils.isEmpty(userId)){
            userId = userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
        }
        values.put(key, userId);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        // The tags 1 to 9 are the only per-row data; the same TagValueClickListener instance is
        // attached to every visible row below.
        LMTextView entertainText = (LMTextView) dialog.findViewById(R.id.ccssuu);
        entertainText.setTag(1);

        LMTextView doodleText = (LMTextView) dialog.findViewById(R.id.ccssyy);
        doodleText.setTag(2);

        LMTextView musicText = (LMTextView) dialog.findViewById(R.id.ccttaa);
        musicText.setTag(3);

        LMTextView funText = (LMTextView) dialog.findViewById(R.id.ccssww);
        funText.setTag(4);

        LMTextView dayText = (LMTextView) dialog.findViewById(R.id.ccssss);
        dayText.setTag(5);

        LMTextView pokeText = (LMTextView) dialog.findViewById(R.id.ccttbb);
        pokeText.setTag(6);

        LMTextView talkText = (LMTextView) dialog.findViewById(R.id.ccssqq);
        talkText.setTag(7);

        LMTextView readText = (LMTextView) dialog.findViewById(R.id.ccssxx);
        readText.setTag(8);

        LMTextView privacyText = (LMTextView) dialog.findViewById(R.id.ccsstt);
        privacyText.setTag(9);
        // With showPrivacy false, the tag-9 row is hidden with GONE, so it takes no space, and it
        // also gets no click listener below.
        if(showPrivacy){
            privacyText.setVisibility(View.VISIBLE);
        }
        else{
            privacyText.setVisibility(View.GONE);
        }


        TagValueClickListener tagClickListener = new TagValueClickListener(dialog, value, listener);

        entertainText.setOnClickListener(tagClickListener);
        doodleText.setOnClickListener(tagClickListener);
        musicText.setOnClickListener(tagClickListener);
        funText.setOnClickListener(tagClickListener);
        dayText.setOnClickListener(tagClickListener);
        pokeText.setOnClickListener(tagClickListener);
        talkText.setOnClickListener(tagClickListener);
        readText.setOnClickListener(tagClickListener);
        if(showPrivacy){
            privacyText.setOnClickListener(tagClickListener);
        }

        LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(R.id.ccssmm);

        // The cancel row's listener receives the same dialog, value and listener as the category
        // rows.
        ValueLogClickListener valueLogClickListener = new ValueLogClickListener(dialog, value, listener);

        cancelBtn.setOnClickListener(valueLogClickListener);

        return dialog;
    }

    /**
     * Builds a CustomAlertDialog around an inflated layout that shows message, with one negative
     * button whose handler does nothing itself.
     */
    public static Dialog showAlertDialog(Activity activity, String message){
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);

        View view = View.inflate(activity, R.layout.ssaa, null);
        builder.setView(view);

        builder.setNegativeButton(R.string.ffoocc, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The text is looked up on the inflated view itself, because the dialog does not exist
        // until builder.create() below.
        LMTextView messageText = (LMTextView)view.findViewById(R.id.ccttee);
        messageText.setText(message);

        return builder.create();
    }
}
