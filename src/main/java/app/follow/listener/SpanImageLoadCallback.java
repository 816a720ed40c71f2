/*
 * Places a square image span over one range of a shared SpannableStringBuilder when an image load
 * ends, then passes the builder and the TextView to the main thread for display. On success the
 * loaded bitmap is used. On failure a bundled drawable is used instead, and if that bitmap is null
 * nothing is changed.
 */
package app.follow.listener;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils.ImageLoadListener;

import androidx.browser.trusted.h_2;

import app.AppRuntime;
import app.cardfeed.MessageFlipView;
import app.chat6.StateHolder;
import app.net6.CenteredImageSpan;
import app.task5.MainHandler;
import app.ui2.TextSetTask;
import app.util8.DisplayUtils;

/**
 * 图片加载回调类
 *
 * 功能说明：
 * 图片加载完成（失败时使用默认图）后，将缩放后的图片以Span形式
 * 设置到文本的指定位置，并将富文本内容显示到TextView中。
 */
public class SpanImageLoadCallback implements ImageLoadListener {
    /**
     * 要显示图片的尺寸（单位：dp）
     */
    public final int size;

    /**
     * 富文本内容构建器
     * 表示最终要显示的完整文本，包括文字和图片占位符
     */
    public final SpannableStringBuilder text;

    /**
     * 图片占位符在文本中的起始索引
     */
    public final int start;

    /**
     * 图片占位符在文本中的结束索引
     */
    public final int end;

    /**
     * 要应用图片的目标TextView
     */
    public final TextView view;

    /**
     * 构造器
     *
     * @param size  图片显示尺寸（单位：dp）
     * @param text  富文本内容构建器
     * @param start 图片占位符在文本中的开始位置
     * @param end   图片占位符在文本中的结束位置
     * @param view  显示图片的TextView
     */
    public SpanImageLoadCallback(MessageFlipView adapter, int size,
                                 SpannableStringBuilder text, int start, int end, TextView view) {

        this.size = size;
        this.text = text;
        this.start = start;
        this.end = end;
        this.view = view;
    }
    @Override
    public void onLoadFailed(String url, View loadedView, StateHolder failReason) {
        Bitmap bitmap = LMBitmapHelper.getBitmap(R.drawable.aannnn);
        // Both sides are scaled to dpToPx(size), so a non-square image is stretched; for example,
        // a 200x100 bitmap becomes a square. setSpan needs start and end to lie within text, with
        // start not after end, or it throws IndexOutOfBoundsException.
        if(bitmap != null) {
            // 计算图片的目标像素尺寸并进行缩放
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dpToPx(size), DisplayUtils.dpToPx(size), true);
            // 创建一个居中的图片Span对象，用于在TextView中显示图片
            CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, tempBitmap, 0);
            // 将图片Span设置到文本的指定位置
            text.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView finalView = this.view;
            SpannableStringBuilder finalText = this.text;

            // The span is set on the calling thread, and only the view update is queued to the
            // main thread through runOnMain.
            MainHandler.runOnMain(new TextSetTask(finalView, finalText, 1));

        }
    }
    @Override
    public void onLoadSuccess(String url, View loadedView, Bitmap loadedImage) {
        Bitmap bitmap = loadedImage;

        // A null loadedImage leaves text without a span and skips the view update, which matches a
        // null bitmap on the failure path.
        if (bitmap != null) {
            // 计算图片的目标像素尺寸并进行缩放
            Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dpToPx(size), DisplayUtils.dpToPx(size), true);

            // 创建一个居中的图片Span对象，用于在TextView中显示图片
            CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, tempBitmap, 0);

            // 将图片Span设置到文本的指定位置
            text.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView finalView = this.view;
            SpannableStringBuilder finalText = this.text;
            // The success path queues an h_2 task with the view and builder, not the TextSetTask
            // used on failure.
            MainHandler.runOnMain(new h_2(finalView, finalText, 25));

        }
    }
}
