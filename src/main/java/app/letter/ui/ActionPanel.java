/*
 * Stores the context, closable flag and listener given to the constructor, and has public slots
 * for a dialog and two text views; its click handler is empty, so a click routed to it does
 * nothing.
 */
package app.letter.ui;

import android.content.Context;
import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ActionPanel implements View.OnClickListener {
    public Context context;
    public BaseDialog dialog;
    public boolean closable;
    public ActionListener listener;
    public LMTextView contentView, confirmButton;

    public ActionPanel(Context context, boolean closable, ActionListener listener) {
        this.context = context;
        this.closable = closable;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface ActionListener {
    }
}
