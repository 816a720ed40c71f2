/*
 * Keeps layout measures in static fields defined against a 368x640 design basis, rescales them in
 * place for another resolution, and turns them into screen rectangles pinned near the right edge
 * of the effective display size. The fields are shared state: scaleTo overwrites them, and
 * getSideRect, getSafeWidth and PanelRects.getPanelRect read them. Results therefore depend on
 * whether scaleTo ran first.
 */
package layout;

/**
 * 计算设计宽和当前屏幕宽不一样的情况
 * app需要按当前屏幕的宽度等比例缩放
 */
public class ScaledLayout {
    /** 设计稿宽/高 */
    public static int designWidth = 368, designHeight = 640;
    public static int offsetX = 0, offsetY = 0;
    public static int smallGap = 120, bigHeight = 160, sideWidth = 244, sideHeight = 100;
    public static int wideWidth = 264, baseline = 130, smallHeight = 115;

    /**
     * 根据目标分辨率重建缩放基准。
     */
    public static void scaleTo(int targetWidth, int targetHeight) {
        int w = targetWidth, h = targetHeight;
        designWidth = w;
        designHeight = h;
        // The factor always uses the constant 368, not the current designWidth, so repeated calls
        // do not compound; scaleTo(736, 1280) gives factor 2, baseline 260 and bigHeight 320.
        float scale = (float) w / 368;  // 368 为默认设计宽
        float oldX = 0;
        // oldX is 0, so both offsets are set to 0 whatever the target size.
        offsetX = (int) (scale * oldX);
        offsetY = (int) (scale * oldX);
        smallGap = (int) (scale * 120);
        bigHeight = (int) (scale * 160);
        sideWidth = (int) (scale * 244);
        sideHeight = (int) (scale * 100);
        wideWidth = (int) (scale * 264);
        baseline = (int) (scale * 130);
        smallHeight = (int) (scale * 115);
    }

    /**
     * 获取侧边矩形。
     * @param isLeft true 时按 wideWidth 计算顶部，否则按 sideHeight
     */
    public static android.graphics.Rect getSideRect(boolean isLeft) {
        int w = app.util8.DisplayUtils.getEffectiveWidth();
        int h = app.util8.DisplayUtils.getEffectiveHeight();
        int safe = getSafeWidth();
        int left, right, top, bottom;
        int delta;
        int sideW = w * sideWidth / designWidth;
        // 右边缘与屏幕宽度不一致时的偏移量
        delta = (sideW + safe) == w ? 0 : (sideW + safe - w);
        // Substituting delta reduces left to w - safe - 10dp and right to w - 10dp, so sideW
        // cancels out and the horizontal position depends only on safe.
        left = sideW - (delta + app.util8.DisplayUtils.dpToPx(10.0F));
        right = left + safe;
        int sideTop;
        if (isLeft) {
            // The chosen field is scaled by h / designHeight; with h 1920 and default values,
            // isLeft gives a top of 792 - 10dp and otherwise 300 - 10dp, each 480 tall.
            sideTop = h * wideWidth / designHeight - app.util8.DisplayUtils.dpToPx(10.0F);
            bottom = sideTop + (h * bigHeight / designHeight);
        } else {
            sideTop = h * sideHeight / designHeight - app.util8.DisplayUtils.dpToPx(10.0F);
            bottom = sideTop + (h * bigHeight / designHeight);
        }
        return new android.graphics.Rect(left, sideTop, right, bottom);
    }

    /**
     * 获取靠右的固定尺寸矩形（75dp × 100dp）。
     * @param isPortrait true 时顶部上移 110dp，否则上移 220dp
     */
    public static android.graphics.Rect getCenterRect(boolean isPortrait) {
        int w = app.util8.DisplayUtils.getEffectiveWidth();
        int centerLeft = w - 10 - app.util8.DisplayUtils.dpToPx(75.0F);
        int centerRight = centerLeft + app.util8.DisplayUtils.dpToPx(75.0F);
        int delta = (centerRight == w) ? 0 : (centerRight - w);
        // delta is always -10 here, so left works out to w - 85dp and right to w - 10dp.
        int left = centerLeft - (delta + app.util8.DisplayUtils.dpToPx(10.0F));
        int right = left + app.util8.DisplayUtils.dpToPx(75.0F);

        int top, bottom;
        if (isPortrait) {
            int offset = app.util8.DisplayUtils.dpToPx(327.0F);
            int d = app.util8.DisplayUtils.dpToPx(110.0F);
            // Portrait places the top near 217dp, and the other case near 107dp, each 100dp tall.
            top = offset - d;
            bottom = top + app.util8.DisplayUtils.dpToPx(100.0F);
        } else {
            int offset = app.util8.DisplayUtils.dpToPx(327.0F);
            int d = app.util8.DisplayUtils.dpToPx(220.0F);
            top = offset - d;
            bottom = top + app.util8.DisplayUtils.dpToPx(100.0F);
        }
        return new android.graphics.Rect(left, top, right, bottom);
    }

    /**
     * 计算宽度：bigHeight 对应的实际高度的 3/4。
     * 供 {@link #getSideRect} 使用。
     */
    public static int getSafeWidth() {
        // Int math runs left to right and truncates before the *3: h 1920 with default values
        // gives 1920*160/640 = 480, /4 = 120, *3 = 360.
        return app.util8.DisplayUtils.getEffectiveHeight() * bigHeight / designHeight / 4 * 3;
    }

    /**
     * 把当前布局数值拼成字符串。
     */
    public static String toConfigString() {
        StringBuilder sb = new StringBuilder();
        sb.append(app.util4.Strings.resolve("", ""));
        // Values go in the order designWidth, designHeight and offsetX through appendKeyedInt,
        // then offsetY appended directly.
        app.dispatch3.CommonUtils.appendKeyedInt(sb, designWidth, "", "");
        app.dispatch3.CommonUtils.appendKeyedInt(sb, designHeight, "", "");
        app.dispatch3.CommonUtils.appendKeyedInt(sb, offsetX, "", "");
        sb.append(offsetY);
        sb.append(app.util4.Strings.resolve("", ""));
        return sb.toString();
    }
}
