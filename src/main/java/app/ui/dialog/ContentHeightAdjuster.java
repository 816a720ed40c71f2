/*
 * Caps the height of a dialog's scroll area on every global layout pass. It reads the height of
 * the first child of the MyAlertController's scroll view and sets the scroll view to that height.
 * When the content is taller than a screen-based maximum, it uses the maximum instead.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import com.hl.security.util.MyAlertController;

import app.util8.DisplayUtils;

public class ContentHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener{
    public final MyAlertController controller;

    public ContentHeightAdjuster(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // 获取 ScrollView 的子视图（即对话框的内容）
        View child = controller.scrollView.getChildAt(0);
        // An empty scroll view with no child leaves its size untouched.
        if (child != null) {
            int contentHeight = child.getHeight();

            // 设定一个最大高度，即屏幕高度的 60% 减去 140dp
            int maxHeight = (int) (DisplayUtils.getScreenHeight() * 0.6f - DisplayUtils.dpToPx(140f));

            // 如果内容高度大于最大高度，则设置为最大高度
            if (contentHeight > maxHeight) {
                contentHeight = maxHeight;
            }
            // 设置 ScrollView 的高度为计算出的内容高度
            DisplayUtils.setViewSize(controller.scrollView, -3, contentHeight);
        }
    }
}
