/*
 * Drives one share action from a fragment. The constructor builds an ordered channel list for the
 * share type and region, then gets a ShareHost from ShareHelper. share() stores the message,
 * checks it, reports it, rewrites the item's link and text, and then either calls dispatchShare
 * directly or first asks the server for the link through ApiRequest and ShareTask. dispatchShare
 * branches on shareInfo.status: some branches hand the item to the ShareHost, and others launch a
 * text or image Intent for one package, copy to the clipboard, save to the gallery or send a
 * report. State lives in the inherited fragment reference and in shareInfo, controller, dialog and
 * shareListener, so share() must run before any dispatch path.
 */
package app.net6;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.snsUtils.SnsBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.sevencontrol.ui.LiveRoomShareFragment;

import app.live.ui3.BaseQrCardFragment;
import app.live.ui3.MessageTextHelper;
import app.logging.FileLogger;
import app.widget5.LoadingImageView;
import app.task5.MainHandler;
import app.task5.ThreadPools;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.bridge2.PermissionUtils;
import app.listener2.Callback;
import app.media2.VideoSaver;
import app.chat6.StateHolder;
import app.core2.CountryResolver;
import app.core2.ReportRequest;
import app.stats3.ReportUtils;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.social2.ClipboardUtils;
import app.settings3.PrefsStore;
import app.AppRuntime;
import app.assets.ResourceHelper;
import app.net.json.SuccessCallback;
import app.request.base.RequestKeys;
import app.text.BuilderUtils;
import util.strings.StringDecoder;
import live.room.GameItem;
import app.net3.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler extends MessageTextHelper {
    public static String logTag = StringDecoder.decode("", "");
    /**
     * Only read here. It is passed unchanged to ShareHelper.reportEvent, to the host's sendShare
     * through showProgressAndRetry, and to the host's reportShare from the input dialog.
     */
    public String sourceUrl;
    /**
     * Handed to the host only on the status 114 and 121 paths, through showProgressAndRetry.
     */
    public SuccessCallback resultCallback;
    /**
     * Set by the constructor before initChannels reads it, so the channel list depends on the
     * value passed in. Status 116 also reads it: type 233 saves a video instead of an image.
     */
    public int shareType = 0;
    /**
     * Created after initChannels has run, so channel building cannot use the host. Most methods
     * null-check it before use.
     */
    public ShareHost controller;
    /**
     * Refilled in place by initChannels (clear then addAll), so any holder of this list object
     * sees the new order.
     */
    public ArrayList<HomeChannelConfig.ChannelEntry> channels;
    /**
     * Set by share() only when the fragment implements OnResultListener, and cleared by destroy().
     * Async callbacks read it at call time, so a destroyed handler no longer delivers results.
     */
    public MessageTextHelper.OnResultListener shareListener = null;
    /**
     * Current share request. share() replaces it and then changes it in place: msg becomes a
     * clone, emptyText may be filled, and status 103 sets code to 200.
     */
    public MessageTextHelper.MessageInfo shareInfo;
    /**
     * 0 means images are loaded by URL or taken as a screenshot. Any other value means downloadUrl
     * is decoded as a bitmap file. The constructor runs initChannels while this is still 0, so
     * later changes affect the channel list only if initChannels runs again.
     */
    public int imageMode = 0;
    /**
     * Holds at most one input dialog. showInputDialog closes any previous one first, and
     * dismissDialog sets this back to null.
     */
    public CustomAlertDialog dialog;
    /**
     * When true, share() takes the server-request branch even when the fragment is not a
     * LiveRoomShareFragment.
     */
    public boolean pending;//分享之前 是否要请求一次后台
    /**
     * Bridges host results to shareListener. Both outcomes call notifyFailure first. onSuccess
     * then passes the host's result on, but reports false whenever shareInfo.code equals 2. The
     * status passed along is shareInfo.status.
     */
    public ShareHost.ShareCallback callbacks = new ShareHost.ShareCallback() {
        @Override
        public void onFailed() {
            notifyFailure();
        }

        @Override
        public void onSuccess(boolean result, GameItem rawJson) {
            notifyFailure();

            MessageTextHelper.OnResultListener listener = shareListener;
            if (listener != null) {
                boolean isSuccess = result;
                if (shareInfo.code == 2) {
                    isSuccess = false;
                }
                listener.onResult(isSuccess, shareInfo.status);
            }
        }
    };

    /**
     * True only when the weak reference and its fragment exist, the fragment is added, and its
     * activity exists and is neither finishing nor destroyed. Async callbacks use this before they
     * touch UI.
     */
    public final boolean isFragmentAlive() {
        WeakReference<Fragment> reference = this.fragment;
        if (reference == null) return false;
        Fragment fragment2 = reference.get();
        if (fragment2 == null) return false;
        Activity activity = fragment2.getActivity();
        return activity != null && fragment2.isAdded() && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * Order matters here: shareType must be set before initChannels reads it, and the host is
     * created last.
     */
    public ShareHandler(Fragment fragment, int type) {
        super(fragment);
        this.shareType = type;
        initChannels();
        this.controller = ShareHelper.createImpl();
    }

    /**
     * Runs the checks in order and logs the first one that fails: fragment alive, host present,
     * message and item present, code in 200..233 inclusive, and finally the host's canShare. For
     * example, code 210 passes the range check while 199 and 234 fail. It runs again inside async
     * callbacks because the fragment can die while an image loads.
     */
    public final boolean isShareValid() {
        if (!isFragmentAlive()) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        if (controller == null) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        MessageTextHelper.MessageInfo info = shareInfo;
        if (info == null) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        GameItem rawJson1 = info.msg;
        if (rawJson1 == null) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        // The null test on rawJson1 repeats the one above, so only the code range decides this
        // flag.
        boolean codeValid = rawJson1 != null && info.code >= 200 && info.code <= 233;
        if (!codeValid) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        Fragment fragment = this.fragment.get();
        if (!controller.canShare(rawJson1, fragment)) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return false;
        }
        return true;
    }

    /**
     * Returns "" for null or empty input and also when the encoding throws, after logging the text
     * and the error. Status 110 uses it to encode three URL parts.
     */
    public static String encodeUrl(String text) {

        if (TextUtils.isEmpty(text))
            return "";
        try {
            return URLEncoder.encode(text, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            Log.wtf("", StringDecoder.decode("", ""), e);
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + text
                    + StringDecoder.decode("", "") + e.toString());
        }
        return "";
    }


    /**
     * Releases the host, closes the dialog and drops the listener, so late async results are not
     * delivered. It returns true on its only path.
     */
    public boolean destroy() {

        if (controller != null) {
            controller.onDestroy();
        }
        dismissDialog();
        shareListener = null;
        return true;
    }

    /**
     * Only the host's own dialog is closed. The input dialog held in dialog stays open.
     */
    public void resume() {


        if (this.controller != null) {
            this.controller.dismissDialog();
        }
    }

    public void dismissDialog() {


        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * False when there is no host; otherwise the host's isLoggedIn answer.
     */
    public boolean canShareNow() {

        if (controller != null) {
            return controller.isLoggedIn();
        }
        return false;
    }

    /**
     * Checks again before sending, since the image may have been prepared asynchronously. The last
     * argument tells the host whether the fragment is currently active.
     */
    public final void sendShare(MessageTextHelper.ImageInfo2 firm) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (!isShareValid()) {
            return;
        }

        Fragment fm = this.fragment.get();
        GameItem data = shareInfo.msg;
        if (controller != null) {
            ShareHost.ShareCallback callback = this.callbacks;
            int type1 = imageMode;
            Fragment activity1 = this.fragment.get();
            controller.dispatchShare(firm, fm, data, callback, type1, controller != null && controller.isFragmentActive(activity1));
        }
    }

    /**
     * Loads downloadUrl asynchronously and passes the result to the host's share dialog. Both
     * callbacks check isShareValid first and return quietly if the fragment or message is gone.
     */
    public final void loadImageAndShare(GameItem randomized, String format) {
        String TAG = StringDecoder.decode("", "");
        UiHelper.logMessage("", "", new StringBuilder(), format, TAG);
        CommonsSDK.loadImage(randomized.downloadUrl, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadFailed(String form, View imageView, StateHolder assembled) {
                String TAG = StringDecoder.decode("", "");
                // Logs the StateHolder value if there is one, followed by the failed URL.
                FileLogger.logMessage(TAG, StringDecoder.decode("", "") + ((assembled != null && (assembled).value != null) ? (assembled).value.toString() : "") + StringDecoder.decode("", "") + form);
                if (!isShareValid()) {
                    return;
                }
                notifyFailure();
            }

            @Override
            public void onLoadComplete(String imageUri, View v, Bitmap bitmap) {
                if (!isShareValid()) {
                    return;
                }
                Fragment fragment2 = fragment.get();
                // A nested fragment uses its parent's child manager and a top-level one uses its
                // own, so the host's dialog attaches to the same manager that holds the fragment.
                FragmentManager fg = fragment2.getParentFragment() == null ?
                        fragment2.getFragmentManager() :
                        fragment2.getParentFragment().getChildFragmentManager();
                // The loaded bitmap gets the watermark without RTL flipping before the host sees
                // it.
                Bitmap bitmap1 = processBitmap(ShareHandler.this, bitmap, false);
                if (controller != null) {
                    controller.showShareDialog(randomized, bitmap1, fg, fragment2, shareListener, shareInfo.emptyText, format);
                }
            }
        });
    }

    /**
     * Passes the package and Uri, with the share text, to the host's saveToGallery. The fragment
     * may be null if the reference was cleared, and it is passed on as it is.
     */
    public static void shareFileUri(ShareHandler handler, String packageName, Uri uri) {
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + packageName
                + StringDecoder.decode("", "") + uri);
        Fragment fragment = handler.fragment.get();
        ShareHost host = handler.controller;
        if (host != null) {
            host.saveToGallery(fragment, packageName, uri, handler.shareInfo.emptyText);
        }
    }

    /**
     * The Intent is built first and launched only when an activity and Uri exist.
     * getApplicationInfo throws when the target package is absent; the catch then posts a toast
     * task to the main thread instead of launching. A missing activity or Uri posts a RefreshTask
     * instead.
     */
    public static void shareImageUri(ShareHandler handler, Uri uri) {
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + uri);
        Fragment fragment = handler.fragment.get();
        String packageName = StringDecoder.decode("", "");
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setType(StringDecoder.decode("", ""));
        intent.setPackage(packageName);
        intent.putExtra(StringDecoder.decode("", ""), uri);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && uri != null) {
            try {
                fragment.getActivity().getPackageManager().getApplicationInfo(packageName, 0);
                fragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                FileLogger.logMessage(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + e.toString());
                MainHandler.runOnMain(new ToastDismissTask(handler, fragment));
            }
        } else {
            FileLogger.logMessage(StringDecoder.decode("", ""),
                    new StringBuilder()
                    .append(StringDecoder.decode("", "")).append(fragment.getActivity() == null)
                    .append(StringDecoder.decode("", "")).append(uri).toString());
            MainHandler.runOnMain(new RefreshTask(handler));
        }
    }

    /**
     * Only a BaseQrCardFragment supplies watermark text; any other fragment gets an empty string.
     */
    public static Bitmap processBitmap(ShareHandler handler, Bitmap original, boolean flipForRtl) {
        Fragment fragment = handler.fragment.get();
        return ShareHelper.drawWatermark(original, flipForRtl,
                fragment instanceof BaseQrCardFragment ? ((BaseQrCardFragment) fragment).watermarkText : "");
    }

    /**
     * Entry point for a new share. It stores the message, validates it, reports the event,
     * prepares a cloned item with image, text and link, picks up the fragment's listener, and then
     * dispatches either right away or after a server request.
     */
    public void share(MessageTextHelper.MessageInfo msg) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Stored before validation so isShareValid can inspect it. An invalid message stays stored
        // after the early return.
        this.shareInfo = msg;
        if (!isShareValid()) {
            return;
        }
        ShareHelper.reportEvent(msg, 1, sourceUrl);

        Fragment fragment = this.fragment.get();


        MessageTextHelper.MessageInfo shareInfo = this.shareInfo;
        // The rewrites below go to the object returned by clone(), and shareInfo.msg now points to
        // it.
        shareInfo.msg = shareInfo.msg.clone();
        GameItem randomized = this.shareInfo.msg;
        BuilderUtils.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), randomized.extraPath, "");
        // An item with no image URL gets the default card image through access_videocapture.
        if (TextUtils.isEmpty(randomized.downloadUrl)) {
            randomized.rawJson.access_videocapture(BaseQrCardFragment.DEFAULT_IMAGE, 2);
        }

        MessageTextHelper.MessageInfo shareInfo3 = this.shareInfo;
        // When parcelFlag1 is set, the item's channel text replaces the share text.
        if (shareInfo3 != null && shareInfo3.msg != null && shareInfo3.msg.parcelFlag1) {
            shareInfo3.emptyText = shareInfo3.msg.channel;
        }


        if (shareInfo3 != null && shareInfo3.msg != null) {
            // buildText runs only if the text is still empty after the step above.
            if (TextUtils.isEmpty(shareInfo3.emptyText)) {
                shareInfo3.emptyText = shareInfo3.buildText();
            }
        }


        shareInfo = this.shareInfo;
        ShareHost controller = this.controller;
        if (shareInfo != null && shareInfo.msg != null && controller != null) {
            GameItem target = shareInfo.msg;
            // The link is normalized first. Each later step passes target.extraPath back in, so
            // each rewrite works on whatever extraPath holds after the previous write.
            target.rawJson.access_shareurl(UrlBuilder.normalizeUrl(target.extraPath), 2);

            int code = shareInfo.code;
            // Codes 210 and 212 keep only the normalized link. Other codes add the size parameter
            // and the user id, and code 211 also sets a second parameter on top.
            if (code != 210 && code != 212) {
                target.rawJson.access_shareurl(ShareHelper.addSizeParam(target.extraPath, code), 2);
                if (shareInfo.code == 211) {
                    target.rawJson.access_shareurl(UrlBuilder.setParamInUrl(UrlBuilder.setParamInUrl(target.extraPath, StringDecoder.decode("", ""), UserManager.instance.getUserId()), StringDecoder.decode("", ""), StringDecoder.decode("", "")), 2);
                } else {
                    target.rawJson.access_shareurl(UrlBuilder.setParamInUrl(target.extraPath, StringDecoder.decode("", ""), UserManager.instance.getUserId()), 2);
                }
            }

            // A visible fragment reloads the item as it is. Otherwise the listed statuses switch
            // the link to ShareHelper.buildImageUrl.
            if (controller.isFragmentVisible(fragment)) {
                target.reload();
            } else {
                int lastParam = shareInfo.status;
                // && binds tighter than ||, so status 101 qualifies only when code is not 210. For
                // example, status 101 with code 210 skips buildImageUrl, while status 101 with
                // code 205 uses it.
                if (lastParam == 100 || lastParam == 101 && shareInfo.code != 210 || lastParam == 102 || lastParam == 104
                        || lastParam == 105 || lastParam == 106 || lastParam == 107 || lastParam == 108 || lastParam == 109
                        || lastParam == 111 || lastParam == 110 || lastParam == 112 || lastParam == 113 || lastParam == 114) {
                    target.rawJson.access_shareurl(ShareHelper.buildImageUrl(shareInfo), 2);
                }
                target.reload();
            }
        }
        // randomized and target are the same item, so when the branch above ran this is a second
        // reload.
        randomized.reload();

        String TAG = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        TextHelper.appendPair(sb, randomized.extraPath, "", "");
        twitter4j.c_2.r(sb, this.shareInfo.status, "", "");
        androidx.appcompat.widget.c_2.A(sb, this.shareInfo.code, TAG);


        // A fragment that does not implement the listener leaves any earlier listener in place.
        if (fragment instanceof MessageTextHelper.OnResultListener) {
            shareListener = (MessageTextHelper.OnResultListener) fragment;
        }
        WeakReference<Fragment> reference = this.fragment;
        // The direct path is taken unless the fragment is a LiveRoomShareFragment or pending is
        // set. For direct shares, statuses that isExternalTarget accepts first notify the host
        // that the fragment is pausing.
        if ((reference == null || !(reference.get() instanceof LiveRoomShareFragment))
                && !pending
        ) {
            if (isExternalTarget()) {

                this.controller.onFragmentPaused(fragment);
            }
            dispatchShare();
        } else {
            // Requests the share link from the server before sharing
            this.controller.onFragmentPaused(fragment);
            // The server is given the rewritten link. ResultDispatcher passes the reply to a
            // ShareTask bound to this handler.
            String url = this.shareInfo.msg.extraPath;
            ShareHelper.ShareListener listener = new ShareTask(this);
            ApiRequest survey = new ApiRequest(url, new ResultDispatcher(listener, url));
            HttpManager.getInstance().enqueue(survey);
        }
    }

    /**
     * Passes the current fragment, possibly null, to ShareHelper.attachToFragment. Both
     * ShareCallback outcomes call it, as do the error branches of dispatchShare.
     */
    public final void notifyFailure() {
        ShareHelper.attachToFragment(fragment.get());
    }


    /**
     * True for every status except 100, 101, 103, 112, 113, 114, 118, 119 and 121. For example,
     * 106 gives true and 113 gives false.
     */
    public final boolean isExternalTarget() {
        return shareInfo.status != 100 && shareInfo.status != 112
                && shareInfo.status != 101 && shareInfo.status != 113 && shareInfo.status != 114
                && shareInfo.status != 118
                && shareInfo.status != 119
                && shareInfo.status != 103
                && shareInfo.status != 121;
    }

    /**
     * One branch per status. Status 117 and any value outside 100..121 do nothing. Most branches
     * read the fragment from the weak reference without a null check, so share() must have
     * validated it just before.
     */
    public final void dispatchShare() {
        int code = shareInfo.status;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + ShareHelper.getFormatName(code));
        switch (code) {
            case 100: {
                // When the fragment is visible the host starts the share, with the item passed as
                // both content and extras. Otherwise an ImageInfo2 is built here and sent through
                // sendShare.
                Fragment fragment = this.fragment.get();
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment fragment2 = this.fragment.get();
                    MessageTextHelper.MessageInfo info = this.shareInfo;
                    GameItem extras = info.msg;
                    if (this.controller != null) {
                        this.controller.startShare(extras, fragment2, extras, this.callbacks, "", info.emptyText);
                    }
                } else {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment f = this.fragment.get();
                    MessageTextHelper.MessageInfo info = this.shareInfo;
                    GameItem rd = info.msg;
                    MessageTextHelper.ImageInfo2 fi = new MessageTextHelper.ImageInfo2();
                    // name carries the item link and url carries the share text, the same mapping
                    // the input dialog uses.
                    fi.name = rd.extraPath;
                    fi.url = info.emptyText;
                    String TAG = StringDecoder.decode("", "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode("", ""));
                    twitter4j.c_2.r(sb, this.imageMode, "", "");
                    BuilderUtils.appendAndLog(sb, rd.downloadUrl, TAG);
                    // In mode 0 the bitmap is a host screenshot only when the fragment is active,
                    // and stays null otherwise. Other modes decode downloadUrl as a bitmap file.
                    if (this.imageMode == 0) {
                        if (this.controller != null && this.controller.isFragmentActive(f)) {
                            fi.bitmap = this.controller.getScreenshot(f);
                        } else if (TextUtils.isEmpty(rd.downloadUrl)) {
                            String defaultImage = BaseQrCardFragment.DEFAULT_IMAGE;
                        }
                    } else {
                        fi.bitmap = LMBitmapHelper.decodeBitmap(rd.downloadUrl);
                    }
                    this.sendShare(fi);
                }
            }
            break;
            case 101: {
                Fragment fragment = this.fragment.get();


                GameItem raw = this.shareInfo.msg;
                // QR card fragments, and fragments the host can save images for, go through the
                // login and input-dialog path. The break inside each if leaves the whole switch.
                if (fragment instanceof BaseQrCardFragment) {
                    shareAfterLogin();
                    break;
                }
                if (this.controller != null && this.controller.canSaveImage(fragment)) {
                    shareAfterLogin();
                    break;
                }
                // A visible fragment has the host update its share info with the image path and
                // text. Otherwise the image is fetched on a background thread by scheduleRetry.
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment fragment2 = this.fragment.get();
                    String d = this.shareInfo.msg.downloadUrl;
                    String TAG = StringDecoder.decode("", "");
                    UiHelper.logMessage("", "", new StringBuilder(), d, TAG);
                    Fragment fragment3 = this.fragment.get();
                    if (this.controller != null) {
                        this.controller.updateShareInfo(fragment3, d, this.shareInfo.emptyText);
                    }
                } else {
                    this.scheduleRetry(raw);
                }
            }
            break;
            case 102: {
                GameItem rd = this.shareInfo.msg;
                // Without an image URL this status does nothing. With one, the image is preloaded
                // and PreloadImageListener continues with the item.
                if (!TextUtils.isEmpty(rd.downloadUrl)) {
                    CommonsSDK.loadImageAsync(rd.downloadUrl, new PreloadImageListener(this, rd));
                }
            }
            break;
            case 103: {
                MessageTextHelper.MessageInfo info = this.shareInfo;
                // The code change to 200 stays on shareInfo after this branch.
                info.code = 200;
                // The link goes to the clipboard through the application context, and a toast
                // confirms.
                ClipboardUtils.copyText(info.msg.extraPath, AppRuntime.application);
                ToastCompat.showResToast(AppRuntime.application, R.string.hhkkww, 0);
            }
            break;
            case 104: {
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                if (randomized != null) {
                    Context context = fragment.getActivity();
                    String packageName = ClipboardUtils.LABEL;
                    PackageManager packageManager = context.getPackageManager();
                    boolean installed = true;
                    try {
                        // getPackageInfo throws NameNotFoundException for a missing package, so
                        // both the exception and a null result count as not installed.
                        if (packageManager.getPackageInfo(packageName, 0) == null) {
                            installed = false;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {

                        // The text is the share text, a newline, then the link. If the launch
                        // fails the error is only printed, and the break still skips the failure
                        // toast.
                        String text = this.shareInfo.emptyText + "\n" + randomized.extraPath;
                        Activity activity = fragment.getActivity();
                        try {
                            Intent intent = new Intent(StringDecoder.decode("", ""));
                            intent.setType(StringDecoder.decode("", ""));
                            intent.setPackage(ClipboardUtils.LABEL);
                            intent.putExtra(StringDecoder.decode("", ""), text);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // Reached when the item is null or the package is missing. It calls notifyFailure
                // and shows a toast.
                this.notifyFailure();
                ToastCompat.showResToast(fragment.getActivity(), R.string.hhllpp, 0);
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            break;
            case 105: {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                String pkg = StringDecoder.decode("", "");
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setType(StringDecoder.decode("", ""));
                // The text is joined to the link by one space here, while several other branches
                // use a newline.
                intent.putExtra(StringDecoder.decode("", ""), this.shareInfo.emptyText + " " + this.shareInfo.msg.extraPath);
                intent.setPackage(pkg);
                Fragment fragment3 = this.fragment.get();
                try {
                    // A missing package and a launch exception both lead to the same toast,
                    // notifyFailure and log.
                    if (ReportUtils.isPackageInstalled(pkg)) {
                        fragment3.getActivity().startActivity(intent);
                    } else {
                        ToastCompat.showResToast(fragment3.getActivity(), R.string.hhllss, 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } catch (Exception e0) {
                    e0.printStackTrace();
                    ToastCompat.showResToast(fragment3.getActivity(), R.string.hhllss, 0);
                    this.notifyFailure();
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
            break;
            // A visible fragment shares the image as a stream, treating downloadUrl as a local
            // file path. Otherwise a background task prepares the image, chosen by imageMode.
            case 106: {
                Fragment fragment = this.fragment.get();
                GameItem rd = this.shareInfo.msg;
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    String imagePath = rd.downloadUrl;
                    String TAG = StringDecoder.decode("", "");
                    UiHelper.logMessage("", "", new StringBuilder(), imagePath, TAG);
                    Fragment fragment4 = this.fragment.get();
                    Intent intent2 = new Intent(StringDecoder.decode("", ""));
                    intent2.setType(StringDecoder.decode("", ""));
                    intent2.setPackage(StringDecoder.decode("", ""));
                    // FileUris.fromFile turns the path into the Uri given as the stream extra.
                    File imgFile = new File(imagePath);
                    Uri imgUri = FileUris.fromFile(imgFile);
                    intent2.putExtra(StringDecoder.decode("", ""), imgUri);

                    try {
                        fragment4.getActivity().startActivity(intent2);
                    } catch (Exception e5) {
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e5.toString());
                        // The failure toast and notifyFailure happen only while the activity still
                        // exists and is not destroyed.
                        if (fragment4.getActivity() != null && !fragment4.getActivity().isDestroyed()) {
                            ToastCompat.showResToast(fragment4.getActivity(), R.string.hhllnn, 0);
                            notifyFailure();
                        }
                    }

                } else {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    GameItem rawJson = this.shareInfo.msg;
                    if (imageMode == 0) {
                        // Mode 0 posts ImageLoadTask and any other mode posts LoadBannerTask, both
                        // on the secondary handler.
                        ThreadHandlers.postSecondary(new ImageLoadTask(this, rawJson));
                    } else {
                        ThreadHandlers.postSecondary(new LoadBannerTask(this, rawJson));
                    }
                }
            }
            break;
            case 107: {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Tries the first package and, if that is not installed, a second one. Only
                // ActivityNotFoundException is caught, so other launch errors propagate.
                String q = StringDecoder.decode("", "");
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setType(StringDecoder.decode("", ""));
                intent.putExtra(StringDecoder.decode("", ""), this.shareInfo.emptyText + "\n" + this.shareInfo.msg.extraPath);
                Fragment fragment = this.fragment.get();
                try {

                    // setPackage is called only for the package found installed, so the Intent
                    // never targets a missing app.
                    if (ReportUtils.isPackageInstalled(q)) {
                        intent.setPackage(q);
                        fragment.getActivity().startActivity(intent);
                    } else if (ReportUtils.isPackageInstalled(StringDecoder.decode("", ""))) {
                        intent.setPackage(StringDecoder.decode("", ""));
                        fragment.getActivity().startActivity(intent);
                    } else {
                        ToastCompat.showResToast(fragment.getActivity(), R.string.hhllrr, 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastCompat.showResToast(fragment.getActivity(), R.string.hhllrr, 0);
                    this.notifyFailure();
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
                }
            }
            break;
            case 108: {
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                // Both branches need the package installed and resolveActivity to find a handler
                // before launching. The image branch only toasts and logs when that fails, while
                // the text branch also calls notifyFailure.
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    String tmpDir = randomized.downloadUrl;
                    String TAG = StringDecoder.decode("", "");
                    UiHelper.logMessage("", "", new StringBuilder(), tmpDir, TAG);
                    Fragment fragment4 = this.fragment.get();
                    String QQPKG = StringDecoder.decode("", "");
                    File imgFile = new File(tmpDir);
                    Uri imgUri = FileUris.fromFile(imgFile);

                    Intent intent2 = new Intent(StringDecoder.decode("", ""));
                    intent2.setType(StringDecoder.decode("", ""));
                    intent2.setPackage(QQPKG);
                    intent2.putExtra(StringDecoder.decode("", ""), imgUri);
                    try {
                        // resolveActivity uses the application's package manager, so the check
                        // does not depend on the fragment's activity.
                        if (ReportUtils.isPackageInstalled(QQPKG) && intent2.resolveActivity(AppRuntime.application.getPackageManager()) != null) {
                            fragment4.getActivity().startActivity(intent2);
                        } else {
                            ToastCompat.showResToast(fragment4.getActivity(), R.string.hhlloo, 0);
                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    } catch (Exception e) {
                        ToastCompat.showResToast(fragment4.getActivity(), R.string.hhlloo, 0);
                        String errorTag = StringDecoder.decode("", "");
                        UiHelper.logError("", "", new StringBuilder(), e, errorTag);
                    }
                } else {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment fragment2 = this.fragment.get();
                    String qq = StringDecoder.decode("", "");

                    Intent intent = new Intent(StringDecoder.decode("", ""));
                    intent.setType(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), this.shareInfo.emptyText + "\n" + this.shareInfo.msg.extraPath);

                    intent.setPackage(qq);
                    try {
                        if (ReportUtils.isPackageInstalled(qq) && intent.resolveActivity(AppRuntime.application.getPackageManager()) != null) {
                            fragment2.getActivity().startActivity(intent);
                        } else {
                            ToastCompat.showResToast(fragment2.getActivity(), R.string.hhlloo, 0);
                            this.notifyFailure();
                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        ToastCompat.showResToast(fragment2.getActivity(), R.string.hhlloo, 0);
                        this.notifyFailure();
                        String errorTag = StringDecoder.decode("", "");
                        UiHelper.logError("", "", new StringBuilder(), e2, errorTag);
                    }

                }
            }
            break;
            case 109: {
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                // Both branches add the same integer extra and the app id string resource next to
                // the content. The image branch sends a file Uri and the text branch sends text
                // and link.
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    String tmpDir = randomized.downloadUrl;
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment fragment4 = this.fragment.get();
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + tmpDir);
                    String versionExtraKey = StringDecoder.decode("", "");
                    String appIdExtraKey = StringDecoder.decode("", "");

                    ResourceHelper instance = ResourceHelper.getInstance();
                    String facebookAppId = instance.getString(R.string.facebook_app_id);
                    File imgFile = new File(tmpDir);
                    Uri imgUri = FileUris.fromFile(imgFile);
                    Intent launchIntent = new Intent(StringDecoder.decode("", ""));
                    launchIntent.setPackage(StringDecoder.decode("", ""));
                    launchIntent.setType(StringDecoder.decode("", ""));

                    launchIntent.putExtra(StringDecoder.decode("", ""), imgUri);

                    launchIntent.putExtra(versionExtraKey, 20150314);

                    launchIntent.putExtra(appIdExtraKey, facebookAppId);

                    try {
                        // getPackageInfo throws NameNotFoundException when the app is absent,
                        // which skips the launch. ActivityNotFoundException covers an installed
                        // app that cannot handle the Intent.
                        fragment4.getActivity().getPackageManager().getPackageInfo(StringDecoder.decode("", ""), 0);
                        fragment4.getActivity().startActivity(launchIntent);

                    } catch (PackageManager.NameNotFoundException e8) {
                        ToastCompat.showToast(fragment4.getActivity(), StringDecoder.decode("", ""), 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e8.toString());
                    } catch (ActivityNotFoundException e9) {
                        ToastCompat.showToast(fragment4.getActivity(), StringDecoder.decode("", ""), 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e9.toString());
                    }

                } else {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    Fragment fragment2 = this.fragment.get();

                    String versionExtraKey = StringDecoder.decode("", "");
                    String appIdExtraKey = StringDecoder.decode("", "");

                    String facebookAppId = ResourceHelper.getInstance().getString(R.string.facebook_app_id);
                    Intent launchIntent2 = new Intent(StringDecoder.decode("", ""));
                    launchIntent2.setPackage(StringDecoder.decode("", ""));
                    launchIntent2.setType(StringDecoder.decode("", ""));

                    launchIntent2.putExtra(StringDecoder.decode("", ""), this.shareInfo.emptyText + "\n" + this.shareInfo.msg.extraPath);

                    launchIntent2.putExtra(versionExtraKey, 20150314);

                    launchIntent2.putExtra(appIdExtraKey, facebookAppId);

                    try {
                        fragment2.getActivity().getPackageManager().getPackageInfo(StringDecoder.decode("", ""), 0);
                        fragment2.getActivity().startActivity(launchIntent2);
                    } catch (PackageManager.NameNotFoundException e5) {
                        ToastCompat.showToast(fragment2.getActivity(), StringDecoder.decode("", ""), 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e5.toString());
                    } catch (ActivityNotFoundException e6) {
                        ToastCompat.showToast(fragment2.getActivity(), StringDecoder.decode("", ""), 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e6.toString());
                    }
                }
            }
            break;
            case 110: {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                String tkt = StringDecoder.decode("", "");
                // Builds a view URL from the encoded link, image URL and size text. Any empty one
                // becomes "" through encodeUrl.
                String url = String.format(StringDecoder.decode("", ""), encodeUrl(randomized.extraPath), encodeUrl(randomized.downloadUrl), encodeUrl(randomized.sizeText));

                Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(url));

                Context context = fragment.getActivity();
                String packagePrefix = StringDecoder.decode("", "");
                // Pins the Intent to the first resolving package whose lower-cased name starts
                // with the prefix. If none matches, the Intent stays unpinned.
                for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
                        intent.setPackage(info.activityInfo.packageName);
                        break;
                    }
                }
                try {
                    // The launch also depends on a separate installed-package check. A missing
                    // package gives the toast and notifyFailure.
                    if (ReportUtils.isPackageInstalled(tkt)) {
                        fragment.getActivity().startActivity(intent);
                    } else {
                        ToastCompat.showResToast(fragment.getActivity(), R.string.hhllqq, 0);
                        notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastCompat.showResToast(fragment.getActivity(), R.string.hhllqq, 0);
                    notifyFailure();
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
                }
            }
            break;
            case 111: {
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                // Like the 108 branch, this shares a file image when visible and text otherwise,
                // but it checks only that the package is installed. Any exception leads to the
                // toast and notifyFailure.
                if (this.controller != null && this.controller.isFragmentVisible(fragment)) {
                    String tmpDir = randomized.downloadUrl;
                    String TAG = StringDecoder.decode("", "");
                    UiHelper.logMessage("", "", new StringBuilder(), tmpDir, TAG);
                    Fragment fragment4 = this.fragment.get();
                    File imgFile = new File(tmpDir);
                    Uri imgUri = FileUris.fromFile(imgFile);
                    String targetPackage = StringDecoder.decode("", "");
                    Intent launchIntent = new Intent(StringDecoder.decode("", ""));
                    launchIntent.setType(StringDecoder.decode("", ""));
                    launchIntent.putExtra(StringDecoder.decode("", ""), imgUri);
                    launchIntent.setPackage(targetPackage);

                    try {
                        boolean pInstalled = ReportUtils.isPackageInstalled(targetPackage);
                        if (pInstalled) {
                            fragment4.getActivity().startActivity(launchIntent);
                        } else {
                            ToastCompat.showResToast(fragment4.getActivity(), R.string.hhlluu, 0);
                            this.notifyFailure();
                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastCompat.showResToast(fragment4.getActivity(), R.string.hhlluu, 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                } else {
                    Fragment fragment2 = this.fragment.get();
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String targetPackage = StringDecoder.decode("", "");
                    Intent textIntent = new Intent(StringDecoder.decode("", ""));
                    textIntent.setType(StringDecoder.decode("", ""));
                    textIntent.putExtra(StringDecoder.decode("", ""), this.shareInfo.emptyText + "\n" + this.shareInfo.msg.extraPath);
                    textIntent.setPackage(targetPackage);

                    try {
                        boolean pInstalled = ReportUtils.isPackageInstalled(targetPackage);
                        if (pInstalled) {
                            fragment2.getActivity().startActivity(textIntent);
                        } else {
                            ToastCompat.showResToast(fragment2.getActivity(), R.string.hhlluu, 0);
                            this.notifyFailure();
                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        ToastCompat.showResToast(fragment2.getActivity(), R.string.hhlluu, 0);
                        this.notifyFailure();
                        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                }
            }
            break;
            case 112: {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Fragment fragment = this.fragment.get();
                if (controller != null) {
                    // The host does the whole share, given the item, image mode and text.
                    controller.shareToPlatform(fragment, this.shareInfo.msg, imageMode, "", this.shareInfo.emptyText);
                }
            }
            break;
            case 113: {
                // With a network connection the image is loaded and shown in the host's share
                // dialog. Without one, the host opens its share activity and reports back through
                // ShareHolder.
                if (controller.isNetworkAvailable()) {
                    loadImageAndShare(shareInfo.msg, controller.getShareTitle());
                } else {
                    FragmentActivity avt = fragment.get().getActivity();
                    GameItem raw = shareInfo.msg;
                    if (controller != null) {
                        controller.openShareActivity(avt, raw, new ShareHolder(this, raw));
                    }
                }
            }
            break;
            case 114:
            case 121: {
                Fragment fragment = this.fragment.get();
                GameItem randomized = this.shareInfo.msg;
                // Picks the number for the host: 10 when the fragment is attached, 4 while the
                // host is sharing, 3 when the fragment is ready, and otherwise the item's count.
                // For example, a detached, idle and unready fragment with count 7 sends 7. Mode 1
                // skips this and asks the host to show progress with 6 and the share type.
                int lastPkg = 10;
                if (this.controller != null && controller.isFragmentAttached(fragment)) {
                    this.showProgressAndRetry(lastPkg, resultCallback);
                } else if (imageMode == 1) {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + "6");
                    Fragment f = this.fragment.get();
                    if (this.controller != null) {
                        this.controller.showProgress(shareInfo.msg, f, 6, shareType);
                    }
                } else {
                    if (this.controller != null && this.controller.isSharing(fragment)) {
                        lastPkg = 4;
                    } else {
                        if (this.controller != null && this.controller.isFragmentReady(fragment)) {
                            lastPkg = 3;
                        } else {
                            lastPkg = randomized.count;
                        }
                    }

                    this.showProgressAndRetry(lastPkg, resultCallback);
                }
            }
            break;
            case 115: {
                Fragment fragment = this.fragment.get();
                GameItem rd = this.shareInfo.msg;
                // The host is told the fragment is pausing before it prepares the share.
                this.controller.onFragmentPaused(fragment);
                Fragment fragment2 = this.fragment.get();
                if (this.controller != null) {
                    this.controller.prepareShare(rd, fragment2);
                }
            }
            break;
            case 116: {
                // If any storage permission is missing, it requests them with request code 2 and
                // returns without saving.
                if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                    ActivityCompat.requestPermissions(fragment.get().getActivity(), PermissionUtils.PERMISSIONS_STORAGE, 2);
                    return;
                }
                // Type 233 saves the downloadUrl video on the primary handler. The callback
                // returns to the main thread and treats code 1 as success.
                if (shareType == 233) {
                    FragmentActivity activity = fragment.get().getActivity();
                    String url = shareInfo.msg.downloadUrl;
                    Callback listener = new Callback() {
                        @Override
                        public void onResult(final int code, Object result) {
                            MainHandler.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (shareListener != null) {
                                        shareListener.onResult(code == 1, shareInfo.status);
                                    }
                                }
                            });
                        }
                    };
                    ThreadHandlers.postPrimary(new VideoSaver(activity, url, listener));
                } else {
                    // Every other share type saves shareInfo.avatar through saveImageToGallery.
                    saveImageToGallery();
                }
            }
            break;
            case 118: {
                // Builds a message Intent with the text, link, recipient array and data Uri.
                // FLAG_ACTIVITY_NEW_TASK is needed because it is started from the application
                // context, not an activity.
                String shareContent = this.shareInfo.emptyText + " " + this.shareInfo.msg.extraPath;
                FileLogger.logMessage(ClipboardUtils.TAG, StringDecoder.decode("", "") + StringDecoder.decode("", "") + shareContent + StringDecoder.decode("", ""));

                String recipient = ClipboardUtils.nonEmpty("");
                String shareText = ClipboardUtils.nonEmpty(shareContent);
                Intent intent = new Intent(StringDecoder.decode("", ""));
                String[] strArray = {recipient};
                intent.setData(Uri.parse(String.format(StringDecoder.decode("", ""), recipient)));
                intent.putExtra(StringDecoder.decode("", ""), strArray);
                intent.putExtra(StringDecoder.decode("", ""), shareText);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A launch failure is printed and logged, with no toast and no listener call.
                    AppRuntime.application.startActivity(intent);
                } catch (Exception e4) {
                    e4.printStackTrace();
                    String errorTag = ClipboardUtils.TAG;
                    UiHelper.logError("", "", new StringBuilder(), e4, errorTag);
                }
            }
            break;
            case 119: {
                shareToSocialApp();
            }
            break;
            case 120: {
                this.reportShare();
            }
            break;
            default:
                break;
        }


    }

    /**
     * If the host already has a pending share, the input dialog opens directly. Otherwise the
     * fragment is bound to the host, and the login result either opens the dialog or falls back to
     * scheduleRetry.
     */
    public final void shareAfterLogin() {

        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        GameItem raw = shareInfo.msg;
        if (isReady()) {
            showInputDialog(false, raw);
        } else {
            SnsBaseFragment.SnsCallback callback = new SnsBaseFragment.SnsCallback() {
                @Override
                public void onResult(final int loginType, final boolean successful) {
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + loginType + StringDecoder.decode("", "") + successful);
                    if (successful) {
                        showInputDialog(false, raw);
                    } else {
                        scheduleRetry(raw);
                    }
                }
            };
            Fragment fragment1 = fragment.get();
            // With no fragment left, nothing is bound and the SnsCallback is dropped.
            if (fragment1 == null) {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }
            if (controller != null) {
                controller.bindFragment(fragment1, callback);
            }
        }
    }

    /**
     * Writes shareInfo.avatar as a JPEG and registers it with the media store. The result goes to
     * a toast and shareListener, with success true only after the file was written.
     */
    public final void saveImageToGallery() {
        if (!isFragmentAlive()) {
            ToastCompat.showResToast(fragment.get().getActivity(), R.string.hheett, 0);
            if (shareListener != null) {
                shareListener.onResult(false, shareInfo.status);
            }
            return;
        }
        Context context = fragment.get().getContext();
        boolean isSaveSuccess = false;
        final Bitmap result = shareInfo.avatar;
        // Needs mounted external storage and a non-null bitmap. Without either, it goes straight
        // to the failure toast and a false result.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && result != null) {
            String avatarPath = androidx.appcompat.widget.c_2.p(new StringBuilder().append(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)), File.separator, "Avatar");
            File file = new File(avatarPath, "avatar_pic");
            // The avatar_pic folder under avatarPath is created if absent, before the timestamped
            // .jpg file is made inside it.
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileName = UiHelper.appendTimestamp(new StringBuilder(), ".jpg");
            File f = new File(file, fileName);

            try {
                FileOutputStream fos = new FileOutputStream(f);
                // Quality 100 keeps the most JPEG detail. Any write error leaves isSaveSuccess
                // false.
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                isSaveSuccess = true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (isSaveSuccess) {
                try {
                    // A FileNotFoundException from insertImage is only printed. The file already
                    // exists on disk, so the save still counts as a success.
                    if (f.exists() && !TextUtils.isEmpty(fileName)) {
                        MediaStore.Images.Media.insertImage(AppRuntime.application.getContentResolver(), f.getAbsolutePath(), fileName, null);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The scan broadcast makes the new file visible to gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                Uri uri = Uri.fromFile(f);
                intent.setData(uri);
                AppRuntime.application.sendBroadcast(intent);
                isSaveSuccess = true;
            }
        }
        if (isSaveSuccess) {
            ToastCompat.showResToast(fragment.get().getActivity(), R.string.hheeuu, 0);
            if (shareListener != null) {
                shareListener.onResult(true, shareInfo.status);
            }
        } else {
            ToastCompat.showResToast(fragment.get().getActivity(), R.string.hheett, 0);
            if (shareListener != null) {
                shareListener.onResult(false, shareInfo.status);
            }
        }
    }

    /**
     * Builds and shows the bottom input dialog for the item. Confirming either sends the share
     * (video) or reports it (image), and the dialog then closes.
     */
    public final void showInputDialog(final boolean isVideo, final GameItem rawJson) {
        String TAG = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(isVideo);
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, imageMode, "", "");

        FileLogger.logMessage(TAG, sb.append(rawJson == null ? "" : rawJson.downloadUrl).toString());
        // Only one dialog may be open, so any previous one is closed first.
        dismissDialog();


        final Fragment fragment = this.fragment.get();

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(fragment.getActivity());
        View inflate = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.rruu,
                null);
        builder.setView(inflate, 0, 0, 0, 0);
        final LoadingImageView imageView = (LoadingImageView) inflate.findViewById(R.id.eepptt);
        // Mode 0 loads the image by URL and other modes decode the path. With no URL the default
        // card image is shown.
        if (rawJson != null && !TextUtils.isEmpty(rawJson.downloadUrl)) {
            if (imageMode == 0) {
                imageView.loadWithCallback(rawJson.downloadUrl, -1, null);
            } else {
                imageView.setImageBitmap(LMBitmapHelper.decodeBitmap(rawJson.downloadUrl));
            }
        } else {
            imageView.loadWithCallback(BaseQrCardFragment.DEFAULT_IMAGE, -1, null);
        }
        final EditText input = (EditText) inflate.findViewById(R.id.eeppvv);
        // The text field is hidden only for a video in mode 1.
        if (imageMode == 1 && isVideo) {
            input.setVisibility(View.GONE);
        } else {
            input.setVisibility(View.VISIBLE);
        }
        dialog = builder.create();
        // Shown at the bottom and sized to the screen width from the display metrics.
        dialog.controller.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ResourceHelper.getInstance().getDisplayMetrics2().widthPixels;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        if (isVideo) {
            // Video comments are limited to 100 characters and others to 70. The filter also
            // applies to the text set below.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        }

        TextView mFragmentAlertDialogSure = (LMTextView) inflate.findViewById(R.id.eeppuu);
        mFragmentAlertDialogSure.setText(isVideo ? R.string.gghhrr : R.string.gghhss);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isFinish = false;
                // The Enter key or the IME done action hides the keyboard and consumes the event.
                // Other actions are passed back unhandled.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) fragment.getActivity().getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(input.getWindowToken(), 0);
                    isFinish = true;
                }
                return isFinish;
            }
        });


        String text = shareInfo.emptyText;
        // The prefill is cut to the length in the integer resource. For example, a 120-character
        // text with a limit of 50 keeps the first 50.
        String enter = text.substring(0, Math.min(text.length(), ResourceHelper.getInstance().getInteger2(R.integer.xx)));

        input.setText(enter);
        if (!TextUtils.isEmpty(enter)) {
            // Puts the cursor after the prefilled text.
            input.setSelection(input.getText().length());
        }
        mFragmentAlertDialogSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isVideo) {
                    // The video path sends only when the host enables sharing. The bitmap is taken
                    // from the preview only if it is a BitmapDrawable.
                    boolean clickable = controller != null && controller.isShareEnabled();
                    if (clickable) {
                        String comment = input.getText().toString();
                        MessageTextHelper.ImageInfo2 info = new MessageTextHelper.ImageInfo2();
                        info.url = comment;
                        info.name = rawJson.extraPath;
                        if (TextUtils.isEmpty(rawJson.downloadUrl)) {
                            String defaultImage = BaseQrCardFragment.DEFAULT_IMAGE;
                        }
                        if (imageView.getDrawable() instanceof BitmapDrawable) {
                            info.bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        }
                        sendShare(info);
                    } else {

                        FileLogger.logMessage(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }

                } else {
                    // The image path needs a pending host share. It reports success with status
                    // 101 to the listener and then has the host report the share.
                    if (isReady()) {

                        String comment = input.getText().toString();
                        MessageTextHelper.ImageInfo2 info = new MessageTextHelper.ImageInfo2();
                        info.url = comment;
                        info.name = rawJson.extraPath;
                        if (imageView.getDrawable() != null && imageView.getDrawable() instanceof BitmapDrawable) {
                            info.bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        }

                        if (shareListener != null) {
                            shareListener.onResult(true, 101);
                        }
                        if (controller != null) {
                            controller.reportShare(info, shareInfo, sourceUrl);
                        }

                    } else {

                        FileLogger.logMessage(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                }
                // The dialog closes even when the host check failed and nothing was sent.
                dismissDialog();
            }
        });
        // The cancel view is looked up on the dialog rather than the inflated view. Tapping it
        // only closes the dialog.
        View mFragmentAlertDialogCancel = dialog.findViewById(R.id.aazzrr);
        mFragmentAlertDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Starts an ImageDownloadTask for the item on a new named thread, passing 10 as given.
     */
    public final void scheduleRetry(GameItem rawJson) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        ImageDownloadTask task = new ImageDownloadTask(this, rawJson);
        ThreadPools.startNamedThread(task, StringDecoder.decode("", ""), 10);
    }

    /**
     * Forwards the item, message, source URL, number and callback to the host's sendShare.
     */
    public final void showProgressAndRetry(int lastPkg, SuccessCallback callback) {
        Fragment f = fragment.get();
        if (this.controller != null) {
            controller.sendShare(shareInfo.msg, f, shareInfo, sourceUrl, lastPkg, callback);
        }
    }

    /**
     * Sends a report with the share text, image URL and a small JSON body. A JSONException is only
     * printed, so the body may be sent with fewer fields.
     */
    public final void reportShare() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), 1);
            json.put(StringDecoder.decode("", ""), this.shareInfo.msg.status);
        } catch (JSONException e5) {
            e5.printStackTrace();
        }

        ReportRequest request = new ReportRequest(this.shareInfo.emptyText, this.shareInfo.msg.downloadUrl, json.toString(), new Callback() {
            @Override
            public void onResult(final int code, Object o) {
                // The reply moves to the main thread and is ignored if the fragment has died. Code
                // 1 shows a toast, and notifyFailure runs for any code.
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFragmentAlive()) {
                            return;
                        }
                        if (code == 1) {
                            ToastCompat.showResToast(ShareHandler.this.fragment.get().getActivity(), R.string.cczztt, 0);
                        }
                        ShareHandler.this.notifyFailure();
                    }
                });
            }
        });
        HttpManager.getInstance().enqueue(request);
    }

    /**
     * Builds a view Intent whose Uri is a prefix plus the recipient and whose extra is the text
     * and link joined by a space. It is started from the application context, so
     * FLAG_ACTIVITY_NEW_TASK is needed.
     */
    public final void shareToSocialApp() {
        String shareContent = shareInfo.emptyText + " " + shareInfo.msg.extraPath;
        FileLogger.logMessage(ClipboardUtils.TAG, StringDecoder.decode("", "") + StringDecoder.decode("", "") + shareContent + StringDecoder.decode("", ""));

        String recipient = ClipboardUtils.nonEmpty("");
        String shareText = ClipboardUtils.nonEmpty(shareContent);
        Uri uri = Uri.parse(StringDecoder.decode("", "") + recipient);
        Intent intent = new Intent(StringDecoder.decode("", ""), uri);
        intent.putExtra(StringDecoder.decode("", ""), shareText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppRuntime.application.startActivity(intent);
        } catch (Exception e4) {
            e4.printStackTrace();
            String errorTag = ClipboardUtils.TAG;
            UiHelper.logError("", "", new StringBuilder(), e4, errorTag);
        }
    }

    /**
     * False without a host, otherwise the host's hasPendingShare answer. It gates shareAfterLogin
     * and the image confirm button.
     */
    public boolean isReady() {

        if (controller != null) {
            return controller.hasPendingShare();
        }
        return false;
    }

    /**
     * Compares the action with three fixed strings: the first closes the dialog and the other two
     * reset the host's share. The second one needs a live fragment, and an unmatched action does
     * nothing.
     */
    public void onAction(String action) {
        if (action.equals(StringDecoder.decode("", ""))) {
            dismissDialog();
        } else if (action.equals(StringDecoder.decode("", ""))) {
            Fragment cd = fragment.get();


            if (cd == null) {
                FileLogger.logMessage(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                return;
            }

            if (controller != null) {
                controller.resetShare();
            }

        } else if (action.equals(StringDecoder.decode("", ""))) {
            if (controller != null) {
                controller.resetShare();
            }
        }

    }

    /**
     * Builds the channel list. It picks channel ids from shareType and imageMode, looks each one
     * up in HomeChannelConfig.configs, and, for some types, removes apps that are not installed
     * and reorders by region and the saved channel. Without RoomHolder.current the list is empty.
     */
    public final void initChannels() {
        int itype = shareType;
        int mode = imageMode;
        Cache homeCacheInfo = RoomHolder.current;
        int[] order = null;
        ArrayList<HomeChannelConfig.ChannelEntry> shareChannels;
        if (homeCacheInfo == null) {
            shareChannels = new ArrayList<HomeChannelConfig.ChannelEntry>();
        } else {
            int[] ids;
            switch (itype) {
                case 201:
                case 202:
                case 206:
                case 216:
                case 228:
                    if (mode == 0) {
                        // Mode 0 gives an empty id list, so no channels are shown for these types.
                        ids = new int[]{};
                    } else {
                        ids = new int[]{114, 106, 112};
                    }
                    break;
                case 205:
                case 215:
                    if (mode == 0) {
                        ids = new int[]{};
                    } else {
                        ids = new int[]{114, 106};
                    }
                    break;
                case 207:
                case 227:
                    // Types 207 and 227 pick among three id lists by region group, tested in order
                    // N, then P.
                    if (CountryResolver.isRegionGroupN(CountryResolver.getRegion())) {
                        ids = new int[]{104, 106, 109, 111, 108};
                    } else if (CountryResolver.isRegionGroupP(CountryResolver.getRegion())) {
                        ids = new int[]{104, 109, 106, 111};
                    } else {
                        ids = new int[]{106, 109, 111, 108};
                    }
                    break;
                case 208:
                    ids = new int[]{109, 106, 111, 108, 107, 110, 105};
                    break;
                case 209:
                    ids = new int[]{114, 106, 109, 111, 108};
                    break;
                case 210:
                    ids = new int[]{114, 106};
                    break;
                case 211:
                    if (mode == 0) {
                        if (CountryResolver.isRegionGroupN(CountryResolver.getRegion()) || CountryResolver.isRegionGroupP(CountryResolver.getRegion()) || CountryResolver.isRegionGroupL(CountryResolver.getRegion())) {
                            ids = new int[]{106, 104, 109, 108, 111, 107, 110};
                        } else {
                            ids = new int[]{};
                        }
                    } else {
                        // Null ids for type 211 outside mode 0 skip the lookup loop and leave the
                        // list empty.
                        ids = null;
                    }
                    break;
                case 212:
                    ids = new int[]{111, 114, 116};
                    break;
                case 213:
                    if (mode == 0) {
                        if (CountryResolver.isRegionGroupN(CountryResolver.getRegion()) || CountryResolver.isRegionGroupP(CountryResolver.getRegion()) || CountryResolver.isRegionGroupL(CountryResolver.getRegion())) {
                            ids = new int[]{};
                        } else {
                            ids = new int[]{};
                        }
                    } else {
                        ids = new int[]{106};
                    }
                    break;
                case 214:
                    ids = new int[]{109, 111, 103};
                    break;
                case 223:
                case 224:
                case 225:
                case 226:
                case 229:
                    ids = new int[]{};
                    break;
                case 230:
                case 231:
                    ids = new int[]{114, 121};
                    break;
                case 232:
                    ids = new int[]{106, 114, 116};
                    break;
                case 233:
                    ids = new int[]{114, 106, 109, 111, 108, 116};
                    break;
                // Share types not listed get only channel 106.
                default:
                    ids = new int[]{106};
                    break;
            }


            shareChannels = new ArrayList<HomeChannelConfig.ChannelEntry>();

            if (ids != null) {
                for (int i = 0, N = ids.length; i < N; i++) {
                    HomeChannelConfig.ChannelEntry channel = HomeChannelConfig.configs.get(ids[i]);
                    // An id with no config entry is skipped, so the list may be shorter than ids.
                    if (channel != null) {
                        shareChannels.add(channel);
                    }
                }
            }
        }

        // Only these share types are pruned and reordered. Every other type keeps the lookup
        // order.
        if (shareType == 201 || shareType == 202 || shareType == 206 || shareType == 216
                || shareType == 205 || shareType == 215 || shareType == 226 || shareType == 228
                || shareType == 229 || shareType == 230 || shareType == 231) {
            //移除不安装的平台
            for (int index = shareChannels.size() - 1; index >= 0; index--) {
                int channelId = shareChannels.get(index).id;
                RequestKeys params = new RequestKeys();
                params.loggedIn = true;
                switch (channelId) {
                    case 100:
                        params.token = RequestKeys.KEY_D;
                        break;
                    case 101:
                        params.token = RequestKeys.KEY_E;
                        break;
                    case 104:
                        params.token = RequestKeys.KEY_O;
                        break;
                    case 105:
                        params.token = RequestKeys.KEY_H;
                        break;
                    case 106:
                        params.token = RequestKeys.KEY_F;
                        break;
                    case 107:
                        params.token = RequestKeys.KEY_I;
                        params.userId = RequestKeys.KEY_J;
                        break;
                    case 108:
                        params.token = RequestKeys.KEY_K;
                        break;
                    case 109:
                        params.token = RequestKeys.KEY_G;
                        break;
                    case 110:
                        params.token = RequestKeys.KEY_L;
                        break;
                    case 111:
                        params.token = RequestKeys.KEY_M;
                        break;
                    case 112:
                        params.token = RequestKeys.KEY_P;
                        break;
                    case 113:
                        params.token = RequestKeys.KEY_N;
                        break;
                    default:
                        // Ids with no mapping, such as 114 or 116, are never removed.
                        params.loggedIn = false;
                        break;
                }
                // An entry is removed only when neither mapped package is installed. Only 107 sets
                // a second package, so the others depend on one check.
                if (params.loggedIn && !ReportUtils.isPackageInstalled(params.token)
                        && !ReportUtils.isPackageInstalled(params.userId)) {
                    shareChannels.remove(index);
                }
            }

            String region = UserManager.instance.getUser().regionCode;
            if (!CountryResolver.isDefaultRegion(region) && !CountryResolver.isRegionGroupJ(region)
                    && !CountryResolver.isRegionGroupH(region) && !CountryResolver.isRegionGroupI(region)) {
                // Region picks an order list. A region outside the handled groups that fails
                // isInRegionCodes gets no region ordering.
                if (CountryResolver.isRegionGroupN(region)) {
                    order = new int[]{100, 104, 101};
                } else if (CountryResolver.isRegionGroupP(region)) {
                    order = new int[]{101, 104, 100};
                } else if (!CountryResolver.isRegionGroupL(region) && !CountryResolver.isRegionGroupK(region) && !CountryResolver.isRegionGroupQ(region)) {
                    if (CountryResolver.isInRegionCodes(region)) {
                        order = new int[]{101, 111, 100};
                    }
                } else {
                    order = new int[]{106, 104, 100};
                }
            } else {
                order = new int[]{106, 101, 100};
            }
            //排位
            if (order != null) {
                // Each id in turn moves to the front, so the last id ends up first. For example,
                // {100, 104, 101} on [104, 106, 101, 100] gives [100, 104, 106, 101], then [104,
                // 100, 106, 101], then [101, 104, 100, 106].
                for (int i = 0, N = order.length; i < N; i++) {
                    moveToFront(shareChannels, order[i]);
                }
            }
            // The channel stored under PrefsStore.KEY_CHANNEL moves ahead of everything. A stored
            // value that matches no entry, such as the default 0 against these ids, moves nothing.
            moveToFront(shareChannels, PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.KEY_CHANNEL, 0));
        }

        if (this.channels == null) {
            this.channels = new ArrayList<HomeChannelConfig.ChannelEntry>();
        }
        // The existing list object is refilled, so earlier holders of channels see the new
        // contents.
        this.channels.clear();
        this.channels.addAll(shareChannels);
    }

    /**
     * Moves the first entry with the given id to index 0 and keeps the others in order. For
     * example, moving 111 in [106, 109, 111] gives [111, 106, 109]; an id not present changes
     * nothing.
     */
    public final void moveToFront(ArrayList<HomeChannelConfig.ChannelEntry> shareChannels, int channelIdToMove) {
        int index = -1;
        for (int i = 0; i < shareChannels.size(); i++) {
            int channelId = shareChannels.get(i).id;
            if (channelIdToMove == channelId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            HomeChannelConfig.ChannelEntry channel = shareChannels.remove(index);
            shareChannels.add(0, channel);
        }
    }

    // the callers' names: cancel() closes the dialog, release() lets go of the share host
    public void cancel() {
        dismissDialog();
    }

    public void release() {
        // Host release, dialog close and listener clearing all happen in destroy.
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Logs the request and result codes and passes the result on to the host. Nothing is handled
     * without a host.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
