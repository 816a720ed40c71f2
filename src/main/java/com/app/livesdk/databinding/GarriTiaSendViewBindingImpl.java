/*
 * Binding for the send view layout, which has no variables: the constructor finds the divider and
 * three text views, and each bind pass only clears the single dirty bit, so this class writes
 * nothing to the views after construction.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class GarriTiaSendViewBindingImpl extends GarriTiaSendViewBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The divider sits in slot 1 and the texts in slots 2 to 4; slot 0 is the root
        // ConstraintLayout, five slots in all.
        viewIdMap.put(R.id.send_divider,1);
        viewIdMap.put(R.id.send_first_text,2);
        viewIdMap.put(R.id.send_second_text,3);
        viewIdMap.put(R.id.send_third_text,4);
    }

    public GarriTiaSendViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private GarriTiaSendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, first, second and third text and then
        // the divider, which differs from the slot numbering.
        super(bindingComponent, root, 0
            , (LMTextView) bindings[2]
            , (LMTextView) bindings[3]
            , (LMTextView) bindings[4]
            , (View) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Clearing the flag is the whole bind, after which hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
