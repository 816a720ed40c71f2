package noticedialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The home screen's guide for new users, shown over the page.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context);
    }
}
