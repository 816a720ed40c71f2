/*
 * Extends PopupWindow with a dismissal that keeps exceptions from escaping and records that
 * dismissal was requested.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

import util.strings.StringDecoder;

// 关闭时捕获异常的 PopupWindow。
public class SafePopupWindow extends PopupWindow {
    public boolean dismissed = false;

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void dismissSafely() {
        // The flag is set before dismiss is called, so it reads true even when dismiss throws.
        dismissed = true;
        try {
            dismiss();
        } catch (Exception ex) {
            StringDecoder.decode("", ""); StringDecoder.decode("", "");
            ex.toString();
        }
    }

}
