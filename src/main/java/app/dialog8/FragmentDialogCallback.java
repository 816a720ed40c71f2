/*
 * Wraps a creation callback for a fragment-hosted dialog. The wrapped callback runs first, and
 * then, unless the dialog is shown immediately, the fragment proxy's lifecycle owner is created
 * and tied to the fragment's own lifecycle.
 */
package app.dialog8;

import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;

public final class FragmentDialogCallback implements BaseDialog.CreateCallback {
    public final boolean showImmediately;
    public final BaseDialog.CreateCallback callback;
    public final LMDialogFragment fragment;

    public FragmentDialogCallback(LMDialogFragment fragment,
                                  BaseDialog.CreateCallback callback, boolean showImmediately) {
        this.fragment = fragment;
        this.callback = callback;
        this.showImmediately = showImmediately;
    }

    @Override
    public final void onCreate(BaseDialog dialog, View contentView) {
        if (callback != null) {
            callback.onCreate(dialog, contentView);
        }
        if (!showImmediately) {
            // The observer is added before create() so create delivers ON_CREATE to it, and
            // attachLifecycle comes last, once the owner exists in the CREATED state.
            fragment.proxy.lifecycleOwner.getLifecycle().addObserver(fragment.lifecycleObserver);
            fragment.proxy.lifecycleOwner.create();
            fragment.proxy.lifecycleOwner.attachLifecycle(fragment.getLifecycle());
        }
    }
}
