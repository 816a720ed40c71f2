/*
 * Compound tag showing a square icon followed by a text label on a drawable background, with the
 * icon's side length taken from an XML attribute. setContent hides the whole view when the text is
 * empty and otherwise fills both parts, so callers can pass text that may be empty without
 * checking it first.
 */
package app.legion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;

public class IconTagView extends LinearLayout {

    public LMTextView textView;
    public LabelImageView iconView;
    public int level;

    public IconTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.KingDomBadView);
        // Attribute index 0 is the icon side in dp and defaults to 16. It is converted to pixels
        // below, so 16 becomes 16 times the display density, for example 48 px at density 3.
        level = typedArray.getInt(0, 16);
        // Recycled right after the single read, because a TypedArray is pooled and must not be
        // used once recycled.
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.aayyjj, this);
        iconView = findViewById(R.id.ccxxhh);
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.height = DisplayUtils.dpToPx(level);
        params.width = DisplayUtils.dpToPx(level);
        iconView.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
        textView = (LMTextView) findViewById(R.id.jjgggg);
        setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.bbqqnn));
    }

    public void setContent(String text, String iconUrl) {
        // 显示隐藏
        if (TextUtils.isEmpty(text)) {
            // GONE rather than INVISIBLE, so the tag takes no space in its parent. The previous
            // text and icon are left as they were.
            setVisibility(GONE);
        } else {
            textView.setAppText(text);
            iconView.loadWithCallback(iconUrl, R.drawable.aawwnn, null);
            setVisibility(VISIBLE);
        }
    }

    public void setTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }
}
