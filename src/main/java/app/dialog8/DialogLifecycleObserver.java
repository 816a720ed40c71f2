/*
 * Forwards androidx lifecycle events to a dialog proxy so the dialog follows the lifecycle it is
 * attached to. The type fixed at construction decides how id is cast: 0 means an LMDialogFragment
 * whose proxy may be absent, and any other value means an LMDialogProxy used directly. Both paths
 * set destroyed and cancelable to false before onCreate, set them to true before onDestroy, and
 * drop the dialog reference afterwards. For a fragment, ON_CREATE also restores the saved view
 * hierarchy and the focused view from the fragment's saved bundle.
 */
package app.dialog8;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import window.FloatingWindow;

public final class DialogLifecycleObserver implements LifecycleEventObserver {

    public final int type;

    @NonNull
    public final Object id;

    public DialogLifecycleObserver(@NonNull Object dialogProxy, int type) {
        this.type = type;
        this.id = dialogProxy;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        int i = type;
        Bundle proxyState = null;
        if (i == 0) {
            LMDialogFragment fragment = (LMDialogFragment) id;
            switch (event) {
                case ON_CREATE:
                    // A fragment without a proxy gets nothing on create, including no view
                    // restore.
                    if (fragment.proxy != null) {
                        Bundle savedState = fragment.savedInstanceState;
                        Bundle dialogState;
                        // With no saved state both bundles stay null, so the proxy's onCreate
                        // receives null.
                        if (savedState != null) {
                            proxyState = savedState.getBundle(LMDialogFragment.KEY_PROXY_STATE);
                            dialogState = fragment.savedInstanceState.getBundle(LMDialogFragment.KEY_DIALOG_STATE);
                        } else {
                            dialogState = null;
                        }
                        LMDialogFragmentProxy proxy = fragment.proxy;
                        proxy.destroyed = proxy.cancelable = false;
                        proxy.onCreate(proxyState);
                        BaseDialog dialog = fragment.dialog;
                        if (dialog instanceof LMDialogImpl) {
                            LMDialogImpl dialogImpl = (LMDialogImpl) dialog;
                            // Nothing is restored when the dialog is not an LMDialogImpl or no
                            // dialog state was saved, and each break below leaves only this
                            // ON_CREATE case.
                            if (dialogState == null) {
                                break;
                            }
                            Bundle viewState = dialogState.getBundle(LMDialogImpl.KEY_VIEW_STATE);
                            if (viewState != null) {
                                FloatingWindow windowDelegate = dialogImpl.windowDelegate;
                                if (windowDelegate == null) {
                                    break;
                                }
                                View contentView = windowDelegate.getContentView();
                                if (contentView == null) {
                                    break;
                                }
                                // restoreHierarchyState matches saved states to views by id, so
                                // views without an id keep their current state.
                                SparseArray<Parcelable> hierarchyState =
                                        viewState.getSparseParcelableArray(FloatingWindow.KEY_HIERARCHY_STATE);
                                if (hierarchyState != null) {
                                    contentView.restoreHierarchyState(hierarchyState);
                                }
                                // restore focus on the view that had it before
                                int focusedId = viewState.getInt(FloatingWindow.KEY_FOCUSED_VIEW_ID, -1);
                                // getInt yields -1 when the key is missing, which is also the
                                // value for no focused view, and an id that no longer matches any
                                // view is ignored.
                                if (focusedId != -1) {
                                    View focused = contentView.findViewById(focusedId);
                                    if (focused != null) {
                                        focused.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case ON_START: {
                    LMDialogFragmentProxy proxy = fragment.proxy;
                    if (proxy != null) {
                        proxy.onStart();
                    }
                    break;
                }
                case ON_RESUME: {
                    LMDialogFragmentProxy proxy = fragment.proxy;
                    if (proxy != null) {
                        proxy.onResume();
                    }
                    break;
                }
                case ON_PAUSE: {
                    LMDialogFragmentProxy proxy = fragment.proxy;
                    if (proxy != null) {
                        proxy.onPause();
                    }
                    break;
                }
                case ON_STOP: {
                    LMDialogFragmentProxy proxy = fragment.proxy;
                    if (proxy != null) {
                        proxy.onStop();
                    }
                    break;
                }
                case ON_DESTROY: {
                    LMDialogFragmentProxy proxy = fragment.proxy;
                    if (proxy != null) {
                        // Both flags are already true while onDestroy runs, and the holder's
                        // dialog is cleared only after that.
                        proxy.destroyed = proxy.cancelable = true;
                        proxy.onDestroy();
                        proxy.dialogHolder.dialog = null;
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // There is no null check on this path, and each event maps straight to the proxy
            // method of the same name.
            LMDialogProxy proxy = (LMDialogProxy) id;
            switch (event) {
                case ON_CREATE:
                    proxy.destroyed = proxy.cancelable = false;
                    proxy.onCreate();
                    break;
                case ON_START:
                    proxy.onStart();
                    break;
                case ON_RESUME:
                    proxy.onResume();
                    break;
                case ON_PAUSE:
                    proxy.onPause();
                    break;
                case ON_STOP:
                    proxy.onStop();
                    break;
                case ON_DESTROY:
                    proxy.destroyed = proxy.cancelable = true;
                    proxy.onDestroy();
                    proxy.dialog = null;
                    break;
                default:
                    break;
            }
        }
    }
}
