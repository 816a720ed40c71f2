package app.media.thumb;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.request4.Request2;
import app.util2.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The report dialog's presenter (ReportDialog holds it as reportPresenter): the report reasons, the pictures and videos
 * picked for the report and their upload, and the report's statistics. The dialog is its host (also read as view).
 */
public class ReportPresenter implements ReportListener {
    public final Object host;
    public final Object view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TipConfig tipConfig = new TipConfig();
    /** The picked media (Request2.timeout: 11 a picture, 12 a video; mode: 2 uploading, 1 uploaded, 3 failed). */
    public final List<Request2> mediaItems = new ArrayList<>();
    public final List<Request2> uploadItems = mediaItems;

    /** Takes a picture's or a video's upload result to its item and on to the dialog. */
    public final ThumbnailHelper.ThumbnailCallback compressCallback = new ThumbnailHelper.ThumbnailCallback() {
        @Override
        public void onSuccess(Uri uri, String url, String coverUrl) {
            onUploaded(uri, 1, url, coverUrl);
        }

        @Override
        public void onError(int code, Uri uri, String info) {
            onUploaded(uri, 3, null, null);
        }

        @Override
        public void onProgress(Uri uri, int progress) {
        }
    };
    public final ThumbnailHelper.ThumbnailCallback thumbnailCallback = compressCallback;

    public ReportPresenter(Object host) {
        this.host = host;
        this.view = host;
    }

    /** True once the dialog is gone, so that the request's answer updates no view. */
    public static boolean isDetached(ReportPresenter presenter) {
        if (presenter == null || !(presenter.view instanceof ReportDialog)) {
            return true;
        }
        ReportDialog dialog = (ReportDialog) presenter.view;
        return dialog.fragment == null || !dialog.fragment.isAdded();
    }

    /** The reasons to pick from, one per string of the tip config (a reason's count is its string's id). */
    public List<TipConfig.TipItem> loadTips(boolean typeTwo) {
        int[] ids = typeTwo && tipConfig.emptyIds.length > 0 ? tipConfig.emptyIds : tipConfig.tipIds;
        List<TipConfig.TipItem> tips = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            TipConfig.TipItem item = new TipConfig.TipItem();
            item.startIndex = i;
            item.count = ids[i];
            tips.add(item);
        }
        return tips;
    }

    /**
     * Opens the video or picture picker once the permission to read them is there, else the dialog's page asks for it
     * (its answer comes back to ReportDialog.onRequestPermissionsResult under the same codes: 123 video, 125 picture).
     */
    public void launchPicker(Activity activity, boolean video) {
        String permission = Build.VERSION.SDK_INT >= 33
                ? (video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES)
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == 0) {
            ((ReportDialog) host).openPicker(video);
        } else if (((ReportDialog) host).fragment != null) {
            ((ReportDialog) host).fragment.requestPermissions(new String[]{permission}, video ? 123 : 125);
        }
    }

    /** Shows a picked picture or video in the dialog's list (at most three, the add button then goes) and uploads it. */
    public void addMedia(Request2 item, Uri uri) {
        mediaItems.add(item);
        ReportDialog dialog = (ReportDialog) host;
        MediaItemAdapter adapter = dialog.imageAdapter;
        if (adapter != null) {
            int at = adapter.items.indexOf(adapter.placeholderItem);
            adapter.items.add(at < 0 ? adapter.items.size() : at, item);
            if (adapter.items.size() > 3) {
                adapter.items.remove(adapter.placeholderItem);
            }
            adapter.notifyDataSetChanged();
        }
        dialog.onUploadResult(item, null);
        if (item.timeout == 11) {
            ThumbnailHelper.compressAndUpload(uri, compressCallback);
        } else {
            ThumbnailHelper.prepareVideoThumbnail(uri, thumbnailCallback, -1L, -1L, -1L, false);
        }
    }

    public void onUploaded(final Uri uri, final int mode, final String url, final String coverUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Request2 item : mediaItems) {
                    if (uri != null && TextUtils.equals(item.getUri().toString(), uri.toString())) {
                        item.mode = mode;
                        item.method = url;
                        item.url = coverUrl;
                        if (!isDetached(ReportPresenter.this)) {
                            ((ReportDialog) view).onUploadResult(item, null);
                        }
                    }
                }
            }
        });
    }

    /** A step of the report (1 shown, 2 submitted, 3 media picked, 4 media uploaded) on the page it came from. */
    public void trackEvent(int pageType, int action, byte result, String targetId) {
        Analytics.report(pageType, targetId, String.valueOf(action), result);
    }

    /** trackEvent under the name MediaItemAdapter calls it by (a retried upload). */
    public void reportAction(int pageType, int action, byte result, String targetId) {
        trackEvent(pageType, action, result, targetId);
    }

    /** The reported target, its kind and the step reached. */
    public void trackReport(String targetId, String targetUid, String typeText, int typeCode, int step) {
        Analytics.report(typeCode, targetId + "," + targetUid, typeText, step);
    }
}
