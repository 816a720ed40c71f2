/*
 * Composite row of a label icon and a text view, built by inflating a layout into itself and
 * configuring the icon once at construction. Callers change only the text size afterwards.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import util.strings.StringDecoder;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

// 带图标标签的文本视图
public class LabeledTextView extends LinearLayout {

    public Context context;
    /**
     * Set by init, which both constructors call, so setTextSize can rely on it being present.
     */
    public LMTextView textView;

    public LabeledTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LabeledTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        LayoutInflater.from(context).inflate(R.layout.bbddii, this);
        // 加载图标标签
        ((LabelImageView) findViewById(R.id.ccvvvv)).setLabelOffsets(
                1,
                Color.parseColor(StringDecoder.decode("", ""))
        );
        textView = (LMTextView) findViewById(R.id.jjffaa);
    }

    // 设置文本字号
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
