/*
 * Inflates a row layout with an icon, a title, a subtitle and a value, and exposes the four child
 * views as public fields; callers fill them directly, as the class sets no content itself.
 */
package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import widget.IconView;

public class InfoItemView extends LinearLayout {
    public IconView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public InfoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from both constructors, so the four fields are assigned once construction returns; any
     * id absent from the inflated layout leaves its field null.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aawwhh, this);
        iconView = (IconView) findViewById(R.id.ffbbqq);
        titleView = (TextView)findViewById(R.id.ffbbuu);
        subtitleView = (TextView)findViewById(R.id.ffbbtt);
        valueView = (TextView)findViewById(R.id.ffbboo);
    }
}
