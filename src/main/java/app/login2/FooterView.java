package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The tip bar at the foot of the login and profile pages: one line of text that a page fills and shows.
 */
public class FooterView extends LinearLayout {

    public enum TipType {
        NORMAL
    }

    public TextView tipTv;
    public TipType tipType = TipType.NORMAL;

    public FooterView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);
        tipTv = new TextView(context);
        addView(tipTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTipTv() {
        return tipTv;
    }

    public void setTipType(TipType tipType) {
        this.tipType = tipType;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** Shows the bar with the given text. */
    public void showMessage(int resId) {
        tipTv.setText(resId);
        show();
    }
}
