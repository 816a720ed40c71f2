/*
 * Gathers image loads for the spans of one message text view and rebuilds the text once the last
 * one reports back. Each onLoaded call decrements a shared counter, so the counter must start at
 * the number of callbacks expected. Only the call that brings it to zero walks spanRequests in
 * order. It adds an animated WebP span for name-tail pieces that have a file, and a centered
 * bitmap span over the first occurrence of each other piece's url text, then posts the result to
 * the main handler. The success flag, url and piece arguments are never read.
 */
package chat.message.helpers;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;

import util.strings.StringDecoder;
import app.dialog5.ImageSpanHelper;
import app.adapter.SwitchTask;
import app.net6.CenteredImageSpan;
import app.task5.MainHandler;
import app.AppRuntime;
import app.widget5.SafeLinkTextView;

import com.facebook.animated.webpdrawable.WebpAnimationBackend;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class PendingSpanCallback implements ChatMessageListController.LoadCallback {
    public final ChatMessageListController controller;
    /**
     * Shared by all loads for this text view; its starting value decides which callback does the
     * rebuild.
     */
    public final AtomicInteger pendingCounter;
    public final SafeLinkTextView textView;
    public final ArrayList spanRequests;

    public final void onLoaded(boolean success, String url, ChatMessageListController.SpanPiece piece) {
        ChatMessageListController controller = this.controller;
        AtomicInteger pendingCounter = this.pendingCounter;
        SafeLinkTextView textView = this.textView;
        ArrayList spanRequests = this.spanRequests;
        Objects.requireNonNull(controller);
        // With 3 pending loads, only the third call rebuilds; earlier calls return without
        // touching the view.
        if (pendingCounter.decrementAndGet() == 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
            for (int i = 0; i < spanRequests.size(); i++) {
                ChatMessageListController.SpanPiece piece2 = (ChatMessageListController.SpanPiece) spanRequests.get(i);
                // Pieces tagged as name tail, or with an empty url, whose text ends with the
                // decoded suffix take the animated path; those without a file are skipped.
                if ((TextUtils.equals(ChatMessageListController.nameTailTag, piece2.imageUrl) || TextUtils.equals("", piece2.imageUrl)) && piece2.text.endsWith(StringDecoder.decode("", ""))) {
                    ImageSpanHelper helper = controller.filterHelper;
                    File file = piece2.imageFile;
                    Bitmap bitmap = piece2.bitmap;
                    String str2 = piece2.imageUrl;
                    ClickableSpan span = piece2.clickSpan;
                    Objects.requireNonNull(helper);
                    if (file != null) {
                        try {
                            AnimatedDrawable2 animatedDrawable2 = new AnimatedDrawable2(WebpAnimationBackend.create(file.getAbsolutePath()));
                            builder = helper.appendImageSpan(textView, builder, animatedDrawable2, bitmap, str2, span);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Bitmap bitmap2 = piece2.bitmap;
                    String imageUrl = piece2.imageUrl;
                    ClickableSpan span1 = piece2.clickSpan;
                    if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(textView.getText())) {
                        // Spans go onto a copy that replaces builder only on success, so a missing
                        // url match or a recycled bitmap leaves earlier work intact.
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(builder);
                        // Only the first occurrence is matched, and the url must appear literally
                        // in the text.
                        int index = builder2.toString().indexOf(imageUrl);
                        int len = imageUrl.length() + index;
                        if (index >= 0 && bitmap2 != null && !bitmap2.isRecycled()) {
                            builder2.setSpan(new CenteredImageSpan(AppRuntime.application, bitmap2, 0), index, len, 17);
                            if (span1 != null) {
                                builder2.setSpan(span1, index, len, 17);
                            }
                            builder = builder2;
                        }
                    }
                }
            }
            // The finished text is applied through MainHandler rather than set directly here.
            MainHandler.post2(new SwitchTask(textView, builder, 20));
        }
    }

    public PendingSpanCallback(ChatMessageListController chatMessageListController, AtomicInteger atomicInteger, SafeLinkTextView safeLinkTextView, ArrayList arrayList) {
        controller = chatMessageListController;
        pendingCounter = atomicInteger;
        textView = safeLinkTextView;
        spanRequests = arrayList;
    }
}
