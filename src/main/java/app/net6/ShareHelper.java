/*
 * Builds share URLs by adding query parameters through UrlBuilder, maps status codes to share type
 * numbers, and reports share events through AppHelper. It also stamps a logo watermark onto a
 * bitmap, with optional code text drawn under it. ShareHost objects are created by reflection from
 * implClass, and a new instance is made on each call.
 */
package app.net6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.lang.reflect.Constructor;

import app.AppRuntime;
import app.live.ui3.MessageTextHelper;
import app.net3.UserManager;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;

public class ShareHelper {
    /**
     * createImpl instantiates this class through its public no-argument constructor. If the field
     * is set to null, createImpl returns null and attachToFragment does nothing.
     */
    public static Class<? extends ShareHost> implClass = ShareManager.class;

    public interface ShareListener {
        void onResult(String url);

        void onError(String url);

        void backToApp(String url);
    }

    public static void attachToFragment(Fragment fragment) {
        ShareHost impl = createImpl();
        if (impl != null) {
            impl.onFragmentCreated(fragment);
        }
    }

    /**
     * Any failure in reflection, such as the lack of a public no-argument constructor, is caught
     * and logged, and null is returned.
     */
    public static ShareHost createImpl() {
        ShareHost host = null;
        if (implClass != null) {
            try {
                Constructor<?> ctor = implClass.getConstructor(new Class[0]);
                if (ctor != null) {
                    host = (ShareHost) ctor.newInstance(new Object[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return host;
    }

    /**
     * Maps the size to mode 1 or 2 and sets it as a decoded parameter. For example, 205 sets "1",
     * 204 sets "2", and 210 returns the URL unchanged. A null or empty URL is returned as is. If
     * the URL cannot be parsed, setParamInUrl yields "".
     */
    public static String addSizeParam(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int mode;
        switch (size) {
            case 200:
            case 202:
            case 205:
            case 207:
            case 215:
                mode = 1;
                break;
            case 201:
            case 203:
            case 204:
            case 206:
            case 213:
            case 216:
                mode = 2;
                break;
            default:
                return url;
        }
        return UrlBuilder.setParamInUrl(url, StringDecoder.decode("", ""), "" + mode);
    }

    /**
     * Starts from msg.extraPath and adds the count, the mapped share type, the current user id
     * and, when present, the appId. For example, status 105 puts type 3. The result is "" when msg
     * is null or extraPath is empty.
     */
    public static String buildImageUrl(MessageTextHelper.MessageInfo messageInfo) {
        if (messageInfo.msg == null) {
            return "";
        }
        if (TextUtils.isEmpty(messageInfo.msg.extraPath)) {
            return "";
        }
        String url = "";
        if (!(messageInfo.msg == null || TextUtils.isEmpty(messageInfo.msg.extraPath))) {
            url = UrlBuilder.setParamInUrl(messageInfo.msg.extraPath, StringDecoder.decode("", ""), "" + messageInfo.count);
            url = UrlBuilder.setParamInUrl(url, StringDecoder.decode("", ""), "" + mapCodeToType(messageInfo.status));
            url = UrlBuilder.setParamInUrl(url, StringDecoder.decode("", ""), UserManager.instance.getUserId());
            if (!TextUtils.isEmpty(messageInfo.msg.appId)) {
                url = UrlBuilder.setParamInUrl(url, StringDecoder.decode("", ""), messageInfo.msg.appId);
            }
        }
        // Code 211 omits the format-name parameter. The URL is only re-parsed and rebuilt by
        // normalizeUrl, which gives "" if parsing fails.
        if (messageInfo.code == 211) {
            return UrlBuilder.normalizeUrl(url);
        }
        return UrlBuilder.setParamInUrl(url, StringDecoder.decode("", ""), getFormatName(messageInfo.status));
    }

    /**
     * Fixed lookup from status code to share type, for example 109 to 1 and 120 to 21. Codes not
     * listed, such as 102 or 116, give 0.
     */
    public static int mapCodeToType(int code) {
        switch (code) {
            case 100:
                return 5;
            case 101:
                return 6;
            case 103:
                return 13;
            case 104:
                return 12;
            case 105:
                return 3;
            case 106:
                return 4;
            case 107:
                return 7;
            case 108:
                return 8;
            case 109:
                return 1;
            case 110:
                return 9;
            case 111:
                return 2;
            case 112:
                return 14;
            case 113:
                return 15;
            case 114:
                return 16;
            case 115:
                return 17;
            case 119:
                return 18;
            case 120:
                return 21;
            case 121:
                return 22;
            default:
                return 0;
        }
    }

    /**
     * Returns the entry's descriptionTertiary, or "" when HomeChannelConfig has no entry for the
     * code.
     */
    public static String getFormatName(int code) {
        HomeChannelConfig.ChannelEntry entry = HomeChannelConfig.configs.get(code);
        if (entry == null) {
            return "";
        }
        return entry.descriptionTertiary;
    }

    /**
     * Measurements scale from a 540-pixel-wide reference. For a 1080-wide bitmap the ratio is 2,
     * which gives margin 50, top 60, spacing 8 and a logo width of 280. When copy is false,
     * drawing goes onto a mutable ARGB_8888 copy. When it is true, the passed bitmap itself is
     * drawn on, so it must be mutable for Canvas.
     */
    public static Bitmap drawWatermark(Bitmap bitmap, boolean copy, String linkCode) {
        if (bitmap == null) {
            return null;
        }
        if (!copy) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        float ratio = ((float) bitmap.getWidth()) / 540.0f;
        int margin = (int) (25.0f * ratio);
        int topOffset = (int) (30.0f * ratio);
        int spacing = (int) (4.0f * ratio);
        int viewWidth = (int) (140.0f * ratio);
        Bitmap logoBmp = LMBitmapHelper.decodeResource(R.drawable.share_watermark_logo, null, false);
        // Uniform scale, so the logo width becomes viewWidth and its aspect ratio is kept.
        float logoScale = ((float) viewWidth) / ((float) logoBmp.getWidth());
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(logoScale, logoScale);
        Bitmap logoScaled = LMBitmapHelper.createBitmap(logoBmp, logoBmp.getWidth(), logoBmp.getHeight(), scaleMatrix, true);
        // The source is recycled only when createBitmap returned a distinct bitmap. Otherwise the
        // scaled logo itself would be destroyed.
        if (logoScaled != logoBmp) {
            logoBmp.recycle();
        }
        Bitmap codeBmp = null;
        if (TextUtils.isEmpty(linkCode)) {
            codeBmp = null;
        } else {
            View codeView = LayoutInflater.from(AppRuntime.getContext()).inflate(R.layout.share_watermark_code, null);
            ((TextView) codeView.findViewById(R.id.share_watermark_code_text)).setText(StringDecoder.decode("", "") + linkCode);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the view is measured to its content
            // within the bounds from AppRuntime.
            codeView.measure(View.MeasureSpec.makeMeasureSpec(AppRuntime.getTotalCount(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(AppRuntime.getMaxCount(), Integer.MIN_VALUE));
            codeView.layout(0, 0, codeView.getMeasuredWidth(), codeView.getMeasuredHeight());
            codeView.buildDrawingCache();
            // If no drawing cache is available, codeBmp stays null and only the logo is drawn.
            Bitmap texBmp = codeView.getDrawingCache();
            if (texBmp != null) {
                float texScale = ((float) viewWidth) / ((float) texBmp.getWidth());
                Matrix texMatrix = new Matrix();
                texMatrix.setScale(texScale, texScale);
                codeBmp = LMBitmapHelper.createBitmap(texBmp, texBmp.getWidth(), texBmp.getHeight(), texMatrix, true);
                if (codeBmp != texBmp) {
                    texBmp.recycle();
                }
            }
        }
        Paint paint = new Paint();
        // Right-aligns both images with margin pixels to spare. In the 1080 example, left = 1080 -
        // 280 - 50 = 750.
        int left = (bitmap.getWidth() - viewWidth) - margin;
        int imageTop = topOffset;
        canvas.drawBitmap(logoScaled, (float) left, (float) imageTop, paint);
        // The code text starts spacing pixels below the scaled logo. The logo's height is read
        // before it is recycled.
        int textTop = imageTop + logoScaled.getHeight() + spacing;
        logoScaled.recycle();
        if (codeBmp != null) {
            canvas.drawBitmap(codeBmp, (float) left, (float) textTop, paint);
            codeBmp.recycle();
        }
        return bitmap;
    }

    /**
     * Does nothing when info or msg is null. The second argument is 1 when the current user id
     * equals msg.appId and 2 otherwise. TextUtils.equals treats two nulls as equal.
     */
    public static void reportEvent(MessageTextHelper.MessageInfo info, int actionType, String targetUid) {
        if (info != null && info.msg != null) {
            AppHelper.reportShareEvent(mapCodeToType(info.status), !TextUtils.equals(UserManager.instance.getUserId(), info.msg.appId) ? 2 : 1, info.count, info.msg.gameKey, info.msg.appId, actionType, info.msg.shareType, info.type, targetUid);
        }
    }
}
