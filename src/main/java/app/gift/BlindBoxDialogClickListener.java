/*
 * Same relay as the adapter-item listener, but it starts from a BlindBoxView directly: a non-null
 * layout listener is cast to BlindBoxCallbackAdapter and its invokeAction runs.
 */
package app.gift;

import android.view.View;

public class BlindBoxDialogClickListener implements View.OnClickListener {

    public final BlindBoxView owner;

    public BlindBoxDialogClickListener(BlindBoxView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BlindBoxView.BlindBoxLayoutListener listener = owner.listener;
        if (listener != null) {
            ((BlindBoxCallbackAdapter) listener).invokeAction();
        }
    }
}
