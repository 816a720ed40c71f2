/*
 * A row with a title plus top and bottom divider lines. The caller sets the title's text and
 * selected state, and each line's selected state and visibility, independently.
 */
package app.cardfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SelectableLineItem extends RelativeLayout {

    public LMTextView titleView;
    public View topLine;
    public View bottomLine;

    public SelectableLineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbwwkk, this);
        titleView = findViewById(R.id.hhyyii);
        topLine = findViewById(R.id.hhyyhh);
        bottomLine = findViewById(R.id.hhyygg);
    }

    public void bindText(CharSequence text,boolean selected) {
        // A null text keeps the current title but still updates the selected state, so selection
        // can be toggled without passing the text again.
        if (text!=null){
            titleView.setAppText(text);
        }
        titleView.setSelected(selected);
    }

    public void setBottomLineSelected(boolean selected) {
        bottomLine.setSelected(selected);
    }

    public void setBottomLineVisibility(int visibility) {
            // Takes View.VISIBLE, View.INVISIBLE or View.GONE, applied to the bottom line only.
            bottomLine.setVisibility(visibility);
    }

    public void setTopLineSelected(boolean selected) {
        topLine.setSelected(selected);
    }

    public void setTopLineVisibility(int visibility) {
            // Takes the same visibility constants, applied to the top line only.
            topLine.setVisibility(visibility);
    }
}
