/*
 * Click handler that dismisses the popup given at construction. The fragment argument is accepted
 * but not stored.
 */
package app.live.callback;

import android.view.View;
import android.widget.PopupWindow;

import app.live.ui3.LivePrepareFragment;

public class DismissPopupListener implements View.OnClickListener {
    public final PopupWindow popup;
    public DismissPopupListener(LivePrepareFragment f,PopupWindow p){this.popup=p;}

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
