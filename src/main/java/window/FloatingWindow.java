package window;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.lang.KeyCombiner;

/**
 * 统一浮窗基类
 */
public abstract class FloatingWindow {

    public static final String PREF_KEY = KeyCombiner.combine("", "");
    public static final String ALT_KEY = KeyCombiner.combine("", "");
    /** Bundle keys of the window's saved view state: the view hierarchy and the focused view's id. */
    public static final String KEY_HIERARCHY_STATE = "floating_window:hierarchy";
    public static final String KEY_FOCUSED_ID = "floating_window:focused_id";
    public static final String KEY_FOCUSED_VIEW_ID = KEY_FOCUSED_ID;

    public boolean shown = false;
    public TouchInterceptor touchListener;
    public StateListener lifecycle;
    public ShowListener callback;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /** The same layout parameters, under the name the dialog holder uses. */
    public final WindowManager.LayoutParams concat = layoutParams;
    /** Whether a touch outside the content cancels the dialog shown in this window. */
    public boolean cancelOnTouchOutside;

    // -------- 抽象方法 --------

    /** 设置布局资源 */
    public abstract void setContentLayout(@LayoutRes int layoutId);

    /** 设置内容视图 */
    public abstract void setContentView(View view);

    /** 添加内容视图 */
    public abstract void addContent(View view, ViewGroup.LayoutParams params);

    /** 设置是否可取消 */
    public abstract void setCancelable(boolean cancelable);

    /** 设置显示位置 */
    public abstract void setGravity(int gravity);

    /** 显示浮窗 */
    public abstract void show();

    /** 判断是否正在显示 */
    public abstract boolean isShowing();

    /** 关闭浮窗 */
    public abstract void dismiss();

    /** 处理触摸事件 */
    public abstract boolean onTouchEvent(MotionEvent event);

    /** 处理按键事件 */
    public abstract boolean onKeyDown(KeyEvent event);

    /** 处理按键释放 */
    public abstract boolean onKeyUp(KeyEvent event);

    /** 判断是否为外部触摸 */
    public abstract boolean onOutsideTouch(MotionEvent event);

    /** 清理资源 */
    public abstract void onDestroy();

    /** 获取父容器 */
    @NonNull
    public abstract ViewGroup getParentView();

    /** 获取内容视图 */
    public abstract View getContentView();

    /** 设置屏幕边距 */
    public abstract void setScreenInsets(ScreenInsets params);

    /** 获取屏幕边距 */
    public abstract ScreenInsets getScreenInsets();

    /** Applies the current layout parameters to the shown window; a window that is not attached has nothing to apply. */
    public void refresh() {
    }

    /** Re-applies the layout after the dialog's size, gravity or animations changed. */
    public void updateLayout() {
        refresh();
    }

    /**
     * Lets the window consume a touch before the dialog handles it; the base window consumes none.
     */
    public boolean interceptTouchEvent(MotionEvent event) {
        return false;
    }

    // -------- 工具方法 --------

    public boolean isOutsideTouch(Context context, MotionEvent event) {
        if (getContentView() == null) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        return !(x >= getContentView().getLeft() - slop
                && y >= getContentView().getTop() - slop
                && x <= getContentView().getRight() + slop
                && y <= getContentView().getBottom() + slop);
    }

    // -------- 监听器接口 --------

    public interface TouchInterceptor {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    public interface StateListener {
    }

    public interface ShowListener {
    }
}
