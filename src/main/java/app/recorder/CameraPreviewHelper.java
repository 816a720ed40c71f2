/*
 * Chooses a camera preview size, writes it into the given Camera.Parameters and caches the
 * device's camera count. getCameraCount reads the count from the platform on first use, using -1
 * as the "not read yet" marker that the static initializer sets. choosePreviewSize first looks for
 * a supported size that exactly matches the requested width and height. If none matches, it hands
 * the choice to CacheDatabase.chooseSizeByArea. It then logs the result and stores it with
 * setPreviewSize, so the camera only uses it once the caller passes these Parameters to
 * Camera.setParameters.
 */
package app.recorder;

import android.hardware.Camera;

import java.util.HashMap;
import java.util.List;

import app.dispatch3.CommonUtils;
import app.report4.AppUtils;
import app.util4.Strings;

public class CameraPreviewHelper {

    /**
     * Cached camera count, where -1 means not read yet; because the field is public, any code can
     * set it back to -1 to force a fresh platform query.
     */
    public static int cameraCount;

    static {
        new HashMap<>(2);
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        // Without this line the field would keep its default of 0, and getCameraCount would return
        // 0 without ever asking the platform.
        cameraCount = -1;
    }

    /**
     * 系统的Camera数量
     *
     * @return 相机数量
     */
    public static int getCameraCount() {
        // Only the -1 marker triggers a query, so a real result of 0 cameras is cached and never
        // read again; there is no synchronization, so two first calls at the same time can both
        // query.
        if (cameraCount == -1) {
            cameraCount = Camera.getNumberOfCameras();
        }
        return cameraCount;
    }

    /**
     * 通过摄像机的size与当前的画面大小获取最适合的预览大小 <br/>
     * 策略： 优先选取宽高完全一致的预览画面，如果很不幸没有满足条件的预览画面就直接按面积进行选取<br/>
     *
     * @param parameters    摄像机参数
     * @param previewWidth  预览宽度
     * @param previewHeight 预览高度
     * @return 与parameter、宽度、高度最适合的预览大小
     */
    public static Camera.Size choosePreviewSize(Camera.Parameters parameters, int previewWidth,
                                                int previewHeight) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        AppUtils.logErrorWithTag(CacheDatabase.TAG,
                Strings.resolve("", "") + previewWidth
                + Strings.resolve("", "") + previewHeight);
        Camera.Size pre;
        // A zero width or height means the target size is unknown, so exact matching is skipped
        // and chooseSizeByArea gets -1 instead of an area; for example, 0 x 720 leads to
        // chooseSizeByArea(parameters, -1).
        if (previewWidth != 0 && previewHeight != 0) {
            pre = null;
            // The loop stops at the first entry whose width and height both equal the request, and
            // it skips null entries; for a request of 1280x720 against [1920x1080, 1280x720],
            // index 1 is picked.
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            for (int index = 0; index < supportedPreviewSizes.size(); index++) {
                if (supportedPreviewSizes.get(index) != null && previewWidth == supportedPreviewSizes.get(index).width
                        && previewHeight == supportedPreviewSizes.get(index).height) {
                    pre = supportedPreviewSizes.get(index);
                    break;
                }
            }
            // An exact match was found, so the chosen width and height are logged under
            // CacheDatabase.TAG before they are applied below.
            if (pre != null) {
                String tag = CacheDatabase.TAG;
                StringBuilder builder = new StringBuilder();
                builder.append(Strings.resolve("",
                        ""));
                CommonUtils.appendKeyedInt(builder, pre.width, "", "");
                AppUtils.logErrorWithTag(tag, builder.append(pre.height).toString());
                Strings.resolve("", "");
                Strings.resolve("", "");
            } else {
                // With no exact match, the requested area is passed instead; for 1280x720 that is
                // 921600, and chooseSizeByArea decides which supported size to take.
                pre = CacheDatabase.chooseSizeByArea(parameters, previewWidth * previewHeight);
            }
        } else {
            pre = CacheDatabase.chooseSizeByArea(parameters, -1);
        }

        //设置预览窗的size
        parameters.setPreviewSize(pre.width, pre.height);
        // Logs the size that was finally applied, whichever path chose it, through
        // AppUtils.logError without a tag.
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.resolve("", ""));
        CommonUtils.appendKeyedInt(builder, pre.width, "", "");
        AppUtils.logError(builder.append(pre.height).toString());
        // Returns the same Size object that was written into parameters, so the caller learns the
        // dimensions actually chosen, which can differ from the ones requested.
        return pre;
    }
}
