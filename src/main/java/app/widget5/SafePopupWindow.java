/*
 * A PopupWindow that registers itself on EventHub in every constructor and unregisters in dismiss.
 * It catches exceptions from every show and dismiss call and writes them to FileLogger. Its
 * content view is forced to left-to-right layout. While registered, the popup handles string
 * events; when an event equals repositionEvent and the popup is showing, it resizes to the screen
 * width.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import app.codec.TextHelper;
import events.EventHub;
import app.logging.FileLogger;
import app.util8.DisplayUtils;

public class SafePopupWindow extends PopupWindow {

    /**
     * Tag for FileLogger entries, built from TextHelper.combine pieces.
     */
    public static final String logTag = TextHelper.combine("", "");

    /**
     * The one event string that onEventMainThread acts on.
     */
    public static final String repositionEvent = TextHelper.combine("", "");

    public SafePopupWindow(Context context, AttributeSet attrs) {
        super(context,attrs);
        registerEventBus();
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        registerEventBus();
    }

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        registerEventBus();
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        registerEventBus();
    }

    public SafePopupWindow() {
        registerEventBus();
    }

    public SafePopupWindow(int width, int height) {
        super(width, height);
        registerEventBus();
    }

    public final void registerEventBus() {
        // The hub keeps this popup registered from construction until dismiss is called.
        EventHub.getInstance().register(this);
    }
    @Override
    public void dismiss(){
        // Unregistering comes after the try so that it runs even when the base dismiss throws.
        try{
            super.dismiss();
        }catch (Exception e) {
            FileLogger.logMessage(logTag,TextHelper.combine("", "") + e);
        }
        
        EventHub.getInstance().unregister(SafePopupWindow.this);
    }

    
    public void onEventMainThread(String event) {
        // Any other string is ignored.
        if ((repositionEvent.equals(event))) {
            if (isShowing()) {
                // Only the width changes: on a 1080-pixel-wide screen the width becomes 1080 and
                // the configured height is kept.
                update(DisplayUtils.getScreenWidth(), getHeight());
            }
            
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // Content lays out left to right even under a right-to-left locale.
        if (contentView != null) {
            contentView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // If showing throws, the failure is logged and the popup is not shown, yet it stays
        // registered on the hub until dismiss.
        try{
            super.showAsDropDown(anchor);
        }catch (Exception e) {
            FileLogger.logMessage(logTag,TextHelper.combine("", "") + e);
        }
        
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try{
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }catch (Exception e) {
            FileLogger.logMessage(logTag,TextHelper.combine("", "") + e);
        }
        
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try{
            super.showAsDropDown(anchor, xoff, yoff);
        }catch (Exception e) {
            FileLogger.logMessage(logTag,TextHelper.combine("", "") + e);
        }
        
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try{
            super.showAtLocation(parent, gravity, x, y);
        }catch (Exception e) {
            FileLogger.logMessage(logTag,TextHelper.combine("", "") + e);
        }
        
    }
}
