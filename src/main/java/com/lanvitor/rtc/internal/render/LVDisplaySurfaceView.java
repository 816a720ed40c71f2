/*
 * A SurfaceView with the two standard constructors, one for creation in code and one for inflation
 * from layout XML; it adds no behaviour.
 */
package com.lanvitor.rtc.internal.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 远端/本地视频的显示视图：引擎把它加到LVDisplayView的布局容器里，渲染器画到它的Surface上，
 * 移除显示时再从容器里拿掉
 */
public class LVDisplaySurfaceView extends SurfaceView {

    public LVDisplaySurfaceView(Context context) {
        super(context);
    }

    public LVDisplaySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
