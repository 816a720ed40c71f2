/*
 * Lets the user pick a photo for the live room, shows it in the avatar view and uploads it, then
 * moves the host activity on to its room fragment once the upload succeeds. A tap on the avatar or
 * the status text runs the storage permission check. launchCamera then builds the picker intent
 * from uploadHelper, and ImagePicker is given this fragment as callback so a chosen or cropped
 * image reaches uploadPhoto through onImageSelected or onImageCropped. ImageUploader reports back
 * through onResult, which posts a message to uiHandler; the handler sets uploadSucceeded and
 * restyles the status text. onCreate must run before launchCamera and onViewCreated before
 * uploadPhoto, since they create uploadHelper and imageSaver.
 */
package app.live.ui3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.fra.BaseFra;

import app.util2.Analytics;

import app.feed.handlers.PopupManager;

import app.widget5.LabelImageView;

import org.hybridsquad.android.library.CropFrom;

import live.room.LiveRoomActivity;

import app.bridge2.PermissionUtils;

import app.live.callback.LinkClickListener;
import app.live.callback.SlideAnimationListener;
import app.live.callback.RevealAnimationListener;
import app.live.callback.HideAnimationListener;
import app.live.callback.FadeAnimationListener;

import base.BaseActivity;

import app.util8.ToastCompat;

import app.AppRuntime;

import app.logging.LogHolder;

import app.dispatch.ChatHelper;

import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;

import app.nav.ImageUploader;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import constants.Constants;

/**
 * Acts as its own picker callback, click listener and upload callback, so all three flows share
 * the fields below.
 */
public class PhotoCaptureFragment extends BaseFra implements PickerCallback, View.OnClickListener, ImageUploader.UploadCallback {
    public LiveRoomActivity roomActivity;
    public PhotoPicker uploadHelper;
    public View rootView;
    public LabelImageView avatarView;
    public TextView statusText;
    public View progressView;
    public View cancelView;
    public Animation revealAnim;
    public Animation hideAnim;
    public Animation fadeAnim;
    /**
     * Stays null until onViewCreated builds it with the current activity; uploadPhoto uses it
     * without a null check.
     */
    public ImageUploader imageSaver = null;
    /**
     * Result of the last upload. When true, a tap on the status text continues to the room
     * fragment instead of picking again; it also selects the status text colour.
     */
    public boolean uploadSucceeded;
    /**
     * Built with no explicit Looper, so it is bound to the looper of the thread that constructs
     * the fragment. Messages are dropped once the host activity is finishing or flagged destroyed,
     * so late upload results never touch the views of a closing screen.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            BaseActivity activity = (BaseActivity) PhotoCaptureFragment.this.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.destroyed) {
                switch (message.what) {
                    // Codes 1 and 257 take the same success path: mark success, hide the progress
                    // view and let the room activity ensure its room fragment.
                    case 1:
                        PhotoCaptureFragment.this.uploadSucceeded = true;
                        setUploadState(PhotoCaptureFragment.this, uploadSucceeded);
                        progressView.setVisibility(View.INVISIBLE);
                        PhotoCaptureFragment.this.roomActivity.ensureRoomFragment();
                        return;
                    // Code 2 and any code not listed count as failure and put the placeholder
                    // image back into the avatar.
                    case 2:
                    default:
                        PhotoCaptureFragment.this.uploadSucceeded = false;
                        setUploadState(PhotoCaptureFragment.this, uploadSucceeded);
                        avatarView.setImageResource(R.drawable.ffbbuu);
                        return;
                    case 257:
                        PhotoCaptureFragment.this.uploadSucceeded = true;
                        setUploadState(PhotoCaptureFragment.this, uploadSucceeded);
                        progressView.setVisibility(View.INVISIBLE);
                        PhotoCaptureFragment.this.roomActivity.ensureRoomFragment();
                        return;
                    // Also a failure, but the chosen image stays in the avatar and a short toast
                    // is shown instead.
                    case 258:
                        PhotoCaptureFragment.this.uploadSucceeded = false;
                        setUploadState(PhotoCaptureFragment.this, uploadSucceeded);
                        ToastCompat.showToast(roomActivity, ResourceHelper.getInstance().getString(R.string.hhiiqq), 0);
                        return;
                }
            }
        }
    };

    /**
     * Both branches set the same background drawable, so only the text colour tells success from
     * failure. It needs statusText, which onCreateView assigns.
     */
    public static void setUploadState(PhotoCaptureFragment fragment, boolean succeeded) {
        if (succeeded) {
            fragment.statusText.setBackgroundResource(R.drawable.eeuuxx);
            ChatHelper.setTextColorFromRes(R.color.aaaatt, fragment.statusText);
        } else {
            fragment.statusText.setBackgroundResource(R.drawable.eeuuxx);
            ChatHelper.setTextColorFromRes(R.color.cctt, fragment.statusText);
        }

    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        startPickerForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity2() {
        return getHostActivity();
    }

    /**
     * If no activity can handle the intent, the failure goes to ImagePicker together with this
     * screen's crop source instead of being thrown.
     */
    public void startPickerForResult(Intent intent, int requestCode) {
        try {
            this.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ImagePicker.handlePickerNotFound(this, CropFrom.CropFromUpLive.getCropFrom());
        }

    }

    /**
     * Returns the base class's hostActivity field rather than getActivity(), and is what the
     * picker receives through getActivity2.
     */
    public Activity getHostActivity() {
        return this.hostActivity;
    }

    @Override
    public void onImageSelected(Uri uri) {
        this.uploadPhoto(uri);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public PhotoPicker getPicker() {
        return this.uploadHelper;
    }

    /**
     * Any result other than 1 counts as failure. On failure a popup built from the string of
     * 327682 is shown for 5000 ms with a link listener, but only while the fragment is attached.
     * Both outcomes end by sending what 1 or 2 to uiHandler, so the view changes run on its looper
     * rather than inside this callback.
     */
    @Override
    public void onResult(int result, Object data) {
        Message message = this.uiHandler.obtainMessage();
        Integer code = 2;
        if (result == 1) {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), code);
            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
            message.what = 1;
            this.uiHandler.sendMessage(message);
        } else {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), code);
            values.put(StringDecoder.decode("", ""), Integer.valueOf(1));
            SpannableStringBuilder builder = PopupManager.buildMessage(String.valueOf(327682), StringDecoder.decode("", ""));
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                PopupManager.getInstance().show(activity, builder, 5000L, new LinkClickListener(this, builder));
            }

            message.what = 2;
            this.uiHandler.sendMessage(message);
        }

    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both report false. It reads rootView, so it must not
     * be called before onCreateView.
     */
    @Override
    public boolean isUserVisible() {
        return this.rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Prefixes the text and shows it with duration 1 on the application context rather than on the
     * host activity.
     */
    @Override
    public void showMessage(String text) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), Integer.valueOf(2));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(3));
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", "") + text, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only then is the result handed to ImagePicker with this
        // fragment as its callback and this screen's crop source.
        if (resultCode == -1) {
            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, CropFrom.CropFromUpLive.getCropFrom());
        } else {
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            String stateKey = StringDecoder.decode("", "");
            String state = StringDecoder.decode(this.uploadSucceeded ? "" : "", "");
            values.put(stateKey,
                    !TextUtils.isEmpty(state)
                    ? state.replace(Constants.decode("", ""), Constants.decode("", "")) : state);
            String userKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            if (userId == null) {
                userId = "";
            }
            values.put(userKey,
                    !TextUtils.isEmpty(userId)
                    ? userId.replace(Constants.decode("", ""), Constants.decode("", "")) : userId);
            String extraKey = StringDecoder.decode("", "");
            String extra = StringDecoder.decode("", "");
            values.put(extraKey,
                    !TextUtils.isEmpty(extra)
                    ? extra.replace(Constants.decode("", ""), Constants.decode("", "")) : extra);
        }

        // Checked whatever the result code. Code 2 is the same code used for the storage
        // permission request, so if every storage permission is now held, the picker is launched
        // again.
        if (requestCode == 2) {
            if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                this.launchCamera();
            }
        }

    }

    @Override
    public void onCancel() {
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", ""), 1);
    }

    /**
     * The avatar always starts a new pick. The cancel view closes the whole room activity and
     * reports event 131302. The status text either continues after a successful upload or retries
     * the pick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bbggee) {
            this.checkCameraPermission();
        } else if (id == R.id.ccvvjj) {
            this.roomActivity.finish();
            Analytics.reportEvent(131302);
        } else if (id == R.id.jjjjzz) {
            if (this.uploadSucceeded) {
                this.roomActivity.ensureRoomFragment();
            } else {
                this.checkCameraPermission();
            }
        }

    }

    /**
     * Reports event 131301 on every attempt. Missing permissions are requested with code 2, which
     * both onRequestPermissionsResult and onActivityResult watch for.
     */
    public final void checkCameraPermission() {
        Analytics.reportEvent(131301);
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            this.requestPermissions(PermissionUtils.PERMISSIONS_STORAGE, 2);
        } else {
            this.launchCamera();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The host must be a LiveRoomActivity or this cast throws. roomActivity is later used to
        // finish the screen, launch the picker and move on after an upload.
        this.roomActivity = (LiveRoomActivity) this.getActivity();
        // Created once per fragment instance with the application context; launchCamera
        // reconfigures it before each pick.
        this.uploadHelper = new PhotoPicker(AppRuntime.application);
        this.uploadSucceeded = false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated view is kept across view recreation and is inflated without a parent, so
        // the container's layout params are not applied. The lookups and listeners below run again
        // each time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.bbcctt, null);
        }

        this.avatarView = (LabelImageView) this.rootView.findViewById(R.id.bbggee);
        this.statusText = (TextView) this.rootView.findViewById(R.id.jjjjzz);
        this.progressView = this.rootView.findViewById(R.id.jjmmqq);
        this.cancelView = this.rootView.findViewById(R.id.ccvvjj);
        this.statusText.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        AnimationUtils.loadAnimation(AppRuntime.application, R.anim.pp).setAnimationListener(new SlideAnimationListener(this));
        // The reveal and fade animations share one resource and the hide animation uses the other,
        // each with its own listener holding this fragment.
        this.revealAnim = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.qq);
        this.revealAnim.setAnimationListener(new RevealAnimationListener(this));
        this.hideAnim = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.pp);
        this.hideAnim.setAnimationListener(new HideAnimationListener(this));
        this.fadeAnim = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.qq);
        this.fadeAnim.setAnimationListener(new FadeAnimationListener(this));
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The outcome is read from the current permission state rather than from grantResults. If
        // anything is still missing, a dialog is shown with code 291.
        if (requestCode == 2) {
            if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                this.launchCamera();
            } else {
                PermissionUtils.showPermissionDialog(this.hostActivity, permissions, false, 291, null);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Recreated each time a view is created, bound to the activity present at that moment, and
        // reports back through this fragment's UploadCallback methods.
        this.imageSaver = new ImageUploader(this.getActivity(), this);
    }

    /**
     * Does nothing if uploadHelper is missing. A fresh output Uri is prepared before each pick and
     * multi-select is turned on. fullScreen follows the cover compression setting, and it later
     * decides whether onImageCropped uploads. The intent is started from roomActivity with code
     * 129; a null intent or any launch exception ends in ImagePicker.showLaunchFailed.
     */
    public final void launchCamera() {
        if (this.uploadHelper != null) {
            this.uploadHelper.initOutputUri();
            this.uploadHelper.multiSelect = true;
            this.uploadHelper.fullScreen = ImageCompressor.isCoverCompressEnabled();
            Intent intent = ImagePicker.buildPickIntent(this.uploadHelper);
            if (intent != null) {
                try {
                    this.roomActivity.startActivityForResult(intent, 129);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHolder.e(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + e.toString());
                    ImagePicker.showLaunchFailed();
                }
            } else {
                ImagePicker.showLaunchFailed();
            }
        }

    }

    public final void uploadPhoto(Uri uri) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String stateKey = StringDecoder.decode("", "");
        String state;
        if (this.uploadSucceeded) {
            state = StringDecoder.decode("", "");
        } else {
            state = StringDecoder.decode("", "");
        }
        values.put(stateKey,
                !TextUtils.isEmpty(state)
                ? state.replace(Constants.decode("", ""), Constants.decode("", "")) : state);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        values.put(userKey,
                !TextUtils.isEmpty(userId)
                ? userId.replace(Constants.decode("", ""), Constants.decode("", "")) : userId);
        String extraKey = StringDecoder.decode("", "");
        String extra = StringDecoder.decode("", "");
        values.put(extraKey,
                !TextUtils.isEmpty(extra)
                ? extra.replace(Constants.decode("", ""), Constants.decode("", "")) : extra);
        // The bitmap is handed to imageSaver and shown in the avatar at once, before the upload
        // result is known; a later failure can reset the avatar through uiHandler code 2.
        Bitmap bitmap = LMBitmapHelper.loadBitmap(uri);
        this.imageSaver.upload(bitmap, null);
        this.avatarView.setImageBitmap(bitmap);
    }

    /**
     * When fullScreen is set, cropped images are ignored here and only onImageSelected starts an
     * upload.
     */
    @Override
    public void onImageCropped(Uri uri) {
        if (!this.uploadHelper.fullScreen) {
            this.uploadPhoto(uri);
        }

    }
}
