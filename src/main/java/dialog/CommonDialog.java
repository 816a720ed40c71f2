package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog window that its caller fills itself (content view, title bar, dismiss listener), as the badge
 * detail popup does.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
