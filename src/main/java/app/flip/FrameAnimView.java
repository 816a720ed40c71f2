/*
 * Plays an animation of full-frame bitmaps and draws overlays on top of each frame: up to two
 * rounded frames filled with a bitmap and given an optional stroke and shadow, two text lines, and
 * a set of item bitmaps looked up by key. applyConfig turns a ConfigLoader.Config and a FrameData
 * into paints, shaders, masked item bitmaps, a FlipContext and an optional sound pool. It then
 * builds one frame path per frame index and starts a PageFlipper. onDraw reads currentFrame and
 * the public matrices, rectangles and alphas, scales the frame by fitToView or scaleMode, and
 * draws the overlays in that transform. The started flag lets play and startWhenReady begin one
 * playback at a time, and reset and stop clear that flag together with the drawing state.
 */
package app.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.download3.CacheManager;
import app.util8.DisplayUtils;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import gift.player.GiftEventListener;
import gift.player.IntTriple;
import sticker2.StickerPreloader;
import app.gift.anim.LookupUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrameAnimView extends View {
    /**
     * Frame bitmap that onDraw draws; while it is null, onDraw draws nothing at all, overlays
     * included.
     */
    public BitmapCache.CacheEntry currentFrame;
    public BitmapCache.CacheEntry pendingFrame;

    /**
     * Transform, shader transform, rectangles and alpha of the first rounded layer;
     * drawRoundedLayer skips the layer while strokeMatrix1, shaderMatrix1 or outerRect1 is null,
     * and reset nulls all of them.
     */
    public Matrix strokeMatrix1;
    public Matrix shaderMatrix1;
    public RectF innerRect1;
    public RectF outerRect1;
    public int alpha1;

    /**
     * The same set for the second rounded layer, with the same skip rule in drawRoundedLayer.
     */
    public Matrix strokeMatrix2;
    public Matrix shaderMatrix2;
    public RectF innerRect2;
    public RectF outerRect2;
    public int alpha2;


    /**
     * Transform and alpha of the first text line; a null matrix makes drawCenteredText skip the
     * line.
     */
    public Matrix firstTextMatrix;
    public int firstTextAlpha;

    public Matrix secondTextMatrix;
    public int secondTextAlpha;

    /**
     * Height of the box the first line is vertically centered in, measured in the space set by
     * firstTextMatrix.
     */
    public float firstTextHeight;

    public float secondTextHeight;

    public Paint bitmapPaint = new Paint();

    /**
     * applyConfig gives the fill paints a BitmapShader, and drawRoundedLayer calls getShader on
     * them, so a layer must not be drawn before its frame style has been applied.
     */
    public Paint fillPaint1 = new Paint();
    public Paint fillPaint2 = new Paint();
    public Paint strokePaint1 = new Paint();
    public Paint strokePaint2 = new Paint();
    /**
     * Each text line is drawn twice, with its stroke paint first and its fill paint on top, so the
     * outline sits behind the glyph fill.
     */
    public TextPaint secondTextFill = new TextPaint();
    public TextPaint secondTextStroke = new TextPaint();
    public TextPaint firstTextFill = new TextPaint();
    public TextPaint firstTextStroke = new TextPaint();
    /**
     * Item layers keyed by file name under baseDir: the masked bitmap, its transform and its
     * shadow paint; drawOverlays skips a key until both its matrix and its paint are present.
     */
    public Map<String, Bitmap> itemBitmaps = new HashMap<>();
    public Map<String, Matrix> itemMatrices = new HashMap<>();
    public Map<String, Paint> itemPaints = new HashMap<>();
    public Bitmap fillBitmap1, fillBitmap2;
    public String firstText,secondText;
    public String baseDir;
    /**
     * Keys in the iteration order of config.layers at apply time; they set the drawing order of
     * item layers, so later keys paint on top.
     */
    public String[] itemKeys;
    public GiftEventListener completionListener;
    /**
     * Read only when fitToView is false.
     */
    public int scaleMode; // 1-FULL_TOP, 2-FULL_BOTTOM, 3-OFFSET_SCALE, 其他-CENTER
    /**
     * When true, onDraw scales the frame to cover the canvas and ignores scaleMode.
     */
    public boolean fitToView;
    public PageFlipper player;
    /**
     * Overwritten by config.repeatCount in applyConfig and passed to PageFlipper.
     */
    public int frameLoops = 3;
    public FlipContext animationContext; // 动画上下文
    /**
     * Used only in scaleMode 3: the offsets are fractions of canvas width and height, and
     * scaleRatio is the fraction of canvas width the frame spans; e.g. canvas width 1080, frame
     * width 540 and scaleRatio 0.5 give scale 0.5*1080/540 = 1.
     */
    public float offsetXRatio=0.f;
    public float offsetYRatio=0.f;
    public float scaleRatio=0.f;
    /**
     * Identifies the current playback; applyConfig sets it to the current time and hands it to
     * PageFlipper, reset acts only for this id or -10000, and reset sets it back to 0.
     */
    public long playId=0;
    public int soundFrameIndex = -1; // 第几帧开始播放声音
    public float soundVolume = -1; // 音量(0.0~1.0)
    /**
     * applyConfig creates the pool only when the sound frame index lies within the frame count, a
     * sound file under baseDir exists and the volume is positive; reset stops the stream and
     * releases the pool.
     */
    public SoundPool soundPool = null;
    public int soundId = -1, soundStreamId = -1;

    /**
     * startWhenReady proceeds only when both flags are true; ImageLoadListener sets imageReady.
     */
    public boolean viewReady = false;
    public boolean imageReady = false;
    /**
     * play and startWhenReady flip this with compareAndSet, so only one of them starts a playback
     * until reset or stop sets it back to false.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * startWhenReady passes these as the first and second fill bitmaps; a null one falls back to a
     * drawable resource in applyConfig.
     */
    public Bitmap defaultBitmap = null;
    public Bitmap loadedBitmap = null;
    /**
     * Non-null only when the config has that frame; applyConfig styles the matching paints and
     * drawOverlays draws the layer only in that case.
     */
    public ConfigLoader.SizeInfo frameStyle1, frameStyle2;


/**
     * 绘制带位图填充的圆角矩形图层
     *
     * @param canvas      目标画布
     * @param alpha       图层透明度 (0-255)
     * @param strokeWidth 边框线宽（像素）
     * @param radius      圆角半径（像素）
     * @param strokeMatrix 描边变换矩阵
     * @param shaderMatrix 填充变换矩阵
     * @param outerRect   外部矩形区域（描边范围）
     * @param innerRect   内部矩形区域（填充范围）
     * @param strokePaint 描边画笔
     * @param fillPaint   填充画笔
     */
    public static void drawRoundedLayer(
            Canvas canvas,
            int alpha,
            int strokeWidth,
            int radius,
            Matrix strokeMatrix,
            Matrix shaderMatrix,
            RectF outerRect,
            RectF innerRect,
            Paint strokePaint,
            Paint fillPaint) {
        // Leaves the layer undrawn while its transforms or outer rect are missing, for example
        // after reset has nulled them.
        if (strokeMatrix == null || shaderMatrix ==null || outerRect==null || fillPaint ==null) {
            return;
        }
        // 1. 保存画布状态
        int save = canvas.getSaveCount();
        // Everything up to restoreToCount is drawn in strokeMatrix space; there the stroke corner
        // radius is radius plus half the stroke width, so radius 10 with width 4 gives 12, and
        // radius 0 keeps both corners square.
        canvas.save();
        // 2. 应用外部变换矩阵（定位和缩放）
        canvas.concat(strokeMatrix);
        // 3. 计算实际圆角半径（考虑线宽补偿）
        float borderRadius = radius > 0
                ? radius + strokeWidth / 2.0f  // 有圆角时：原始半径 + 线宽补偿
                : 0;                           // 无圆角时：直角
        // 4. 绘制描边矩形（带圆角）
        canvas.drawRoundRect(outerRect, borderRadius, borderRadius, strokePaint);
        // 5. 设置填充透明度
        fillPaint.setAlpha(alpha);
        // 6. 设置位图着色器的局部变换
        fillPaint.getShader().setLocalMatrix(shaderMatrix);
        // 7. 绘制填充矩形（内缩区域）
        canvas.drawRoundRect(innerRect, radius, radius, fillPaint);
        // 8. 恢复画布状态（清除所有变换）
        canvas.restoreToCount(save);
    }

    /**
     * Draws text at x 0 in matrix space with its baseline at (height - descent - ascent)/2, which
     * centers the glyphs vertically; since ascent is negative, height 60, ascent -30 and descent 8
     * give (60-8+30)/2 = 41.
     */
    public static void drawCenteredText(
            Canvas canvas,
            String text,
            @Nullable Matrix matrix,
            int alpha,
            float height,
            Paint fillPaint,
            Paint strokePaint) {
        // Text stays hidden until its matrix is set; reset nulls it again.
        if (matrix == null){
            return;
        }
        int save = canvas.getSaveCount();
        canvas.save();
        canvas.concat(matrix);
        // The stroke goes down first so the fill covers its inner half; both paints get the same
        // alpha, so they fade together.
        strokePaint.setAlpha(alpha);
        canvas.drawText(text,0,(height-strokePaint.descent()-strokePaint.ascent())/2.f, strokePaint);
        fillPaint.setAlpha(alpha);
        canvas.drawText(text,0,(height-fillPaint.descent()-fillPaint.ascent())/2.f, fillPaint);
        canvas.restoreToCount(save);
    }
    /**
     * Draws in the coordinate space onDraw has set up, in this order: frame 1, frame 2, first
     * text, second text, then item layers in itemKeys order, each on top of the one before.
     */
    public final void drawOverlays(Canvas canvas) {
        if (frameStyle1 != null){
            // mode is passed as the stroke width for radius compensation and depth as the corner
            // radius; the paint's own stroke width was set from mode*1.1 in applyConfig.
            drawRoundedLayer(canvas, alpha1,frameStyle1.mode,frameStyle1.depth, strokeMatrix1, shaderMatrix1, outerRect1, innerRect1, strokePaint1, fillPaint1);
        }
        if (frameStyle2 != null){
            drawRoundedLayer(canvas, alpha2,frameStyle2.mode,frameStyle2.depth, strokeMatrix2, shaderMatrix2, outerRect2, innerRect2, strokePaint2, fillPaint2);
        }
        // 绘制两个文本
        drawCenteredText(canvas,firstText,firstTextMatrix,firstTextAlpha,this.firstTextHeight, firstTextFill, firstTextStroke);
        drawCenteredText(canvas,secondText,secondTextMatrix,secondTextAlpha,this.secondTextHeight, secondTextFill, secondTextStroke);
        // A config without layers leaves itemKeys null, so only the frames and text are drawn.
        if (this.itemKeys==null){
            return;
        }
        for (String key : itemKeys) {
            Bitmap bitmap = this.itemBitmaps.get(key);
            Matrix matrix = this.itemMatrices.get(key);
            Paint paint = this.itemPaints.get(key);
            // Skips keys that do not yet have both a transform and a paint.
            if (matrix == null || paint == null) continue;
            int save = canvas.getSaveCount();
            canvas.save();
            canvas.concat(matrix);
            // Alpha is forced to 255 on every draw, so item layers show only the bitmap's own
            // transparency, plus the shadow layer set on the paint.
            paint.setAlpha(255);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Clears per-playback drawing state only for the current playId or for -10000, which stop
     * passes to force a reset; a call carrying any other id returns at once, so an id from a
     * replaced playback cannot clear the newer one.
     */
    public void reset(long id) {
        if (this.playId!=id && id !=-10000){
            return;
        }
        // With no current frame, onDraw draws nothing.
        this.currentFrame = null;

        this.alpha1 = 0;
        this.alpha2 = 0;

        this.strokeMatrix1 = null;
        this.shaderMatrix1 = null;
        this.innerRect1 = null;
        this.outerRect1 = null;

        this.strokeMatrix2 = null;
        this.shaderMatrix2 = null;
        this.innerRect2 = null;
        this.outerRect2 = null;

        this.firstTextMatrix = null;
        this.firstTextAlpha = 0;

        this.secondTextMatrix = null;
        this.secondTextAlpha = 0;

        this.firstTextHeight = 0;
        this.secondTextHeight = 0;

        this.itemKeys = null;
        this.itemBitmaps.clear();
        this.itemMatrices.clear();
        this.itemPaints.clear();

        // The paints are made transparent and widthless rather than replaced, because the next
        // applyConfig reuses these objects and sets color, width or shadow only when the config
        // supplies them.
        strokePaint1.setColor(Color.TRANSPARENT);
        strokePaint1.setStrokeWidth(0);
        strokePaint1.clearShadowLayer();
        strokePaint2.setColor(Color.TRANSPARENT);
        strokePaint2.setStrokeWidth(0);
        strokePaint2.clearShadowLayer();

        firstTextFill.setColor(Color.TRANSPARENT);

        firstTextStroke.setColor(Color.TRANSPARENT);
        firstTextStroke.setStrokeWidth(0);
        firstTextStroke.clearShadowLayer();

        secondTextFill.setColor(Color.TRANSPARENT);

        secondTextStroke.setColor(Color.TRANSPARENT);
        secondTextStroke.setStrokeWidth(0);
        secondTextStroke.clearShadowLayer();

        // Only while attached: requests a redraw so the cleared frame disappears, then notifies
        // the listener with effectType 6500 and a width of 0.
        if (this.isAttachedToWindow()){
            postInvalidate();
            EvriNixItemBean giftinfo = new EvriNixItemBean();
            giftinfo.effectType = 6500;
            IntTriple intTriple = new IntTriple();
            intTriple.widthPx = 0;
            if (completionListener != null) {
                completionListener.onGiftStart(giftinfo, intTriple);
            }
        }
        // Clearing started lets play or startWhenReady begin again.
        player = null;
        playId=0;
        started.set(false);

        // Stops the playing stream, releases the pool and sets both ids back to -1.
        if (soundPool != null) {
            soundPool.stop(soundStreamId);
            soundPool.release();
            soundId = soundStreamId = -1;
        }
    }

    /**
     * Every constructor calls this to set fixed paint attributes: antialiasing, stroke style for
     * the outline paints, left alignment, and a text size of 36 that applyConfig replaces whenever
     * a text style is given.
     */
    public final void initPaints() {
        fillPaint1.setAntiAlias(true);

        strokePaint1.setAntiAlias(true);
        strokePaint1.setStyle(Paint.Style.STROKE);

        fillPaint2.setAntiAlias(true);

        strokePaint2.setAntiAlias(true);
        strokePaint2.setStyle(Paint.Style.STROKE);


        firstTextFill.setTypeface(Typeface.DEFAULT);
        firstTextFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        firstTextFill.setAntiAlias(true);
        firstTextFill.setTextAlign(Paint.Align.LEFT);
        firstTextFill.setTextSize(36);

        secondTextFill.setTypeface(Typeface.DEFAULT);
        secondTextFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        secondTextFill.setAntiAlias(true);
        secondTextFill.setTextAlign(Paint.Align.LEFT);
        secondTextFill.setTextSize(36);

        firstTextStroke.setStyle(Paint.Style.STROKE);
        firstTextStroke.setAntiAlias(true);
        firstTextStroke.setTextSize(36);
        firstTextStroke.setTextAlign(Paint.Align.LEFT);

        secondTextStroke.setStyle(Paint.Style.STROKE);
        secondTextStroke.setAntiAlias(true);
        secondTextStroke.setTextSize(36);
        secondTextStroke.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Notifies the listener with null arguments, then passes remarkext to the sticker preloader;
     * an exception from that call is printed and not rethrown.
     */
    public final void sendEvent(String remarkext) {
        if (completionListener != null){
            completionListener.onGiftStart(null, null);
        }
        try {
            StickerPreloader.Holder.INSTANCE.addSticker(remarkext, LookupUtil.lookup("",""), null, LookupUtil.lookup("",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds everything one playback needs and starts it: copies config values into fields, styles
     * the frame and text paints, builds item layers and an optional sound pool, creates the frame
     * path arrays, a new playId and a PageFlipper, notifies the listener and calls player.start.
     * Config fields map onto view fields as assigned here, e.g. autoPlay sets fitToView and
     * duration sets scaleMode.
     */
    public void applyConfig(ConfigLoader.Config config, FrameData frameData) {
        // 1. 提取基础配置
        this.baseDir = frameData.baseDir;
        this.firstText = frameData.firstText;
        this.secondText = frameData.secondText;
        ConfigLoader.TextStyle firstTextStyle = config.primaryStyle;
        ConfigLoader.TextStyle secondTextStyle = config.secondaryStyle;
        this.frameStyle1 = config.primarySize;
        this.frameStyle2 = config.secondarySize;
        this.fitToView = config.autoPlay;
        this.scaleMode = config.duration;
        frameLoops = config.repeatCount;
        offsetXRatio = config.startRatio;
        offsetYRatio = config.middleRatio;
        scaleRatio = config.endRatio;
        soundFrameIndex = config.offset;
        soundVolume = frameData.soundVolume;

        // 2. 配置第一个展示图配置
        ConfigLoader.SizeInfo frameStyle1 = this.frameStyle1;
        // Without a primary frame style nothing for frame 1 is set up, and drawOverlays skips that
        // layer.
        if (frameStyle1 != null) {
            // 定义展示图
            if (frameData.fillBitmap1 != null){
                this.fillBitmap1 = frameData.fillBitmap1;
            }else{
                this.fillBitmap1 = LMBitmapHelper.decodeResource(R.drawable.aawwnn);
            }
            // CLAMP repeats the bitmap's edge pixels, so a fill area larger than the mapped bitmap
            // shows stretched edges instead of repeated tiles.
            BitmapShader shader1 = new BitmapShader(fillBitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint1.setShader(shader1);

            // 定义边框配置
            strokePaint1.setStrokeWidth(frameStyle1.mode*1.1f);
            // An empty label keeps the paint's previous color, which is transparent after reset; a
            // malformed color string makes Color.parseColor throw, which aborts applyConfig.
            if (!TextUtils.isEmpty(frameStyle1.label)) {
                int color10 = Color.parseColor(LookupUtil.lookup("","") + frameStyle1.label);
                strokePaint1.setColor(color10);
            }
            if (!TextUtils.isEmpty(frameStyle1.name)) {
                int shadowColor10 = Color.parseColor(LookupUtil.lookup("","") + frameStyle1.name);
                // A fully transparent shadow color adds no shadow layer, so the stroke keeps
                // whatever shadow it had before, which after reset is none.
                if (Color.alpha(shadowColor10) != 0){
                    strokePaint1.setShadowLayer(frameStyle1.tier, frameStyle1.order, frameStyle1.index, shadowColor10);
                }
            }
        }

        // 3. 第二个展示图配置
        ConfigLoader.SizeInfo frameStyle2 = this.frameStyle2;
        // Set up the same way as frame 1, including the fallback bitmap and the color rules.
        if (frameStyle2 != null) {
            if (frameData.fillBitmap2 != null) {
                this.fillBitmap2 = frameData.fillBitmap2;
            } else {
                this.fillBitmap2 = LMBitmapHelper.decodeResource(R.drawable.aawwnn);
            }
            BitmapShader shader2 = new BitmapShader(fillBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint2.setShader(shader2);

            // 定义边框配置
            strokePaint2.setStrokeWidth(frameStyle2.mode*1.1f);
            if (!TextUtils.isEmpty(frameStyle2.label)) {
                int color20 = Color.parseColor(LookupUtil.lookup("","") + frameStyle2.label);
                strokePaint2.setColor(color20);
            }
            if (!TextUtils.isEmpty(frameStyle2.name)) {
                int shadowColor20 = Color.parseColor(LookupUtil.lookup("","") + frameStyle2.name);
                if (Color.alpha(shadowColor20) != 0) {
                    strokePaint2.setShadowLayer(frameStyle2.tier, frameStyle2.order, frameStyle2.index, shadowColor20);
                }
            }
        }

        // 4. 配置两个文本的样式
        if (secondTextStyle != null) {
            // Text size is 48 divided by the screen width per column: a 1080 px screen with 4
            // columns gives an item width of 270 and a size of 48/270, about 0.178; with 0 columns
            // the float division gives an infinite width and a size of 0.
            float itemWidth = (float) DisplayUtils.getScreenWidth() / config.columns;
            float textSize = 48f / itemWidth;
            secondTextFill.setTextSize(textSize);
            secondTextStroke.setTextSize(textSize);
            // fontName is parsed unconditionally, unlike the optional shadow and outline colors,
            // so it must hold a valid color.
            secondTextFill.setColor(Color.parseColor(LookupUtil.lookup("","") + secondTextStyle.fontName));

            if (!TextUtils.isEmpty(secondTextStyle.name)) {
                int shadowColor2 = Color.parseColor(LookupUtil.lookup("","") + secondTextStyle.name);
                if (Color.alpha(shadowColor2) != 0) {
                    secondTextStroke.setShadowLayer(secondTextStyle.tier,secondTextStyle.order, secondTextStyle.index, shadowColor2);
                }
            }
            // Outline color and width are set only together, when a label color is present.
            if (!TextUtils.isEmpty(secondTextStyle.label)) {
                int labelColor2 = Color.parseColor(LookupUtil.lookup("","") + secondTextStyle.label);
                secondTextStroke.setColor(labelColor2);
                secondTextStroke.setStrokeWidth((float) secondTextStyle.mode);
            }
        }
        // Same sizing and color rules as for the second line.
        if (firstTextStyle != null) {
            float itemWidth = (float) DisplayUtils.getScreenWidth() / config.columns;
            float textSize = 48f / itemWidth;
            firstTextFill.setTextSize(textSize);
            firstTextStroke.setTextSize(textSize);
            firstTextFill.setColor(Color.parseColor(LookupUtil.lookup("","") + firstTextStyle.fontName));

            if (!TextUtils.isEmpty(firstTextStyle.name)) {
                int shadowColor1 = Color.parseColor(LookupUtil.lookup("","") + firstTextStyle.name);
                if (Color.alpha(shadowColor1) != 0) {
                    firstTextStroke.setShadowLayer(firstTextStyle.tier,firstTextStyle.order, firstTextStyle.index, shadowColor1);
                }
            }
            if (!TextUtils.isEmpty(firstTextStyle.label)) {
                int labelColor1 = Color.parseColor(LookupUtil.lookup("","") + firstTextStyle.label);
                firstTextStroke.setColor(labelColor1);
                firstTextStroke.setStrokeWidth((float) firstTextStyle.mode);
            }
        }
        // Created after both text paints are styled and before the item loop, because that loop
        // registers each layer in the context's page collections.
        this.animationContext = new FlipContext(config.frames, config.keyframes, this.frameStyle1,this.frameStyle2, config.overlays, config.shadows, fillBitmap1, fillBitmap2, firstTextFill, secondTextFill, this.firstText, this.secondText, firstTextStyle, secondTextStyle);

        // 5. 配置第三组展示图片
        Map<String, ConfigLoader.LayerEntry> layers = config.layers;
        if (layers != null) {
            // The array is sized to the key count and filled in the map's iteration order.
            itemKeys = new String[layers.keySet().size()];
            int i = 0;
            for (String key : layers.keySet()) {
                itemKeys[i++] = key;
                // Each key is the name of an image file under baseDir.
                Bitmap itemBitmap = LMBitmapHelper.decodeFile(this.baseDir + File.separator + key);
                ConfigLoader.SizeInfo itemStyle = layers.get(key).size;
                // borderColor and imageSize hold the layer's target width and height.
                float borderColor = itemStyle.width;
                float imageSize = itemStyle.height;
                float originalWidth = itemBitmap.getWidth();
                float originalHeight = itemBitmap.getHeight();
                // Chooses the larger of the two fit scales so the target is covered: it starts
                // from the width fit and switches to the height fit unless the width-fit height
                // exceeds the target; a 200x100 bitmap with a 100x100 target gives 0.5, height 50,
                // not above 100, so the scale becomes 100/100 = 1.
                float scaleFactor = borderColor / originalWidth;
                if (!((int) (scaleFactor * originalHeight) > imageSize)) {
                    scaleFactor = imageSize / originalHeight;
                }

                // Works in source bitmap pixels, dividing target size, stroke and radius by the
                // scale so the mask matches the bitmap's resolution; at scale 0.5 a stroke of 4
                // becomes 8.
                float invScale = 1 / scaleFactor;
                float strokeWidth = itemStyle.mode * invScale;
                float radius = itemStyle.depth * invScale;
                Paint strokePaint = new Paint();
                strokePaint.setColor(Color.parseColor(LookupUtil.lookup("","") + itemStyle.label));
                strokePaint.setStrokeWidth(strokeWidth);
                Paint maskPaint = new Paint();
                maskPaint.setAntiAlias(true);

                // Mask size is the target size in bitmap pixels plus one stroke width on each
                // side.
                int maskWidth = (int) (borderColor * invScale + strokeWidth * 2);
                int maskHeight = (int) (imageSize * invScale + strokeWidth * 2);
                Bitmap maskBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, maskWidth, maskHeight);
                Canvas maskCanvas = new Canvas(maskBitmap);
                // The rounded rect, drawn with no xfermode, becomes the mask; it is inset by the
                // stroke width to leave room for the border.
                RectF rectF = new RectF(strokeWidth, strokeWidth, maskWidth - strokeWidth, maskHeight - strokeWidth);
                maskCanvas.drawRoundRect(rectF, radius, radius, maskPaint);
                // SRC_IN keeps the bitmap only where the mask is opaque, clipping it to the
                // rounded rect.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // Centers the bitmap over the mask's inner area, so any overflow on an axis is
                // cropped equally from both sides.
                float drawX = strokeWidth - (itemBitmap.getWidth() - borderColor * invScale) / 2;
                float drawY = strokeWidth - (itemBitmap.getHeight() - imageSize * invScale) / 2;
                maskCanvas.drawBitmap(itemBitmap, drawX, drawY, maskPaint);
                float half = strokeWidth/2.f;
                RectF strokeRectF = new RectF(half, half, maskWidth - half, maskHeight - half);
                maskCanvas.drawRoundRect(strokeRectF, radius + half, radius + half, strokePaint);
                // The masked bitmap replaces the raw one, and its size, not the original's, is
                // registered in the context below.
                itemBitmaps.put(key, maskBitmap);

                Paint shadowPaint = new Paint();
                ConfigLoader.BaseInfo shadowColor = layers.get(key).size;
                if (!TextUtils.isEmpty(shadowColor.name)) {
                    int shadowColor3 = Color.parseColor(LookupUtil.lookup("","") + shadowColor.name);
                    // A fully transparent shadow color leaves the paint without a shadow.
                    if (Color.alpha(shadowColor3) != 0) {
                        shadowPaint.setShadowLayer(shadowColor.tier, shadowColor.order, shadowColor.index, shadowColor3);
                    }
                }
                itemPaints.put(key, shadowPaint);

                // 登记该图层的尺寸与配置
                FlipContext flipContext = this.animationContext;
                ConfigLoader.LayerEntry layer = layers.get(key);
                // pageKeys receives keys in the same order as itemKeys.
                flipContext.pageKeys.add(key);
                flipContext.pageWidths.put(key, maskBitmap.getWidth());
                flipContext.pageHeights.put(key, maskBitmap.getHeight());
                flipContext.pageFrames.put(key, layer);
            }
        }
        // 准备音效播放器
        if (soundFrameIndex >= 0 && soundFrameIndex < config.rows) {
            // With any of these checks failing, no pool is created here.
            if (CacheManager.Holder.INSTANCE.exists(baseDir + LookupUtil.lookup("", "")) && soundVolume > 0){
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(10)
                        .setAudioAttributes(audioAttributes)
                        .build();
            }
        }

        // One frame path and one mask path per index from 0 to rows-1, named by the index under
        // baseDir; rows of 0 gives empty arrays.
        int frameCount = config.rows;
        String[] framePaths = new String[frameCount];
        String[] maskPaths = new String[frameCount];

        for (int w = 0; w < config.rows; w++) {
            framePaths[w] = this.baseDir + File.separator + w + LookupUtil.lookup("","");
            maskPaths[w] = this.baseDir + File.separator + w + LookupUtil.lookup("","");
        }

        // A new id for each playback; after this, reset calls carrying an older id are ignored.
        playId = System.currentTimeMillis();

        // Frame interval in ms: 1000/frameRate when pages is 0, so 25 gives 40; any other pages
        // value fixes it at 10000.
        player = new PageFlipper(framePaths,maskPaths, config.indices, this, config.pages==0 ? (1000/config.frameRate) : 10000, this.fitToView,this.scaleMode,frameLoops,frameData.playCount,playId);

        // The listener hears of the effect before playback starts, with secondText as the sender
        // name.
        if (this.completionListener != null) {
            EvriNixItemBean giftinfo = new EvriNixItemBean();
            giftinfo.senderName = frameData.secondText;
            giftinfo.effectType = 6500;
            this.completionListener.onGiftPlayed(giftinfo);
        }
        // Started last, after every piece of state above is in place.
        player.start();
    }

    public FlipContext getAnimationContext() {
        return this.animationContext;
    }

    /**
     * Removes the flipper handler's queued messages, sends it message 102, then resets with -10000
     * so reset's id check is passed; with no player, only started is cleared.
     */
    public void stop() {
        if (player != null) {
            if (player.handler != null) {
                player.handler.removeCallbacksAndMessages(null);
                player.handler.sendMessage(player.handler.obtainMessage(102));
            }
            this.reset(-10000);
        }
        started.set(false);
    }

    /** Plays the frames under params.path with the images, text, count and volume the caller loaded. */
    public void play(ConfigLoader.Config config, PlayParams params) {
        // compareAndSet lets concurrent calls start at most one playback; started stays true until
        // reset or stop.
        if (started.compareAndSet(false, true)) {
            FrameData frameData = new FrameData();
            frameData.baseDir = params.path;
            frameData.firstText = params.text;
            frameData.fillBitmap1 = params.firstBitmap;
            frameData.fillBitmap2 = params.secondBitmap;
            frameData.playCount = params.count;
            frameData.soundVolume = params.volume;
            applyConfig(config, frameData);
        }
    }

    /**
     * Starts only when the view and the image are both ready and nothing is playing;
     * ImageLoadListener calls this after setting imageReady. md5Key becomes the frame directory
     * and config.startIndex becomes the play count.
     */
    public final void startWhenReady(String md5Key, ConfigLoader.Config config, String name, String sender) {
        if (viewReady && (imageReady) && started.compareAndSet(false, true)) {
            FrameData frameData = new FrameData();
            frameData.baseDir = md5Key;
            frameData.firstText = name;
            frameData.secondText = sender;
            frameData.fillBitmap1 = defaultBitmap;
            frameData.fillBitmap2 = loadedBitmap;
            frameData.playCount = config.startIndex;
            applyConfig(config,frameData);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (currentFrame != null) {
            Bitmap framebitmap = currentFrame.bitmap;
            int save = canvas.getSaveCount();
            canvas.save();
            final int width = framebitmap.getWidth();
            final int height = framebitmap.getHeight();
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();

            // 填满全部：纵向底部对齐，横向居中裁剪
            if (fitToView) {
                // Cover scale: a 720x1280 frame on a 1080x2340 canvas gives width scale 1.5 and
                // height 1920, not above 2340, so the scale becomes 2340/1280, about 1.828; the
                // scaled width of about 1316 exceeds 1080, so the next branch shifts left by about
                // 118 to center the crop.
                float scale = (float) canvasWidth / width;
                if (!((int) (scale * height) > canvasHeight)) {
                    scale = (float) canvasHeight / height;
                }
                float scaledHeight = scale * height;
                // Taller than the canvas: shifts up so the bottom edges align and the top is
                // cropped.
                if (scaledHeight > canvasHeight) {
                    canvas.translate(0, canvasHeight - scaledHeight);
                } else {
                    float scaledWidth = scale * width;
                    if (scaledWidth > canvasWidth) {
                        canvas.translate((canvasWidth - scaledWidth) / 2, 0);
                    }
                }
                canvas.scale(scale, scale);
                canvas.drawBitmap(framebitmap, 0, 0, bitmapPaint);
                // 绘制叠加层
                drawOverlays(canvas);
                canvas.restoreToCount(save);
            } else {
                // 填满宽度，向上对齐裁剪
                if (scaleMode == 1) {
                    // Fits the width and aligns the top; anything below the canvas is cropped.
                    float scale = (float) canvasWidth / width;
                    canvas.translate(0, 0) ;
                    canvas.scale(scale, scale);
                    canvas.drawBitmap(framebitmap, 0, 0, bitmapPaint);
                    // 绘制叠加层
                    drawOverlays(canvas);
                    canvas.restoreToCount(save);
                }
                // 填满宽度，向下对齐裁剪
                else if (scaleMode == 2){
                    float scale = (float) canvasWidth / width;
                    // Shifts by the leftover height so the frame's bottom meets the canvas bottom;
                    // the shift is negative when the scaled frame is taller, which crops the top.
                    canvas.translate(0, canvasHeight - height * scale);
                    canvas.scale(scale, scale);
                    canvas.drawBitmap(framebitmap, 0, 0, bitmapPaint);
                    // 绘制叠加层
                    drawOverlays(canvas);
                    canvas.restoreToCount(save);
                }
                // 按偏移和比例绘制主图
                else if (scaleMode == 3){
                    // The frame is drawn at the offset ratios and scaled to scaleRatio of the
                    // canvas width; the overlays then use the same vertical offset but a
                    // full-width scale and no horizontal offset.
                    canvas.translate(offsetXRatio * canvasWidth, offsetYRatio * canvasHeight);
                    float scale =  scaleRatio * canvasWidth/ (width);
                    canvas.scale(scale, scale);
                    canvas.drawBitmap(framebitmap, 0, 0, bitmapPaint);
                    canvas.restoreToCount(save);
                    // 绘制叠加层
                    int save2 = canvas.save();
                    canvas.translate(0, offsetYRatio * canvasHeight);
                    float scale2 = (float) canvasWidth / (width);
                    canvas.scale(scale2, scale2);
                    drawOverlays(canvas);
                    canvas.restoreToCount(save2);
                }
                else{
                    // 居中裁剪（默认）
                    canvas.translate((canvasWidth - width) / 2, (canvasHeight - height) / 2);
                    // Default: unscaled and centered by integer division, with anything outside
                    // the canvas cropped.
                    canvas.drawBitmap(framebitmap, 0, 0, bitmapPaint);
                    // 绘制叠加层
                    drawOverlays(canvas);
                    canvas.restoreToCount(save);
                }
            }
        }
        // 释放上一帧
        if (pendingFrame != null) {
            // Runs even when there is no current frame to draw.
            pendingFrame.recycled = false;
            pendingFrame = null;
        }
    }

    /**
     * This listener receives the start, played and reset notifications sent by this view.
     */
    public void setOnCompletionListener(GiftEventListener listener) {
        this.completionListener = listener;
    }

    /**
     * Each constructor calls initPaints, so paint defaults exist before any applyConfig.
     */
    public FrameAnimView(Context context) {
        super(context);
        initPaints();
    }

    public FrameAnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public FrameAnimView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * Per-playback inputs that play or startWhenReady gather for applyConfig; soundVolume defaults
     * to 1, and startWhenReady leaves it there.
     */
    public static class FrameData {
        public Bitmap fillBitmap1;
        public Bitmap fillBitmap2;
        public String baseDir;
        public String firstText;
        public String secondText;
        public int playCount;
        public float soundVolume = 1.0f;
    }

    /**
     * Caller input to play; volume defaults to 1.
     */
    public static class PlayParams {
        public String path;
        public String tag;
        public String text;
        public Bitmap firstBitmap;
        public Bitmap secondBitmap;
        public int count;
        public float volume = 1.0f;
    }
}
