/*
 * Inflates an icon-and-title item layout and fills it from an ItemData, setting the icon, title,
 * optional title colour and background in one setData call.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.manager.ItemData;
import widget.IconView;

public class IconTextItemView extends FrameLayout {
    public IconView iconView;
    public TextView titleView;
    public Context context;
    public IconTextItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IconTextItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Both constructors route here, so the child references are set before any setData call; an id
     * missing from the layout leaves its field null.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.aaqqcc, this);
        iconView = (IconView) findViewById(R.id.ccrrnn);
        titleView = (TextView) findViewById(R.id.hhwwtt);
    }

    public void setData(ItemData data) {
        if(null == data) {
            return;
        }
        if(null != iconView) {
            iconView.setImageResource(data.iconRes);
        }
        if(null != titleView) {
            titleView.setText(data.title);
            // An empty titleColor keeps the current text colour. A non-empty one must be a format
            // that Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            if(!TextUtils.isEmpty(data.titleColor)) {
                titleView.setTextColor(Color.parseColor(data.titleColor));
            }
        }
        // The background is applied for any non-null data, even if neither child view was found.
        setBackgroundResource(data.backgroundRes);
    }
}
