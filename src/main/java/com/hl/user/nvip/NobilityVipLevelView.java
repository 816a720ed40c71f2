/*
 * Draws a level badge: a gradient pill with an optional outline, white bold text and a square icon
 * over its left end. setVipLevelInfo stores the badge data and loads the icon asynchronously.
 * onMeasure and the icon callbacks bump pendingRedraws, and onDraw rebuilds the image only when
 * that counter is non-zero. onMeasure and generateBadgeBitmap derive width the same way, as text
 * width plus height plus 22dp. The size fields are static and every constructor rewrites them, so
 * all instances share one set.
 */
package com.hl.user.nvip;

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

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.tallavik.immsgmodel.BaseContent;

import java.util.concurrent.atomic.AtomicInteger;

import app.chat6.StateHolder;

import app.util8.DisplayUtils;

import app.AppRuntime;

import app.model7.ContentBase;

/**
 * 贵族VIP等级徽章View，图标加载完成后生成徽章图片并缓存，避免重复创建
 */
public class NobilityVipLevelView extends View {

    public static final String MEASURE_TEXT = StringDecoder.decode("","");
    /**
     * These values are only fallbacks. Each constructor outside the layout editor overwrites them
     * with pixel sizes, for example badgeHeight becomes 14dp and textSize becomes 9sp scaled.
     */
    public static int badgeHeight = 25;
    public static int defaultHeight = 36;
    public static int defaultPadding = 16;
    public static int textSize = 18;
    public static int strokeWidth = 1;
    public BaseContent.NobilityBadgeInfo badgeInfo;
    public Bitmap iconBitmap;
    public Bitmap cachedBitmap = null;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint();
    /**
     * Counts requests to rebuild the badge image. It is atomic so increments from the load
     * callbacks and the reset in onDraw do not lose updates.
     */
    public final AtomicInteger pendingRedraws = new AtomicInteger(0);

    public NobilityVipLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobilityVipLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            badgeHeight = DisplayUtils.dpToPx(14);
            defaultHeight = DisplayUtils.dpToPx(16);
            defaultPadding = DisplayUtils.spToPxScaledWithContext(AppRuntime.application, 8);
            textSize = DisplayUtils.spToPxScaledWithContext(AppRuntime.application, 9);
            strokeWidth = DisplayUtils.dpToPx(0.5f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (badgeInfo == null || iconBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = cachedBitmap;
        // getAndSet(0) consumes all pending requests at once, so several measures or loads before
        // one draw cause a single rebuild.
        if (pendingRedraws.getAndSet(0) > 0) {
            bitmap = generateBadgeBitmap(badgeInfo, iconBitmap, getMeasuredHeight());
            if (bitmap != null) {
                // bounds takes the new image's own size, so the image is drawn unscaled from the
                // top-left corner.
                bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                cachedBitmap = bitmap;
            }
        }
        // A null or recycled image falls back to the default View drawing.
        if (bitmap == null || bitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = 0;
        int heightResule = getSuggestedMinimumHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int _heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and EXACTLY both take the spec size, while UNSPECIFIED takes the larger of the
        // suggested minimum and the spec size.
        switch (heightMode) {
            case MeasureSpec.AT_MOST: //wrap_content
                heightResule = _heightSize;
                break;
            case MeasureSpec.EXACTLY: //match_parent
                heightResule = _heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                heightSize = Math.max(heightResule, _heightSize);
                heightResule = heightSize;
                break;
        }

        // Without badge data the view is twice as wide as it is tall. With badge data, a height of
        // 48px, a text width of 30px and 22dp at 2x density give 30 + 48 + 44 = 122px.
        int widthSize = heightResule * 2;
        if (badgeInfo != null) {
            widthSize = getTextWidth(MEASURE_TEXT)
                    + heightResule + DisplayUtils.dpToPx(22);  /// 宽度计算
            // Every measure with badge data requests a rebuild, so the next draw matches the new
            // height.
            pendingRedraws.incrementAndGet();
        }
        setMeasuredDimension(widthSize, heightResule);
    }
    
    // 设置贵族VIP等级信息
    public void setVipLevelInfo(BaseContent.NobilityBadgeInfo info) {
        // A null info is ignored and the previous badge stays.
        if (info == null)  return;
        badgeInfo = info;
        // When an icon is already loaded, the view is redrawn at once while the new icon loads.
        // The invalidate alone reuses the cached image rather than rebuilding it.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            postInvalidate();
        }
        if (!TextUtils.isEmpty(info.badgeTypeName)) {
            //加载icon
            CommonsSDK.loadImage(info.badgeTypeName, null, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, StateHolder stateHolder) {
                    // A failed load only requests a redraw. Until some icon is set, onDraw draws
                    // no badge.
                    postInvalidate();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    iconBitmap = loadedImage;
                    pendingRedraws.incrementAndGet();
                    postInvalidate();
                }
            });
        }else{
            // Without an icon name, a bundled drawable serves as the icon and triggers a rebuild
            // at once.
            iconBitmap = LMBitmapHelper.decodeResource(R.drawable.ccssgg);
            pendingRedraws.incrementAndGet();
            postInvalidate();
        }
    }


    private int getTextWidth(String s) {
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(s, 0, s.length(), rect);
        return rect.width();
    }

    /**
     * 绘制贵族VIP等级图片，以便图片缓存
     *
     * @param badgeInfo 徽章信息
     * @param iconBitmap 徽章资源
     * @param matchHeight 高度
     * @return Bitmap
     */
    private Bitmap generateBadgeBitmap(BaseContent.NobilityBadgeInfo badgeInfo, Bitmap iconBitmap, int matchHeight) {
        if (badgeInfo == null)
            return LMBitmapHelper.createBitmap(Bitmap.Config.ALPHA_8, 1, 1);
        // An unmeasured view (height 0 or less) uses defaultHeight and badgeHeight. Otherwise the
        // pill is two thirds of the view height.
        int height = matchHeight <= 0 ? defaultHeight : matchHeight;
        int badgeIconHeight = matchHeight <= 0 ? badgeHeight : height * 2 / 3;
        int size = textSize;
        int badgeStroke = strokeWidth;
        String content = StringDecoder.decode("","")
                + badgeInfo.badgeSize;
        // Parses the gradient start, gradient end and outline colours from the badge fields,
        // passing grey, silver and white as fallbacks.
        int startColor = ContentBase.parseColor(badgeInfo.badgeName, 0xFFA9A9A9);
        int endColor = ContentBase.parseColor(badgeInfo.badgeUrl, 0xFFC0C0C0);
        int strokeColor = ContentBase.parseColor(badgeInfo.badgeColor, 0xFFFFFFFF);
        if (TextUtils.isEmpty(content))
            content = " ";

        Rect rect = new Rect();
        Paint paint = ChatHelper.createPaint(true);
        paint.setTextSize(size);
        paint.getTextBounds(MEASURE_TEXT, 0, MEASURE_TEXT.length(), rect);
        // Matches the width formula in onMeasure, so the image spans the measured width at the
        // same height.
        int width = rect.width() + height;
        width += DisplayUtils.dpToPx(22);

        Bitmap badge = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, width, height);
        Canvas canvas = new Canvas(badge);

        //矩形位置
        float left = height / 2;
        // The pill starts half the height in from the left and is centred vertically. A height of
        // 48 gives badgeIconHeight 32, left 24, top 8 and bottom 40, with integer division done
        // before the float conversion.
        float top = (height - badgeIconHeight) / 2;
        float right = width - badgeStroke;
        float bottom = (height + badgeIconHeight) / 2;

        paint.setShader(new LinearGradient(left, top, right, bottom, startColor, endColor, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        RectF card = new RectF(left, top, right, bottom);
        // Both corner radii are set to the full width.
        canvas.drawRoundRect(card, width, width, paint);

        paint.setShader(null);
        // -1 is 0xFFFFFFFF, so an opaque white outline colour skips the outline, and that includes
        // the white fallback passed above.
        if (strokeColor != -1) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(badgeStroke);
            canvas.drawRoundRect(card, width, width, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        paint.setStrokeWidth(DisplayUtils.dpToPx(3));
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so the sum is small. offsetY uses it to place the baseline so the
        // text sits vertically centred inside the pill.
        float fontTotalHeight = fontMetrics.ascent + fontMetrics.descent;
        float textWidth = paint.measureText(content);
        float offsetY = (badgeIconHeight - fontTotalHeight) / 2;
        // Centres the text in the pill to the right of the icon, shifted 2dp to the left.
        float offsetX = ((card.right - card.left - left) / 2) + height - textWidth / 2
                - DisplayUtils.dpToPx(2);
        float text_y = top + offsetY;
        canvas.drawText(content, offsetX, text_y, paint);
        // The icon is drawn last, as a height-by-height square at the left edge, so it covers the
        // pill's rounded start.
        canvas.drawBitmap(iconBitmap, null, new RectF(0, 0, height, height), paint);
        return badge;
    }
}
