/*
 * Renders chat-style text in which every match of the registered mention regex is styled and
 * clickable. A match gets a BadgeSpan when the MentionListener accepts its inner text, and a plain
 * color otherwise; tapping it reports the inner text with its first and last characters removed.
 * setMentionText also colors a given leading substring. setTextWithExpand cuts the text to a line
 * count after layout and appends a clickable expand label. Touch handling can ask the parent not
 * to steal gestures.
 */
package app.widget5;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.util2.LocaleHelper;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import app.preview.gl.AppHelper;
import app.logging.FileLogger;
import app.common.util.StringHelper;
import app.chat6.UrlHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionTextView extends LMAppCompatTextView {
    /**
     * 匹配规则的关键字
     */
    public static final String MENTION_KEY = StringHelper.convert("", "");
    /**
     * 都有哪些匹配规则
     */
    public Map<String, Pattern> patterns = new HashMap<>();

    /**
     * Compiled into the single patterns entry by init. Because the span code strips the first and
     * last character of each match, every match must be at least two characters long.
     */
    public static final String MENTION_PATTERN = StringHelper.convert("", "");

    /**
     * While this is null, every match gets the plain mention color and taps on mentions do
     * nothing.
     */
    public MentionListener nickNameListener;

    public Context context;
    /**
     * clickColor, bgColor and radius go into the BadgeSpan for matches the listener accepts.
     * radius is 11dp converted to pixels.
     */
    public int clickColor;
    public int bgColor;
    public int radius;

    public int mentionColor;

    /**
     * When true, onTouchEvent asks the parent not to intercept on every event it receives.
     */
    public boolean disallowIntercept = false;


    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    public final void init() {
        // Clearing first means a repeated init still leaves exactly one rule. LinkMovementMethod
        // is what routes taps to the ClickableSpans added later.
        patterns.clear();
        patterns.put(MENTION_KEY, Pattern.compile(MENTION_PATTERN));
        setMovementMethod(LinkMovementMethod.getInstance());

        mentionColor = ResourceHelper.getInstance().getColor(R.color.ddnn);
        clickColor = ResourceHelper.getInstance().getColor(R.color.ddnn);
        bgColor = ResourceHelper.getInstance().getColor(R.color.aaaatt);
        radius = DisplayUtils.dpToPx(11.0F);
        if (LocaleHelper.isRtlLayout()) {
            setGravity(Gravity.END);
        } else {
            setGravity(Gravity.START);
        }
        // setBreakStrategy exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    /**
     * 高亮并设置 span
     */
    public final void highlightSpans(SpannableString spannableString, String text, String mentionUserName, int color) {
        // A negative fromIndex acts as 0 in indexOf. Each pass marks one occurrence and then
        // searches from its end until indexOf returns −1. Example: name "ab" in "ab ab" marks
        // [0,2), then [3,5), then stops. An empty or null name skips the loop, and the text is set
        // unchanged.
        int fromIndex = -1;
        while (!TextUtils.isEmpty(mentionUserName) && text.contains(mentionUserName)) {
            int start = text.indexOf(mentionUserName, fromIndex);
            if (start == -1) {
                break;
            }
            int end = start + mentionUserName.length();
            // A zero color means the default resource color. color is reassigned here, so the
            // lookup happens only on the first match.
            if (color == 0) {
                color = ResourceHelper.getInstance().getColor(R.color.ddmm);
            }
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpanSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (nickNameListener != null) {
                        // Unlike the regex spans, this reports the whole highlighted string, with
                        // nothing stripped.
                        nickNameListener.onMentionClick(mentionUserName);
                    }
                }
            };
            spannableString.setSpan(clickableSpanSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromIndex = end;
        }
        setAppText(spannableString);
    }

    public void setMentionText(final String mentionText, String text, int color) {
        // In an RTL layout Arabic text gets START and other text END. In an LTR layout Arabic text
        // gets END and other text START.
        if (LocaleHelper.isRtlLayout() && UrlHelper.isArabicText(mentionText)) {
            setGravity(Gravity.START);
        } else if (LocaleHelper.isRtlLayout()) {
            setGravity(Gravity.END);
        } else if (UrlHelper.isArabicText(mentionText)) {
            setGravity(Gravity.END);
        } else {
            setGravity(Gravity.START);
        }
        SpannableString spannableString = new SpannableString(mentionText);
        for (final Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            // 高亮并且设置 Span
            Matcher matcher = entry.getValue().matcher(mentionText);
            // fromIndex holds the end of the previous match, so identical repeated matches map to
            // successive occurrences. Example: "@a@ x @a@" finds index 0, then indexOf from 3
            // finds 6. When start is −1 the loop moves on, because matcher.find() still advances.
            int fromIndex = -1;
            while (matcher.find()) {
                final String key = matcher.group();
                int start = fromIndex != -1 ? mentionText.indexOf(key, fromIndex) : mentionText.indexOf(key);
                if (start == -1) {
                    continue;
                }
                int end = start + key.length();
                fromIndex = end;

                // 取需要高亮的类型颜色去设置颜色
                if (nickNameListener!= null && nickNameListener.isValidMention(key.substring(1, key.length() - 1))) {
                    spannableString.setSpan(new BadgeSpan(clickColor, bgColor, radius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(mentionColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // These copies fix the range of this occurrence. The click handler cuts the
                // reported inner text from mentionText only when it is tapped.
                final int finalStart = start;
                final int finalEnd = end;
                // 在点击事件中才取数据进行设置
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (nickNameListener != null) {
                            nickNameListener.onMentionClick(mentionText.substring(finalStart + 1, finalEnd - 1));
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // text is passed as both the text to search and the name to find. It therefore matches
        // once at index 0 and colors the first text.length() characters of mentionText, and
        // setSpan throws if text is longer than mentionText.
        highlightSpans(spannableString, text, text, color);

    }

    /**
     * Shows content with mention spans, then, once layout exists, keeps only the first line lines
     * and appends the expand label. Nothing is truncated when line is zero or less, or when the
     * text already fits.
     */
    public void setTextWithExpand(final String content , final boolean needAddShowAll, final int line, final ClickableLinkSpan.OnLinkClickListener listener) {
        setOnTouchListener(new ClickableSpanTouchListener());
        setColorText(content);
        // post delays the work until after layout, because getLineCount and getLayout are not yet
        // valid right after setColorText.
        this.post(new Runnable() {
            @Override
            public void run() {

                if (line > 0 && line < MentionTextView.this.getLineCount()) {
                    try {
                        String underStr = ResourceHelper.getInstance().getString(R.string.bbhhvv);
                        int measureTextWidth = AppHelper.measureTextWidth(getPaint(), underStr);
                        float maxOffsetWidth = measureTextWidth;
                        float lineWidth = getLayout().getLineRight(line - 1);
                        float maxWidth = getLayout().getWidth();
                        // If the last kept line plus the label width would reach the view width,
                        // as many characters as the label has are cut from that line's end. For
                        // example, a line ending at 120 with a 4-character label keeps 116
                        // characters. The line is then measured again, and if it is still too
                        // wide, 4 more characters are cut from the new line end.
                        if ((lineWidth + maxOffsetWidth) >= maxWidth) {
                            setAppText(getText().subSequence(0, getLayout().getLineEnd(line - 1) - underStr.length()));
                            // 仍然放不下时再多截掉 4 个字符
                            lineWidth = getLayout().getLineRight(line - 1);
                            if ((lineWidth + maxOffsetWidth) >= getLayout().getWidth()) {
                                setAppText(getText().subSequence(0, getLayout().getLineEnd(line - 1) - 4));
                            }
                        } else {
                            setAppText(getText().subSequence(0, getLayout().getLineEnd(line - 1)));
                        }

                        // A trailing newline is dropped so the expand label sits on the last kept
                        // line instead of a new one.
                        if (getText().toString().endsWith("\n") && getText().length() >= 1) {
                            setAppText(getText().subSequence(0, getText().length() - 1));
                        }

                        ClickableLinkSpan link = new ClickableLinkSpan(getContext(), new ForwardingClickListener(MentionTextView.this, listener));
                        SpannableString spannableString = new SpannableString(ResourceHelper.getInstance().getString(R.string.bbhhvv));
                        link.linkColor = ResourceHelper.getInstance().getColor(R.color.ddmm);
                        spannableString.setSpan(link, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // append keeps the spans already on the text and adds the label's link
                        // span after them.
                        MentionTextView.this.append(spannableString);

                    } catch (Exception e) {
                    }

                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is wrapped because span handling can throw. An exception is logged
        // and the event is reported as not consumed.
        try {
            if (disallowIntercept) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            FileLogger.logMessage(StringHelper.convert("", ""),
                    StringHelper.convert("", "") + e.getMessage());
        }
        return false;
    }

    /**
     * Builds the same regex spans as setMentionText, without the extra substring highlight. Tapped
     * mentions are cut from text.
     */
    public void setColorText(final String text) {
        if (LocaleHelper.isRtlLayout() && UrlHelper.isArabicText(text)) {
            setGravity(Gravity.START);
        } else if (LocaleHelper.isRtlLayout()) {
            setGravity(Gravity.END);
        } else if (UrlHelper.isArabicText(text)) {
            setGravity(Gravity.END);
        } else {
            setGravity(Gravity.START);
        }
        SpannableString spannableString = new SpannableString(text);
        for (final Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            // 高亮并且设置 Span
            Matcher matcher = entry.getValue().matcher(text);
            int fromIndex = -1;
            while (matcher.find()) {
                final String key = matcher.group();
                int start = fromIndex != -1 ? text.indexOf(key, fromIndex) : text.indexOf(key);
                if (start == -1) {
                    continue;
                }
                int end = start + key.length();
                fromIndex = end;

                // 取需要高亮的类型颜色去设置颜色
                if (nickNameListener != null && nickNameListener.isValidMention(key.substring(1, key.length() - 1))) {
                    spannableString.setSpan(new BadgeSpan(clickColor, bgColor, radius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(mentionColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                final int finalStart = start;
                final int finalEnd = end;
                // 在点击事件中才取数据进行设置
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (nickNameListener != null) {
                            nickNameListener.onMentionClick(text.substring(finalStart + 1, finalEnd - 1));
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setAppText(spannableString);
    }

    public interface MentionListener {
        /**
         * Receives the inner text for regex matches, or the whole string for highlightSpans
         * matches.
         */
        void onMentionClick(String Text);

        /**
         * Called during span building with each match's inner text. Returning true draws that
         * match as a badge.
         */
        boolean isValidMention(String Text);
    }

    public void setDisallowIntercept(boolean disallow) {
        disallowIntercept = disallow;
    }

    /**
     * The value is used directly as a color int in ForegroundColorSpan. It affects only spans
     * built by later setColorText or setMentionText calls.
     */
    public void setMentionTextColor(int colorId) {
        mentionColor = colorId;
    }


    public void setNickNameClickListener(MentionListener nickNameListener) {
        this.nickNameListener = nickNameListener;
    }
}
