package app.dialog8;

import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;

public final class FragmentDialogCallback implements BaseDialog.DialogReadyCallback {
    public final boolean showImmediately;
    public final BaseDialog.DialogReadyCallback callback;
    public final LMDialogFragment fragment;

    public FragmentDialogCallback(LMDialogFragment fragment,
                                  BaseDialog.DialogReadyCallback callback, boolean showImmediately) {
        this.fragment = fragment;
        this.callback = callback;
        this.showImmediately = showImmediately;
    }

    @Override
    public final void onDialogReady(BaseDialog dialog, View contentView) {
        if (callback != null) {
            callback.onDialogReady(dialog, contentView);
        }
        if (!showImmediately) {
            fragment.proxy.lifecycleOwner.getLifecycle().addObserver(fragment.lifecycleObserver);
            fragment.proxy.lifecycleOwner.create();
            fragment.proxy.lifecycleOwner.bindParentLifecycle(fragment.getLifecycle());
        }
    }
}
