/*
 * A two-tab bar whose tabs are inflated containers, each holding a text and an indicator view.
 * Clicking a tab container calls setSelected with index 1 or 2, which shows that tab's indicator
 * and hides the other, and then notifies the IndicatorListener with the same index. Calling
 * setSelected directly changes the selection without a callback.
 */
package app.login2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class TabBar extends LinearLayout implements View.OnClickListener{
    public RelativeLayout tab1Container = null;
    public RelativeLayout tab2Container = null;
    public TextView tab1Text = null;
    public TextView tab2Text = null;
    public View indicator1 = null;
    public View indicator2 = null;
    /**
     * Selected tab: 1 or 2 after a click, and 0 until the first selection.
     */
    public byte selectedIndex;
    public TabBar.IndicatorListener indicatorListener = null;

    public TabBar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TabBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.aayytt, this);
        // A null root skips every lookup, leaving all fields null and no click listeners attached.
        if (null != root) {
            this.tab1Container = (RelativeLayout)root.findViewById(R.id.eeaaff);
            this.tab1Text = (LMTextView)root.findViewById(R.id.jjffxx);
            this.indicator1 = root.findViewById(R.id.jjvvpp);
            this.tab2Container = (RelativeLayout)root.findViewById(R.id.eeaagg);
            this.tab2Text = (LMTextView)root.findViewById(R.id.jjffyy);
            this.indicator2 = root.findViewById(R.id.jjvvqq);
            this.tab1Container.setOnClickListener(this);
            this.tab2Container.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by container id, the same views given this listener in the constructor;
        // other ids are ignored.
        switch(v.getId()) {
            case R.id.eeaaff:
                this.setSelected((byte)1);
                if (null != this.indicatorListener) {
                    this.indicatorListener.onIndicatorClick((byte)1);
                }
                break;
            case R.id.eeaagg:
                this.setSelected((byte)2);
                if (null != this.indicatorListener) {
                    this.indicatorListener.onIndicatorClick((byte)2);
                }
                break;
            default:
                break;
        }

    }

    public void setOnClickIndicatorListener(TabBar.IndicatorListener l) {
        this.indicatorListener = l;
    }

    /**
     * Takes a byte, so it overloads View.setSelected(boolean) rather than overriding it. Any index
     * other than 1 or 2 hides both indicators.
     */
    public void setSelected(byte selected) {
        this.selectedIndex = selected;
        int vis = 0;
        // MEASURED_STATE_MASK is 0xFF000000, which as a colour is opaque black; both tab texts get
        // it whichever tab is selected.
        this.tab1Text.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        if (null != this.indicator1) {
            vis = 1 == this.selectedIndex ? VISIBLE : INVISIBLE;
            // Visibility is written only when it differs from the current value.
            if (vis != this.indicator1.getVisibility()) {
                this.indicator1.setVisibility(vis);
            }
        }

        this.tab2Text.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        if (null != this.indicator2) {
            vis = 2 == this.selectedIndex ? VISIBLE : INVISIBLE;
            if (vis != this.indicator2.getVisibility()) {
                this.indicator2.setVisibility(vis);
            }
        }

    }

    public interface IndicatorListener {
        void onIndicatorClick(byte index);
    }
}
