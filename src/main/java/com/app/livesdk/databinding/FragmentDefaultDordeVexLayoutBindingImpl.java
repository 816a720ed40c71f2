/*
 * Binds a DordeVex fragment layout: mapBindings finds the header, turntable and footer views, and
 * the private constructor hands them to the base fields by slot. The one variable, a
 * DordeVexViewModel, arrives through setVariable or setViewModel, and either path sets bit 0 of
 * mDirtyFlags and requests a rebind. executeBindings only resets the flags under the object's
 * lock.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.hl.game.newluckyturnplate.viewmodel.DordeVexViewModel;

import dz.DordeVexView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;

public class FragmentDefaultDordeVexLayoutBindingImpl extends FragmentDefaultDordeVexLayoutBinding {

    /**
     * Slot 0 is the root, so these three ids take slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.header_layout, 1);
        viewIdMap.put(R.id.turntable_view, 2);
        viewIdMap.put(R.id.footer_layout, 3);
    }

    public FragmentDefaultDordeVexLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root plus three mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private FragmentDefaultDordeVexLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] must be a DordeVexView, since R.id.turntable_view maps to slot 2; any other
        // view type there throws ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (DordeVexView) bindings[2]
            , (View) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every pending bit with bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked inside the lock so a concurrent setViewModel or executeBindings cannot
            // interleave with the read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // the one variable of this layout, told apart by its type
        if (variable instanceof DordeVexViewModel) {
            // The id is ignored and only the type decides; a null model fails instanceof, so
            // setVariable(id, null) returns false and keeps the old model.
            setViewModel((DordeVexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DordeVexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR rather than assign, so bits already set stay set until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable was registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets all flags; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
