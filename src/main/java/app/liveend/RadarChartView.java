/*
 * Draws a radar chart: a polygon grid of concentric rings and spokes with one vertex per entry,
 * each entry's name and tag placed outside its vertex, and an optional filled score polygon.
 * setData stores the list, derives the side count and angle step, and picks the single highest
 * score as the selected entry. onSizeChanged supplies the radius and view size that onDraw needs.
 * onDraw moves the canvas origin to the center, then draws the grid, the labels and the area.
 * While laying out labels it stores each entry's hit rectangle in view coordinates, and
 * onTouchEvent tests these through findItemAt to report a press and release on the same label.
 */
package app.liveend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.util.List;

import app.assets.ResourceHelper;
import app.gift3.MultiUpdateListener;
import app.gift3.TypedUpdateListener;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;

/**
 * 雷达图
 */
public class RadarChartView extends View {
    public static final int NONE_INDEX = 0;
    /**
     * 默认边数
     */
    public int sideCount = 6;
    /**
     * 半径
     */
    public float radius;
    /**
     * 角度
     */
    public float angleStep = 0f;
    /**
     * 网格线
     */
    public Paint linePaint;
    /**
     * 网格着色部分
     */
    public Paint areaPaint;
    /**
     * Paint for each entry's name; its color and text size are reset for every entry in onDraw.
     */
    public Paint labelPaint;
    /**
     * Paint for each entry's tag text, reset for every entry in the same way as labelPaint.
     */
    public Paint valuePaint;
    /**
     * Paint used only to draw iconBitmap beside the tag.
     */
    public Paint iconPaint;
    /**
     * onTouchEvent casts the registered listener to LiveEndCarousel to report a click, so a
     * listener of any other class throws ClassCastException on release.
     */
    public interface OnRadarTextClickListener {

    }
    public interface OnRadarAnimationEndListener {
        void onAnimationEnd();
    }

    public OnRadarTextClickListener textClickListener;
    public OnRadarAnimationEndListener animationEndListener;
    /**
     * View size from onSizeChanged; its halves give the chart center, used both to translate the
     * canvas and to shift hit regions into view coordinates.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     *  外围网格线的颜色
     */
    public int lineColor = 0xFF888888;
    /**
     *  网格内颜色
     */
    public int areaColor = 0xB300F0FF;
    /**
     * 设置外层网格的厚度
     */
    public float strokeWidthDp = 0.5f;

    /**
     * Index of the label under the finger at ACTION_DOWN, or -1; a click counts only if ACTION_UP
     * lands on this same index.
     */
    public int touchedIndex = -1;
    /**
     * Set to false by every setData call; while it is false and the area is animated, onDraw
     * starts the fill animation instead of drawing areaProgress.
     */
    public boolean animationDone = false;
    /**
     * 区域
     */
    public boolean showArea = false;
    /**
     * 区域动画
     */
    public boolean animateArea = false;
    /**
     * 当前选中状态
     */
    public boolean highlightSelected = false;
    /**
     * 区域动画进度
     */
    public float areaProgress = 0;
    /**
     * Text-size multiplier applied to the selected entry's name and tag only while
     * highlightSelected is true.
     */
    public float selectedScale = 0;
    /**
     * Entry i sits at angle angleStep * i, starting straight below the center and running bottom,
     * right, top, left on screen, because x uses sin, y uses cos and y grows downward.
     */
    public List<LiveEndInfo> dataList;
    /**
     * The unique highest-scoring index from setData, or -1 when the top score is shared or no
     * score exceeds 0.
     */
    public int selectedIndex = -1;
    /**
     * Decoded in the constructor; its width is added to the measured tag width and it is drawn at
     * the right end of the tag row.
     */
    public Bitmap iconBitmap = null;

    /**
     * Uses scaledDensity, so the user's font scale is included, and rounds to the nearest pixel;
     * e.g. 12 at scaledDensity 3.0 gives 36. Used for label text sizes.
     */
    public static int dpToPx(float dp) {
        final float scale = ResourceHelper.getInstance().getDisplayMetrics2().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconBitmap = LMBitmapHelper.decodeResource(R.drawable.ddwwee);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(areaColor);
        // drawArea switches this paint to FILL and sets its alpha on every call, so these initial
        // settings only hold until the first area draw.
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws relative to the current canvas origin, so it relies on onDraw having already moved the
     * origin to the center. Each vertex lies at score/100 of the radius times percent, on the
     * grid's angles; e.g. score 50 with percent 0.5 lands at a quarter of the radius. Alpha
     * follows percent up to 0x80 (128) at percent 1, so the fill fades in as the percent grows.
     */
    public final void drawArea(Canvas canvas, float percent) {
        if (dataList == null || areaPaint == null) {
            return;

        }
        double value = 0;
        Path path = new Path();
        path.reset();
        for (int i = 0; i < sideCount; i++) {
            // A score of 100 reaches the outer ring; larger scores go beyond it.
            value = dataList.get(i).score / 100.0;
            value = value * percent;
            float x = (float) (radius * value * Math.sin(0f + angleStep * i));
            float y = (float) (radius * value * Math.cos(0f + angleStep * i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // 闭环，连接第一个点
        path.close();
        // 第Item层的六边形，连接成区域
        areaPaint.setAlpha((int)(percent * 0x80));
        areaPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, areaPaint);
    }

    /**
     * Returns the first entry whose stored label region contains the point, or -1. onDraw stores
     * regions already shifted into view coordinates, so raw touch coordinates are compared
     * directly; an entry that has not been drawn has no region and never matches.
     */
    public final int findItemAt(float x, float y) {
        if (dataList == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            LiveEndInfo info = dataList.get(i);
            if (info.region != null && info.region.contains((int)x, (int)y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a 200 ms linear float animator from the first value to the second, with a
     * MultiUpdateListener bound to this view.
     */
    public final ValueAnimator createAnimator(float i, float item) {
        ValueAnimator animator = ValueAnimator.ofFloat(i, item);
        animator.addUpdateListener(new MultiUpdateListener(this, 4));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        return animator;
    }

    /**
     * Layout of one label: x and y are the name's text origin, iconX and iconY the tag's text
     * origin, iconSpan the tag width plus the icon width, and lineHeight the tag font height;
     * onDraw uses the last two to size and place the icon.
     */
    public static class TextPoint extends PointF {
        public float iconX;
        public float iconY;
        public float iconSpan;
        public float lineHeight;

        public TextPoint() {
        }

        public TextPoint(float x, float y, float iconX, float iconY, float iconSpan, float lineHeight) {
            super(x, y);
            this.iconX = iconX;
            this.iconY = iconY;
            this.iconSpan = iconSpan;
            this.lineHeight = lineHeight;
        }
    }

    /**
     * Throws for a null list or fewer than three entries, since the polygon needs three vertices.
     * sideCount and angleStep follow the list size; e.g. 6 entries give a step of pi/3, which is
     * 60 degrees.
     */
    public void setData(List<LiveEndInfo> list, boolean showArea, boolean animateArea) {
        if (list == null || list.size() < 3) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        animationDone = false;
        this.showArea = showArea;
        this.animateArea = animateArea;
        this.dataList = list;
        this.sideCount = list.size();
        this.angleStep = (float)(2 * Math.PI / sideCount);
        int selectItem = -1;
        double max = 0;
        boolean touchEqual = false;
        // Looks for a unique maximum: an equal score marks a tie and a later higher score clears
        // it. Scores 50, 80, 80 give -1; 80, 80, 90 give 2; all zeros give -1 because max starts
        // at 0. Null entries are skipped.
        for (int i = 0; i < list.size(); i++) {
            LiveEndInfo info = list.get(i);
            if (info == null) {
                continue;
            }
            if (info.score > max) {
                selectItem = i;
                max = info.score;
                touchEqual = false;
            } else if (info.score == max) {
                touchEqual = true;
            }
        }
        selectItem = touchEqual ? -1 : selectItem;
        this.selectedIndex = selectItem;
        invalidate();
    }

    /**
     * 设置数据列表
     * @param list
     */
    public void setDataList(List<LiveEndInfo> list) {
        // Shows the chart with the area hidden; animateArea is set to true but only matters once
        // showArea is true.
        setData(list, false, true);
    }

    public void setOnRadarAnimationEnd(OnRadarAnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public void setOnRadarTextClickListener(OnRadarTextClickListener listener) {
        this.textClickListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 移动画布中心，用于传入页面的中间
        canvas.translate(viewWidth /2, viewHeight /2);
        // Grid and labels need at least three entries; the area block at the end runs outside this
        // check.
        boolean valid = dataList != null && dataList.size() >= 3;
        if (valid) {
            // Grid stroke uses density rather than scaledDensity, so it ignores font scale; 0.5 dp
            // at density 3 gives (int)(1.5 + 0.5) = 2 px.
            linePaint.setStrokeWidth(
                    (int)(strokeWidthDp * ResourceHelper.getInstance().getDisplayMetrics2().density + 0.5f));
            // 六边形路径
            Path path = new Path();
            // 点与中心连成的线路径
            Path linePath = new Path();
            // Rings are spaced so that ring 0 collapses to the center and ring sideCount - 1 has
            // the full radius; e.g. radius 150 with 6 sides gives rings at 0, 30, 60, 90, 120 and
            // 150. The ring count therefore equals the side count.
            float itemRadius = radius / (sideCount -1);

            for (int i = 0; i < sideCount; i++) {
                // 每一层的半径
                float currRadius = itemRadius * i;
                double value = 0;
                path.reset();
                float x = 0;
                float y = 0;
                for (int j = 0; j < sideCount; j++) {
                    // 计算每个点的位置
                    value = currRadius;
                    x = (float) (value * Math.sin(0f + angleStep * j ));
                    y = (float) (value * Math.cos(0f + angleStep * j ));
                    if (j == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    // Spokes are drawn only during the outer-ring pass, reusing its vertex so each
                    // spoke ends at a corner.
                    if (i == sideCount - 1) {
                        // 中心到顶点的连线
                        linePath.reset();
                        linePath.moveTo(0, 0);
                        linePath.lineTo(x, y);
                        canvas.drawPath(linePath, linePaint);
                    }
                }
                // 闭环，连接第一个点
                path.close();
                canvas.drawPath(path, linePaint);
            }
            if (dataList != null) {
                for (int i = 0; i < sideCount; i++) {
                    LiveEndInfo info = dataList.get(i);
                    if (info == null) {
                        continue;
                    }
                    String name = info.name;
                    String tag = info.tag;
                    TextPoint textPoint;
                    // Each label is anchored at the outer vertex of its axis.
                    float value = radius;
                    float currAngles = (float) (angleStep * i + 0f);
                    // The layout branches below match whole degrees: 0 is the bottom, 60 and 120
                    // the right side, 180 the top, and 240 and 270 to 359 the left side. An angle
                    // matching no branch leaves every position at 0 and the region empty.
                    int angles = (int) Math.toDegrees(currAngles);
                    float point_x = (float) (value  * Math.sin(currAngles));
                    float point_y = (float) (value * Math.cos(currAngles));
                    if (labelPaint != null && valuePaint != null) {
                        // startX and startY supply the name and tag colors, and endX and endY
                        // their text sizes in dp.
                        labelPaint.setColor(info.startX);
                        valuePaint.setColor(info.startY);
                        if (i == selectedIndex && highlightSelected) {
                            labelPaint.setTextSize(dpToPx(info.endX * selectedScale));
                            valuePaint.setTextSize(dpToPx(info.endY * selectedScale));
                        } else {
                            labelPaint.setTextSize(dpToPx(info.endX));
                            valuePaint.setTextSize(dpToPx(info.endY));
                        }
                        // h1 and h2 are the font line heights; w2 includes the icon width so the
                        // tag row is measured together with its icon.
                        float h1 = labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().ascent;
                        float h2 = valuePaint.getFontMetrics().descent - valuePaint.getFontMetrics().ascent;
                        float w1 = labelPaint.measureText(info.name);
                        float w2 = valuePaint.measureText(info.tag);
                        w2 = w2 + (iconBitmap == null ? 0 : iconBitmap.getWidth());
                        float w = Math.max(w1, w2);
                        float h = Math.max(h1, h2);
                        RectF region = new RectF();
                        float x = 0f, y = 0f;
                        float text_x = 0f, text_y = 0f;
                        float tag_x = 0f, tag_y = 0f;
                        float icon_x = 0f, icon_y = 0f;
                        // Top vertex: the name is centered horizontally on the vertex and lifted
                        // by the taller line height h, with the tag row below it.
                        if (angles == 180) {
                            x = (point_x - w1 / 2f);
                            y = (point_y - h);
                            if (w1 > w2) {
                                text_x = x;
                                text_y = y;
                                tag_x = point_x - ((w1 - w2) / 2f);
                                tag_y = y + DisplayUtils.dpToPx(3f) + h1 / 2f;
                            } else {
                                text_x = x;
                                text_y = y;
                                tag_x = point_x - w2 / 2f;
                                tag_y = y + DisplayUtils.dpToPx(3f) + h1 / 2f;
                            }
                            region.set(point_x - w, y, point_x + w, point_y + h);
                        } else if (angles == 60) {
                            x = point_x + DisplayUtils.dpToPx(10f);
                            y = point_y + DisplayUtils.dpToPx(12f);
                            if (w1 > w2) {
                                text_x = x;
                                text_y = y - h1 / 2f;
                                tag_x = x + ((w1 - w2) / 2f);
                                tag_y = y + DisplayUtils.dpToPx(3f);
                                region.set(x - w, y - h, x + w, y + h);
                            } else {
                                text_x = x + ((w2 - w1) / 2f);
                                text_y = y;
                                tag_x = x;
                                tag_y = y + DisplayUtils.dpToPx(3f) + h1 / 2f;
                                region.set(x - w, y - h, x + w, y + h);
                            }
                        } else if (angles == 120) {
                            x = point_x + DisplayUtils.dpToPx(10f);
                            y = point_y + DisplayUtils.dpToPx(10f);
                            if (w1 > w2) {
                                text_x = x;
                                text_y = y - h1 / 2f;
                                tag_x = x + ((w1 - w2) / 2f);
                                tag_y = y + DisplayUtils.dpToPx(3f );
                                region.set(x - w, y - h, x + w, y + h);
                            } else {
                                text_x = x + ((w2  - w1) / 2f);
                                text_y = y - h1 / 2f;
                                tag_x = x;
                                tag_y = DisplayUtils.dpToPx(3f ) + (h1 / 2f + text_y);
                                region.set(x - w, y - h, x + w, y + h);
                            }
                        } else if (angles == 240) {
                            x = point_x - DisplayUtils.dpToPx(10f);
                            y = point_y + DisplayUtils.dpToPx(5f);
                            if (w1 > w2) {
                                text_x = x - w;
                                text_y= y - h1 / 2f;
                                tag_x = x - w  + ((w1  - w2) / 2f);
                                tag_y = y + DisplayUtils.dpToPx(3f);
                                region.set(text_x, y - h, x + w, y + h);
                            } else {
                                text_x = x - ((w2  - w1) / 2f) - w1;
                                text_y= y - h1 / 2f;
                                tag_x = x - w;
                                tag_y = y + DisplayUtils.dpToPx(3f );
                                region.set(tag_x, y - h, x + w, y + h);
                            }
                        } else if (angles >= 270 && angles < 360) {
                            x = point_x - DisplayUtils.dpToPx(10f);
                            y = point_y + DisplayUtils.dpToPx(10f);
                            if (w1 > w2) {
                                text_x = x - w;
                                text_y= y - h1 / 2f;
                                tag_x = x - w2;
                                tag_y = y + DisplayUtils.dpToPx(3f );
                                region.set(x - w, y - h, x , y + h);
                            } else {
                                text_x = x - ((w2  - w1) / 2f) - w1;
                                text_y= y - h1 / 2f;
                                tag_x = x - w;
                                tag_y = y + DisplayUtils.dpToPx(3f );
                                region.set(x - w, y - h, x , y + h);
                            }
                        } else if (angles == 360 || angles == 0) {
                            x = point_x;
                            y = point_y + DisplayUtils.dpToPx(20f);
                            if (w1 > w2) {
                                text_x = x - w1 / 2f;
                                text_y = y;
                                tag_x = text_x - (w1 - w2) / 2f;
                                tag_y = y + DisplayUtils.dpToPx(3f) + h1 / 2f;
                                region.set(x - w, y , x + w, y + h);
                            } else {
                                text_x = x - w1 / 2f;
                                text_y = y;
                                tag_x = x - w2 / 2f;
                                tag_y = y + DisplayUtils.dpToPx(3f) + h1 / 2f;
                                region.set(x - w, y , x + w, y + h);
                            }
                        }
                        // Regions are built in centered chart space, so they are shifted by the
                        // center before being stored for findItemAt; e.g. in a 400x400 view a
                        // region at (-50, -160) moves to (150, 40). The int casts truncate the
                        // float edges toward zero.
                        int centerX = viewWidth / 2;
                        int centerY = viewHeight / 2;
                        Rect rect = new Rect();
                        rect.set((int)region.left,(int)region.top,(int)region.right,(int)region.bottom);
                        Region regionCompute = new Region(rect);
                        Region region2 = new Region();
                        regionCompute.translate(centerX,centerY,region2);
                        info.region = region2;
                        // The extra 4 dp lowers the tag row and its icon; it is added after the
                        // region is stored, so the hit area does not include it.
                        tag_y += DisplayUtils.dpToPx(4f);
                        textPoint = new TextPoint(text_x,text_y,tag_x,tag_y,w2, h2);
                    } else {
                        // Without the paints, the default point puts the name at the chart center.
                        textPoint = new TextPoint();
                    }
                    canvas.drawText(name, textPoint.x, textPoint.y, labelPaint);
                    Paint valuePaint = this.valuePaint;
                    // The tag and its icon are skipped for a null or empty tag, while the name is
                    // drawn in every case.
                    if (!TextUtils.isEmpty(tag)) {
                        canvas.drawText(tag, textPoint.iconX, textPoint.iconY, valuePaint);
                        if (iconBitmap != null) {
                            canvas.save();

                            // The icon fills the right end of the tag span: right edge at iconX +
                            // iconSpan, bottom at the tag baseline, top lineHeight above the
                            // baseline plus half the bitmap height. E.g. baseline 100, lineHeight
                            // 40 and bitmap height 20 give top 70, a 30 px box that the bitmap is
                            // scaled into.
                            float bitmapLeft = textPoint.iconX + textPoint.iconSpan - iconBitmap.getWidth();
                            float bitmapTop = iconBitmap.getHeight()/2f + (textPoint.iconY - textPoint.lineHeight);
                            float bitmapRight = textPoint.iconX + textPoint.iconSpan;
                            float bitmapBottom = textPoint.iconY;

                            RectF iconRect = new RectF(bitmapLeft ,bitmapTop,
                                    bitmapRight ,bitmapBottom );
                            canvas.drawBitmap(iconBitmap, null, iconRect, iconPaint);
                            canvas.restore();
                        }
                    }
                }
            }
        }
        // With animation on and not finished, this pass starts an 800 ms linear 0 to 1 animator
        // carrying TypedUpdateListener and PulseAnimatorListener and draws no area. Once
        // animationDone is true, the stored areaProgress is drawn; without animation the full area
        // is drawn at percent 1.
        if (showArea) {
            if (animateArea) {
                if (animationDone) {
                    drawArea(canvas, areaProgress);
                } else {
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(800);
                    animator.addUpdateListener(new TypedUpdateListener(this, 1));
                    animator.addListener(new PulseAnimatorListener(this));
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            } else {
                drawArea(canvas, 1f);
            }
        }
    }

    /**
     * Math.min(h, w) / 2 is integer division done before the 0.6 scale; e.g. a 501 px short side
     * gives 250 * 0.6 = 150.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 半径计算，取宽高最小的为计算标准，再乘以0.6
        radius = Math.min(h, w) / 2 * 0.6f;
        viewWidth = w;
        viewHeight = h;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Always returns true, so the view keeps receiving the gesture after ACTION_DOWN. The click is
     * reported with the entry's type, or 0 for a null entry.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchedIndex = findItemAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                findItemAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
                int touch = findItemAt(x, y);
                if (touch == touchedIndex && touch != -1 && textClickListener != null) {
                    int type;
                    if (dataList == null || dataList.get(touchedIndex) == null) {
                        type = 0;
                    } else {
                        type = dataList.get(touchedIndex).type;
                    }
                    ((LiveEndCarousel)textClickListener).reportClick(type);
                }
                break;
        }
        return true;
    }

}
