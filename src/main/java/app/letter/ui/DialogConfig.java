/*
 * Holds the JSON keys PushDialogTask reads the title, message and type from, a static limit and
 * channel, and the dialog currently shown, or null.
 */
package app.letter.ui;

import com.hl.letter.view.dialog.LetterDialog;

import app.lang.KeyCombiner;

public class DialogConfig {
    public String titleKey = KeyCombiner.combine("", "");
    public String messageKey = KeyCombiner.combine("", "");
    public String typeKey = KeyCombiner.combine("", "");
    public static int limit = 1024;
    public static String channel = "";
    static {
        KeyCombiner.combine("", "");
    }
    public LetterDialog dialog;
}
