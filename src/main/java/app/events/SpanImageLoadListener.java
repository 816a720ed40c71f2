/*
 * When an image loads, wraps the bitmap in a CenteredImageSpan over the start to end range of the
 * given SpannableStringBuilder and sets that text on the dialog's action button. The work is
 * posted to the main thread because it changes a view. A failed load leaves the text unchanged.
 */
package app.events;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.AppRuntime;

import app.chat6.StateHolder;

import app.group.dialog.GroupDetailDialog;

import app.net6.CenteredImageSpan;

import app.task5.MainHandler;

import com.hl.live.utils.classload.ImageUtils;

public class SpanImageLoadListener implements ImageUtils.ImageLoadListener {
        public final GroupDetailDialog owner;
        public final SpannableStringBuilder text;
        public final int start;
        public final int end;

        public SpanImageLoadListener(GroupDetailDialog dialog, SpannableStringBuilder text, int start, int end) {
            this.owner = dialog;
            this.text = text;
            this.start = start;
            this.end = end;
        }

        @Override
        public void onLoadComplete(String imageUri, View loadedImage, final Bitmap loadedImageBitmap) {
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application, loadedImageBitmap, 0);
                    // 17 is Spannable.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at start falls
                    // inside the span but text inserted at end does not.
                    SpanImageLoadListener.this.text.setSpan(span, SpanImageLoadListener.this.start, SpanImageLoadListener.this.end, 17);
                    SpanImageLoadListener.this.owner.actionButton.setText(SpanImageLoadListener.this.text);
                }
            });
        }

        @Override
        public void onLoadFailed(String imageUri, View loadedImage, StateHolder failBundle) {
        }
    }
