/*
 * SafeDialog subclass that passes the theme id straight to its parent. DEFAULT_THEME is 0 and is
 * assigned in a static block.
 */
package ui.dialog;

import android.content.Context;

import app.ui.dialog.SafeDialog;

public class ThemedDialog extends SafeDialog {

    public static final int DEFAULT_THEME;

    public ThemedDialog(Context context, int themeId) {
        super(context, themeId);
    }

    static {
        DEFAULT_THEME = 0;
    }
}
