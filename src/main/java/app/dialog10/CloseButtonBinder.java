/*
 * Dialog view binder that wires two buttons in the root view: jjjjkk dismisses the BaseDialog
 * being bound, and jjiiii runs the listener given to the constructor.
 */
package app.dialog10;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;

public class CloseButtonBinder implements BaseDialog.ViewBinder {
    public final View.OnClickListener listener;

    public CloseButtonBinder(View.OnClickListener extraListener)
    {
        listener = extraListener;
    }

    @Override
    public void bindView(BaseDialog dialog, View view) {
        bind(dialog, view);
    }

    public void bind(final BaseDialog dialog, View rootView)
    {
        // The anonymous listener captures the dialog passed to bind, so each binding dismisses its
        // own dialog.
        rootView.findViewById(R.id.jjjjkk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The stored listener is set as is, and a null listener leaves this button with no click
        // handler.
        rootView.findViewById(R.id.jjiiii).setOnClickListener(listener);
    }

}
