/*
 * Wraps a multi-gift result item layout with no mapped children or variables, so only the root is
 * collected by mapBindings. Construction sets bit 0 of mDirtyFlags and asks for a rebind;
 * executeBindings clears the flags again, which is all it does.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class GarriTiaResultMutliGiftItemBindingImpl extends GarriTiaResultMutliGiftItemBinding {

    /**
     * Null because no child id is mapped; only the root gets a slot.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    public GarriTiaResultMutliGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 1 covers just the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIdMap));
    }
    private GarriTiaResultMutliGiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0 and requests a rebind.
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
            if (mDirtyFlags != 0) {
                // Read under the lock shared with invalidateAll and executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes nothing to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
