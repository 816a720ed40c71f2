/*
 * Lets a parent switch touch delivery to its children off and on. While childClickable is false,
 * it intercepts every touch, so its children get none. The flag starts true and can be changed
 * through setChildClickable or set directly.
 */
package com.hl.game.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ChildClickableLinearLayout extends LinearLayout {

    public boolean childClickable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childClickable;
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }
}
