/*
 * Builds panel rectangles that split a width into left and right halves, each with a 16:9 height
 * below a top offset, taken either from screen pixels or from ScaledLayout's shared design values.
 * It also rescales a rectangle from one screen size to another while keeping the source aspect
 * ratio. topOffset and margin are converted from dp once, when the class loads.
 */
package layout;

import android.content.Context;
import android.graphics.Rect;

import app.util8.DisplayUtils;

/**
 * 面板布局矩形计算
 */
public class PanelRects {

    /** 顶部偏移（px） */
    public static int topOffset = DisplayUtils.dpToPx(140.0F);
    public static int margin = DisplayUtils.dpToPx(35.0F);

    /**
     * 分屏矩形：把屏幕横向平分，高度按 16:9 推算。
     *
     * @param index 0=左面板, 其他=右面板
     * @return 目标面板矩形
     */
    public static Rect getSplitRect(int index, Context ctx) {
        int fullW = DisplayUtils.metrics.widthPixels;
        int halfW = fullW / 2;
        // In int math, width 1080 gives halfW 540 and halfH 540*16/9 = 960.
        int halfH = halfW * 16 / 9;
        // Index 0 is the left half; every other value, negative ones included, yields the right
        // half.
        if (index == 0) {
            return new Rect(0, topOffset, halfW, topOffset + halfH);
        } else {
            return new Rect(halfW, topOffset, fullW, topOffset + halfH);
        }
    }

    /**
     * 按设计稿横向平分 + 16:9 返回矩形。
     */
    public static Rect getPanelRect(int index) {
        int designW = layout.ScaledLayout.designWidth;
        int designH = layout.ScaledLayout.designHeight;
        int halfW = designW / 2;
        int halfH = halfW * 16 / 9;
        int left, top, right, bottom;
        if (index == 0) {
            left = 0;
            // With the default design values (width 368, baseline 130) this gives top 128, halfW
            // 184 and height 327.
            top = layout.ScaledLayout.baseline - 2;
            right = halfW;
            bottom = top + halfH;
        } else {
            left = halfW;
            top = layout.ScaledLayout.baseline - 2;
            right = designW;
            bottom = top + halfH;
        }
        Rect rect = new Rect(left, top, right, bottom);
        app.util4.Strings.resolve("", "");
        app.util4.Strings.resolve("", "");
        rect.toString();
        Rect r = new Rect(left, top, right, bottom);
        return r;
    }

    /**
     * 按比例缩放矩形（用于适配不同分辨率）。
     *
     * @param top     原 top
     * @param left    原 left
     * @param right   原宽度
     * @param bottom  原高度
     * @param screenW 原屏幕宽
     * @param screenH 原屏幕高
     * @param targetW 目标宽
     * @param targetH 目标高
     * @return 缩放后的矩形
     */
    public static Rect scaleRect(int top, int left, int right, int bottom,
                                 int screenW, int screenH,
                                 int targetW, int targetH) {
        Rect outRect = new Rect();
        // 原屏幕高宽比
        float srcRatio = (float) screenH / (float) screenW;
        // These are the content height after fitting to the target width and the content width
        // after fitting to the target height; both are compared to the target below with a 1%
        // tolerance.
        int targetRatioW = Math.round((float) targetW * srcRatio);
        int targetRatioH = Math.round((float) targetH / srcRatio);

        float scale;
        boolean usedPlusOne;
        int maxH = (int) (targetH * 1.01);
        int maxW = (int) (targetW * 1.01);
        // Fits to width when the width-fitted content is over 1% taller than the target, or when
        // the height-fitted content fits the target width; source 1080x1920 to target 720x1280
        // gives 1280 and 720, so width wins with scale 0.667.
        if (targetRatioW > maxH || targetRatioH <= maxW) {
            // 按宽度缩放
            scale = (float) targetW / (float) screenW;
            usedPlusOne = false;
        } else {
            // 按高度缩放
            scale = (float) targetH / (float) screenH;
            usedPlusOne = true;
        }

        int scaledTop = Math.round((float) top * scale);
        outRect.top = scaledTop;
        int scaledLeft = Math.round((float) left * scale);
        outRect.left = scaledLeft;
        // right and bottom act as width and height here, added to left and top before scaling.
        int scaledBottom = Math.round((float) (top + bottom) * scale);
        outRect.bottom = scaledBottom;
        int scaledRight = Math.round((float) (left + right) * scale);
        outRect.right = scaledRight;
        // Only upscaling recentres: source 360x640 to 1440x2000 fits width at scale 4 and shifts
        // top and bottom up by (2560-2000)/2 = 280.
        if (scale > 1.01) {
            if (!usedPlusOne) {
                int offset = (targetRatioW - targetH) / 2;
                outRect.top = scaledTop - offset;
                outRect.bottom = scaledBottom - offset;
            } else {
                int offset = (targetRatioH - targetW) / 2;
                outRect.left = scaledLeft - offset;
                outRect.right = scaledRight - offset;
            }
        }
        return outRect;
    }
}
