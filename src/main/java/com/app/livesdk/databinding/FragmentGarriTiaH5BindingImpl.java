/*
 * Binds an H5 fragment layout to its single RoundedCornerLayout child found by R.id.web_view. The
 * public constructor gathers views into a two-slot array, the private one casts slot 1 into
 * webView, then marks bit 0 dirty and asks for a rebind. There is no variable to store, and
 * executeBindings simply clears mDirtyFlags.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.widget5.RoundedCornerLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;

public class FragmentGarriTiaH5BindingImpl extends FragmentGarriTiaH5Binding {

    /**
     * R.id.web_view takes slot 1, after the root in slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.web_view, 1);
    }

    public FragmentGarriTiaH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root and the web view container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
    private FragmentGarriTiaH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view with R.id.web_view that is not a RoundedCornerLayout fails this cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (RoundedCornerLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value to bit 0 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from construction or a later invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, since the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags; the child view is left untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
