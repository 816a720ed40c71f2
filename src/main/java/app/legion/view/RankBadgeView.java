/*
 * Badge with an icon and level text on a styled container, where the background, text and text
 * color all come from PkStyleUtils keyed by a task id. The children are created only in
 * onFinishInflate, which runs only when the view is inflated from XML. Until then the fields are
 * null, so bindBadge and setSize must be called after inflation.
 */
package app.legion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.highlive.live.R;

import pkstyle.PkStyleUtils;

import app.widget5.LabelImageView;

public class RankBadgeView extends FrameLayout {

    public LabelImageView avatar;
    public TextView levelText;
    public LinearLayoutCompat container;

    {
        Handler handler = new Handler(Looper.getMainLooper());
    }

    public RankBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with this as the parent, which appends the layout's views after any children
        // declared in XML.
        LayoutInflater.from(getContext()).inflate(R.layout.bbaapp, this);
        container = findViewById(R.id.eettww);
        avatar = findViewById(R.id.eettxx);
        levelText = findViewById(R.id.eettyy);
    }

    public void bindBadge(String iconUrl, int pkTaskId, int level) {
        // 背景
        int bgResId = PkStyleUtils.getBackgroundRes(pkTaskId);
        container.setBackgroundResource(bgResId);
        //设置视图
        avatar.loadWithCallback(iconUrl, 0, null);
        String levelDesc = PkStyleUtils.getLevelText(pkTaskId, level);
        levelText.setText(levelDesc);
        int levelTextColor = PkStyleUtils.getTextColor(pkTaskId);
        levelText.setTextColor(levelTextColor);
    }

    /**
     * Gives the container a height of sizePx and makes the icon a sizePx square. Then it sets the
     * text size, which TextView.setTextSize(float) reads as sp. requestLayout makes the changed
     * params take effect.
     */
    public void setSize(int sizePx, float levelTextSize) {
        container.getLayoutParams().height = sizePx;
        avatar.getLayoutParams().width = sizePx;
        avatar.getLayoutParams().height = sizePx;
        levelText.setTextSize(levelTextSize);
        requestLayout();
    }
}
