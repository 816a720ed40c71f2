/*
 * Sets the contract between the share flow and whatever hosts it: fragment state checks,
 * screenshot and bitmap capture, saving, dialogs, and the calls that start, dispatch and report a
 * share. Results come back through the nested listener types. ShareCallback narrows ShareResult,
 * which is itself a RecordListener, by adding explicit failure and success methods. ShareOption
 * and RecordListener declare nothing and serve only as type markers.
 */
package app.net6;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.live.ui3.MessageTextHelper;
import app.net.json.SuccessCallback;

import com.hl.user.snsUtils.SnsBaseFragment;

import live.room.GameItem;

public interface ShareHost {
    boolean isFragmentReady(Fragment fragment);

    String getShareTitle();

    /**
     * Takes the result listener as a ShareResult, so a ShareCallback can be passed here to receive
     * the failure or success calls.
     */
    void startShare(GameItem item, Fragment fragment, GameItem extraItem, ShareResult result, String title, String shareMsg);

    void showShareDialog(GameItem item, Bitmap bitmap, FragmentManager fragmentManager, Fragment fragment, MessageTextHelper.OnResultListener listener, String title, String message);

    boolean isLoggedIn();

    void onFragmentPaused(Fragment fragment);

    boolean isFragmentAttached(Fragment fragment);

    void saveImage(Fragment fragment, String title, String message, Uri uri);

    void reportShare(MessageTextHelper.ImageInfo2 imageInfo, MessageTextHelper.MessageInfo messageInfo, String text);

    void sendShare(GameItem item, Fragment fragment, MessageTextHelper.MessageInfo messageInfo, String text, int type, SuccessCallback callback);

    boolean canShare(GameItem item, Fragment fragment);

    boolean isSharing(Fragment fragment);

    boolean isShareEnabled();

    void bindFragment(Fragment fragment, SnsBaseFragment.SnsCallback callback);

    Bitmap captureScreen(Fragment fragment);

    void onFragmentCreated(Fragment fragment);

    void clearShareState();

    void updateShareInfo(Fragment fragment, String title, String message);

    boolean hasPendingShare();

    void dispatchShare(MessageTextHelper.ImageInfo2 imageInfo, Fragment fragment, GameItem item, ShareResult result, int code, boolean flag);

    void dismissDialog();

    /**
     * The option parameter accepts a ShareHolder, since that class implements ShareOption and
     * carries the handler together with the item.
     */
    void openShareActivity(Activity activity, GameItem item, ShareOption option);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void shareToPlatform(Fragment fragment, GameItem item, int platform, String title, String message);

    Bitmap getScreenshot(Fragment fragment);

    void showProgress(GameItem item, Fragment fragment, int progress, int max);

    boolean isFragmentVisible(Fragment fragment);

    boolean isNetworkAvailable();

    void resetShare();

    void saveToGallery(Fragment fragment, String name, Uri uri, String text);

    boolean canSaveImage(Fragment fragment);

    void prepareShare(GameItem item, Fragment fragment);

    boolean isFragmentActive(Fragment fragment);

    String saveBitmap(Bitmap bitmap);

    /**
     * Declares no methods, so implementers such as ShareHolder add only their own fields.
     */
    interface ShareOption {
    }

    // the share's listener, handed on to MiroVan's service as its RecordListener
    interface ShareResult extends RecordListener {
    }

    // the share's outcome, as ShareHandler hands it to dispatchShare
    interface ShareCallback extends ShareResult {
        void onFailed();

        /**
         * Success reports a boolean and a GameItem, while onFailed takes no arguments at all.
         */
        void onSuccess(boolean result, GameItem item);
    }

    // what a flow started from a fragment or a link reports to (MiroVan.PayService; ShareManager hands its ShareResult in)
    interface RecordListener {
    }
}
