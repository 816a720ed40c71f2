/*
 * A ViewPager that takes over touch streams once the finger moves more than 4 px horizontally, and
 * swallows IllegalArgumentException raised during touch handling.
 */
package com.valnelor.video.chat.gamecenter;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    public float lastX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN and records the start x. A later event more than 4 px from lastX
        // is intercepted; smaller moves update lastX, so steps of 3 px are never caught by this
        // check.
        if (event.getAction() == 0) {
            this.lastX = event.getX();
        } else if (Math.abs(event.getX() - this.lastX) > 4.0f) {
            return true;
        } else {
            this.lastX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected ScrollViewPager() {
        super(null);
    }
}
