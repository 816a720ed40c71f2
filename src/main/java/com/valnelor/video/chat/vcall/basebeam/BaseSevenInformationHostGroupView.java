/*
 * Abstract FrameLayout base for a host group view that holds one HostModelClickListener for
 * subclasses and gives no-op setDiamond and setRootViewClick defaults. Its only constructors take
 * an AttributeSet, so it is built by layout inflation or with an explicit attribute set.
 */
package com.valnelor.video.chat.vcall.basebeam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseSevenInformationHostGroupView extends FrameLayout {
    /**
     * Stays null until setOnModelClickListener is called, so subclasses must check it before use.
     */
    public HostModelClickListener listener;

    public BaseSevenInformationHostGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // the handler is created but not kept
        new Handler(Looper.getMainLooper());
    }


    public BaseSevenInformationHostGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        new Handler(Looper.getMainLooper());
    }

    /**
     * No-op default for subclasses to override.
     */
    public void setDiamond(String text) {

    }

    public void setOnModelClickListener(HostModelClickListener listener) {
        this.listener = listener;
    }

    public void setRootViewClick(boolean isClick) {

    }

    public interface HostModelClickListener {
        void onHeadClick(View view);

        boolean onTouch(View view, MotionEvent event);

        void onViewClick(View root);

        void onItemClick(View view, int postion);
    }
}
