/*
 * Draws a VIP level badge into an off-screen Bitmap, with a square icon at the left and the level
 * number on a rounded gradient pill to its right. The static drawBadge does all the rendering and
 * needs no view instance. setVipLevelInfo stores the info and obtains the icon, either by an async
 * load or from a bundled drawable. setVipLevelInfo and onMeasure bump pendingUpdates, and onDraw
 * rebuilds the cached bitmap only when that counter was non-zero, otherwise reusing the previous
 * one. Both onMeasure and drawBadge derive width as height plus the measured width of sampleText
 * plus 10dp, so the view's size and the bitmap agree.
 */
package app.vip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.chat6.StateHolder;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.model7.ContentBase;
import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.tallavik.immsgmodel.BaseContent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * VIP等级徽章：左侧图标，右侧渐变圆角背景上的等级文字.
 */
public class VipLevelBadgeView extends View {
    /**
     * Measured in place of the real level text when sizing, so the badge width does not change
     * with the level value.
     */
    public static final String sampleText = StringDecoder.decode("", "");
    /**
     * These sizes are raw pixel values used directly by drawBadge; being mutable statics, a change
     * affects every badge drawn afterwards.
     */
    public static int badgeHeight = 36;
    public static int defaultSize = 50;
    public static int largeTextSize = 20;
    public static int smallTextSize = 23;
    public static int strokeWidth = 1;

    public Bitmap cachedBitmap = null;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint();
    /**
     * Counts rebuild requests; onDraw clears it with getAndSet(0), so several requests between
     * frames cause one rebuild, and an increment arriving during that read is not lost.
     */
    public final AtomicInteger pendingUpdates = new AtomicInteger(0);

    public BaseContent.VipLevelInfo vipLevelInfo;
    public Bitmap iconBitmap;

    public VipLevelBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLevelBadgeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static Bitmap drawBadge(@Nullable BaseContent.VipLevelInfo vipInfo, Bitmap iconBitmap, boolean largeSize, int sizePx) {
        // Missing info yields a 1x1 ALPHA_8 bitmap rather than null.
        if (vipInfo == null) {
            return LMBitmapHelper.createBitmap(Bitmap.Config.ALPHA_8, 1, 1);
        }

        // largeSize or a non-positive size falls back to the defaults: sizePx 0 gives height 50
        // and pill height 36, while sizePx 60 with largeSize false gives height 60 and pill height
        // 60 * 2 / 3 = 40.
        final int minHeight = (largeSize || sizePx <= 0) ? defaultSize : sizePx;
        final int badgeHeight = (largeSize || sizePx <= 0) ? VipLevelBadgeView.badgeHeight : minHeight * 2 / 3;
        final int textSize = largeSize ? largeTextSize : smallTextSize;

        final float gradientHeight = badgeHeight;
        final float strokeWidth = VipLevelBadgeView.strokeWidth;


        final String text = TextHelper.appendIntAndString(new StringBuilder(), vipInfo.level, "");
        // Gradient ends and border colour are parsed from avatarUrl, headFrameUrl and country,
        // falling back to two greys and white.
        final int backgroundStart = ContentBase.parseColor(vipInfo.avatarUrl
                , 0xffa9a9a9);
        final int backgroundEnd = ContentBase.parseColor(vipInfo.headFrameUrl
                , 0xffc0c0c0);
        final int borderColor = ContentBase.parseColor(vipInfo.country
                , Color.WHITE);


        // An empty text becomes a single space, so measureText and drawText always get a non-empty
        // string.
        final String content = TextUtils.isEmpty(text) ? " " : text;

        final Rect rect = new Rect();
        final Paint paint = ChatHelper.createPaint(true);
        paint.setTextSize(textSize);
        paint.getTextBounds(VipLevelBadgeView.sampleText, 0, VipLevelBadgeView.sampleText.length(), rect);
        int textWidth = rect.width();
        // For example, height 50, sample text 30px wide and 10dp = 30px at density 3 give a
        // 110px-wide bitmap.
        int contentWidth = minHeight + textWidth + DisplayUtils.dpToPx(10f);

        final Bitmap bitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, contentWidth, minHeight);
        final Canvas canvas = new Canvas(bitmap);

        // 整数除法后再转为float
        final float halfMinHeight = minHeight / 2;
        // Centres the pill vertically, so (50 - 36) / 2 = 7 makes it span y 7 to 43; horizontally
        // it starts at half the icon width, and the icon drawn last covers the pill's left end.
        final float start = (minHeight - badgeHeight) / 2;

        final float gradientWidth = contentWidth;

        final float gradientY = start;

        paint.setShader(new LinearGradient(
                halfMinHeight, gradientY, gradientWidth - strokeWidth, gradientY + gradientHeight
                , backgroundStart, backgroundEnd, Shader.TileMode.CLAMP));

        paint.setStyle(Paint.Style.FILL);
        final RectF rectF = new RectF(halfMinHeight, gradientY, gradientWidth - strokeWidth, gradientY + gradientHeight);
        // A corner radius as large as the whole width is clamped by Canvas, giving fully rounded
        // ends.
        canvas.drawRoundRect(rectF, contentWidth, contentWidth, paint);
        // The shader is cleared so the border and text use the plain colours set next.
        paint.setShader(null);

        // White means no border, so the white fallback used when country parses to no colour draws
        // nothing.
        if (borderColor != Color.WHITE) {         //描边
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rectF, contentWidth, contentWidth, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(3f));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final float textWidth2 = paint.measureText(content);
        final float x = rectF.right - rectF.left;

        // X centres the text in the pill region right of the icon, from minHeight to the pill's
        // right edge, then shifts it 2dp left; Y is the baseline that puts the glyphs' middle at
        // the pill's middle, since ascent is negative.
        canvas.drawText(content, minHeight + (x - halfMinHeight) / 2.0f - textWidth2 / 2.0f - DisplayUtils.dpToPx(2f), start + (gradientHeight - (fontMetrics.ascent + fontMetrics.descent)) / 2.0f, paint);

        final RectF boundsTemp = new RectF(0, 0, minHeight, minHeight);
        // Scales the icon into the left minHeight square on top of the pill, using the same paint.
        canvas.drawBitmap(iconBitmap, null, boundsTemp, paint);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without both info and an icon, only the default View drawing runs.
        if (vipLevelInfo == null || iconBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap cachedBitmap = this.cachedBitmap;
        // Rebuilds only when an update was requested, sized from the measured height so the bitmap
        // matches onMeasure's result.
        if (pendingUpdates.getAndSet(0) > 0) {
            cachedBitmap = drawBadge(vipLevelInfo, iconBitmap, false, getMeasuredHeight());
            if (cachedBitmap != null) {
                // bounds takes the bitmap's own size, so the badge is drawn unscaled at the
                // top-left.
                bounds.set(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
                this.cachedBitmap = cachedBitmap;
            }
        }
        // A recycled bitmap cannot be drawn, so the default drawing is used instead.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            canvas.drawBitmap(cachedBitmap, null, bounds, paint);
        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredHeight = getSuggestedMinimumHeight();


        int desiredWidth;
        // AT_MOST and EXACTLY both take the given height; UNSPECIFIED keeps the larger of that
        // size and the suggested minimum.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                desiredHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                desiredHeight = Math.max(desiredHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSize;
                break;
        }
        // Without info the width is twice the height; with info it repeats drawBadge's small-size
        // formula with a fresh Paint, and every measure pass also requests a bitmap rebuild.
        desiredWidth = desiredHeight * 2;
        if (vipLevelInfo != null) {
            Rect rect = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(smallTextSize);
            paint.getTextBounds(VipLevelBadgeView.sampleText, 0, VipLevelBadgeView.sampleText.length(), rect);
            desiredWidth = desiredHeight + rect.width() + DisplayUtils.dpToPx(10f);
            pendingUpdates.incrementAndGet();
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Null is ignored and keeps the previous info; the immediate redraw requests no rebuild, so
     * the old cached bitmap stays until one of the icon paths below increments pendingUpdates.
     */
    public void setVipLevelInfo(BaseContent.VipLevelInfo vipLevelInfo) {
        if (vipLevelInfo == null) {
            return;
        }
        this.vipLevelInfo = vipLevelInfo;
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            postInvalidate();
        }
        // nickName serves as the icon's image source: if non-empty, it is loaded asynchronously
        // and the result replaces iconBitmap and requests a rebuild; otherwise a bundled default
        // drawable is decoded at once.
        if (!TextUtils.isEmpty(vipLevelInfo.nickName)) {
            CommonsSDK.loadImage(vipLevelInfo.nickName, null, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view, StateHolder status) {
                    postInvalidate();
                }

                @Override
                public void onLoadingComplete(String source, View view, Bitmap loaded) {
                    iconBitmap = loaded;
                    pendingUpdates.incrementAndGet();
                    postInvalidate();
                }
            });
        } else {
            iconBitmap = LMBitmapHelper.decodeResource(R.drawable.ic_vip_level_default);
            pendingUpdates.incrementAndGet();
            postInvalidate();
        }
    }
}
