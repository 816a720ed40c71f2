package com.hl.user.view.navigation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The home page's bottom tab bar: a view that builds its tabs in init(context) when it is made, and hands their
 * clicks to its listener (the home page's tab actions). The forms its subclasses are written in lead to one another:
 * init to initView, getTabView to getTabViewAt, setSelectedTab to selectTab, setUnreadCount to updateBadge,
 * clearUnreadCount to clearBadge, onRelease to refresh.
 */
public abstract class AbstractBottomNavigation extends FrameLayout {

    public Context context;
    public Object listener;

    public AbstractBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setSelectedTab(int index) {
        selectTab(index);
    }

    public void selectTab(int index) {
    }

    public void setTabDotVisible(boolean show, int index) {
    }

    public void setUnreadCount(int badgeCount, int dotCount, boolean seen) {
        updateBadge(badgeCount, dotCount, seen);
    }

    public void updateBadge(int badgeCount, int dotCount, boolean flag) {
    }

    public void clearUnreadCount() {
        clearBadge();
    }

    public void clearBadge() {
    }

    public void onRelease() {
        refresh();
    }

    public void refresh() {
    }
}
