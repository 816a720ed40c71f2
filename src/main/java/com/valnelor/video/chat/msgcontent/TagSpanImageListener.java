/*
 * Once a tag's level icon has loaded, this draws a badge bitmap and places it into a chat
 * message's text. The badge is a gradient pill with an optional stroke that shows the tagUrl text.
 * The level icon sits at its left, with the level number centred on the icon. The badge replaces
 * one character at the first match of the decoded search string in textView. When the tag has
 * tagText, that same character also gets a ClickableSpan that opens a user profile. A failed load
 * leaves the text unchanged.
 */
package com.valnelor.video.chat.msgcontent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.AppRuntime;
import app.chat6.StateHolder;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.group.dialog.RankUserView;
import app.live.room.LiveRoomFragment3;
import app.model7.ContentBase;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net6.CenteredImageSpan;
import app.ui7.UserProfileLauncher;
import app.util2.DialogLauncher;
import app.util8.DisplayUtils;
import app.widget5.SafeLinkTextView;
import app.widget5.SpanLinkMovementMethod;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;
import com.tallavik.immsgmodel.BaseContent;

import java.util.Objects;

public class TagSpanImageListener implements ImageUtils.ImageLoadListener {

    /**
     * The view's text is read only when the load completes, so the badge applies only if the
     * search string is still present at that moment.
     */
    public final SafeLinkTextView textView;
    public final BaseContent.TagBean content;
    public final ChatMessageListController controller;

    public TagSpanImageListener(ChatMessageListController controller, BaseContent.TagBean content, SafeLinkTextView textView) {
        this.controller = controller;
        this.content = content;
        this.textView = textView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Context cntext = AppRuntime.getContext();
        String text = content.tagText;
        String url = content.tagUrl;
        int level = content.tagLevel;
        // The colours come from these tag fields: gradient start from tagIcon, gradient end from
        // tagBorderColor, and stroke from tagBackground.
        String iconStartColor = content.tagIcon;
        String backgroundColor = content.tagBorderColor;
        String strokeColor = content.tagBackground;

        int iconTextPadding = RankUserView.TEXT_VIEW_HEIGHT;

        int iconStart = ContentBase.parseColor(iconStartColor, 0xFFFF0000);
        int iconEnd = ContentBase.parseColor(backgroundColor, 0xFFFF0000);
        int stroke = ContentBase.parseColor(strokeColor, 0xFFFFFFFF);

        // The label is tagUrl, or a single space when tagUrl is empty, so getTextBounds always has
        // one character to measure.
        String title = TextUtils.isEmpty(url) ? " " : url;
        Rect r = new Rect();
        Paint textPaint = ChatHelper.createPaint(true);
        textPaint.setTextSize(RankUserView.LABEL_TEXT_SIZE);
        textPaint.getTextBounds(title, 0, title.length(), r);
        // For example, a 60 px text width, an AVATAR_SIZE of 40 and a dpToPx(10) of 30 give bw =
        // 130; the height equals AVATAR_SIZE, so the icon fills the full height.
        int bw = r.width() + RankUserView.AVATAR_SIZE + DisplayUtils.dpToPx(10.0F);
        int bh = RankUserView.AVATAR_SIZE;
        Bitmap badge = LMBitmapHelper.i(Bitmap.Config.ARGB_8888, bw, bh);

        Canvas canvas = new Canvas(badge);
        // The pill starts at the icon's horizontal centre, so the icon covers its left end. With
        // AVATAR_SIZE 40 and TEXT_VIEW_HEIGHT 24, the integer halves give a top of 8 and a bottom
        // of 32.
        float avatarLeft = RankUserView.AVATAR_SIZE / 2;
        float avatarTop = (RankUserView.AVATAR_SIZE - iconTextPadding) / 2;
        float avatarBottom = (RankUserView.AVATAR_SIZE + iconTextPadding) / 2;

        // draw icon area
        Shader shader = new LinearGradient(avatarLeft,
                avatarTop,
                bw - RankUserView.STROKE_WIDTH,
                avatarBottom,
                iconStart, iconEnd, Shader.TileMode.CLAMP);

        // The gradient runs diagonally across the pill's bounds, and CLAMP holds the end colours
        // beyond them.
        textPaint.setShader(shader);
        textPaint.setStyle(Paint.Style.FILL);
        RectF roundRect = new RectF(avatarLeft,
                avatarTop,
                bw - RankUserView.STROKE_WIDTH,
                avatarBottom);
        // Both corner radii are bw, which is larger than the pill's height, so the ends are drawn
        // fully rounded.
        canvas.drawRoundRect(roundRect, bw, bw, textPaint);
        // The shader is cleared so that the stroke, text and icon below are drawn with plain
        // colours.
        textPaint.setShader(null);


        // draw stroke, unless no stroke color was given
        if (stroke != 0xFFFFFFFF) {
            // A stroke colour that parses to opaque white, the same value given to parseColor as
            // its second argument, draws no stroke.
            textPaint.setColor(stroke);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(RankUserView.STROKE_WIDTH);
            canvas.drawRoundRect(roundRect, bw, bw, textPaint);
        }

        // draw tag text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Because ascent is negative, this sum is negative. For example, ascent -20 and descent 5
        // give -15, so the baseline is (24 + 15) / 2 + 8 = 27.5.
        float textHeight = fm.ascent + fm.descent;
        canvas.drawText(title, DisplayUtils.dpToPx(2.0F) + RankUserView.AVATAR_SIZE, (RankUserView.TEXT_VIEW_HEIGHT - textHeight) / 2 + avatarTop, textPaint);
        // draw level icon
        RectF r2 = new RectF(0, 0f, RankUserView.AVATAR_SIZE, RankUserView.AVATAR_SIZE);
        // The icon is drawn after the pill and label so that it sits on top, scaled into the
        // square at the origin.
        canvas.drawBitmap(loadedImage, null, r2, textPaint);

        // draw level number
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label's paint is reused here, still white and at LABEL_TEXT_SIZE. With AVATAR_SIZE
        // 40, the number is centred at x = 20 with its baseline at 4 + 20 = 24.
        canvas.drawText("" + level, RankUserView.AVATAR_SIZE / 2, RankUserView.AVATAR_SIZE / 9 + RankUserView.AVATAR_SIZE / 2, textPaint);

        CenteredImageSpan imgSpan2 = new CenteredImageSpan(cntext, badge, 1);
        String replace = StringDecoder.decode("", "");
        // Only the first match is used; when there is no match, nothing is changed.
        int searchStartIndex = textView.getText().toString().indexOf(replace);
        // 定位字符串的位置
        if (searchStartIndex != -1) {
            CharSequence originalText = textView.getText();
            SpannableStringBuilder builder1 = new SpannableStringBuilder(originalText);
            // The image span covers exactly one character at the match.
            builder1.setSpan(imgSpan2, searchStartIndex, searchStartIndex + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (content != null && !TextUtils.isEmpty(content.tagText)) {
                ClickableSpan clickSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        boolean isOwner = false;
                        if (controller.userListProvider != null) {
                            isOwner = ((LiveRoomFragment3.ListProvider) (controller.userListProvider)).owner
                                    .isEnabled();
                        }

                        // The tag is checked again at tap time; a viewer who is the anchor, or
                        // whose owner reports isEnabled(), does not get the profile launch.
                        if (content != null && !TextUtils.isEmpty(content.tagText)) {
                            if (!controller.isAnchor && !isOwner) {
                                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                                Activity activity = controller.activity;
                                String tagText = content.tagText;
                                // This throws when the session is null, so no profile opens in
                                // that case; the session must also be a DialogLauncher.
                                Objects.requireNonNull((DialogLauncher) provider);
                                UserProfileLauncher.launch(activity, tagText, null, 21, false);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The span uses the link colour without an underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };

                builder1.setSpan(clickSpan, searchStartIndex, searchStartIndex + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The movement method is set only when a clickable span is added.
                textView.setLinkTouchMovementMethod(new SpanLinkMovementMethod());
            }
            // The edited copy replaces the view's text in a single call.
            textView.setAppText(builder1);
        }
    }
}
