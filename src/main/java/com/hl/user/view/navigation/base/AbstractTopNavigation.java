package com.hl.user.view.navigation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The home page's top tab bar: a view that builds its tabs in init(context) when it is made, follows a ViewPager
 * and hands its clicks to its listener. init leads to initView and getTabView to getTabViewAt (the forms its
 * subclasses are written in).
 */
public abstract class AbstractTopNavigation extends FrameLayout {

    public Context context;
    public Object listener;

    public AbstractTopNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractTopNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
    }

    public View getTabView(int index) {
        return getTabViewAt(index);
    }

    public View getTabViewAt(int index) {
        return null;
    }

    public void setCurrentIndicatorTab(int position) {
    }

    public void setViewPager(ViewPager viewPager) {
    }
}
