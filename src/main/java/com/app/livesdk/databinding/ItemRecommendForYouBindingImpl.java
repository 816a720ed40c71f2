/*
 * Binds a recommend item layout to its cover and badge images and count, title and subtitle texts.
 * mapBindings gathers them into six slots, the private constructor casts slots 1 to 5 into the
 * base fields, and construction ends by setting bit 0 and requesting a rebind. No variables are
 * stored, and executeBindings only resets mDirtyFlags.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.widget5.SafeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;

public class ItemRecommendForYouBindingImpl extends ItemRecommendForYouBinding {

    /**
     * Slots 1 to 5 follow the order of these puts; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cover, 1);
        viewIdMap.put(R.id.badge, 2);
        viewIdMap.put(R.id.count_text, 3);
        viewIdMap.put(R.id.title_text, 4);
        viewIdMap.put(R.id.subtitle_text, 5);
    }

    public ItemRecommendForYouBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for the root and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private ItemRecommendForYouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] and bindings[2] must be SafeImageView and slots 3 to 5 TextView, or the cast
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (SafeImageView) bindings[1]
            , (SafeImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Keeps only bit 0 of the all-ones starting flags and schedules the first pass.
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
            // True until executeBindings clears the flags.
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
        // No observables are tracked, so no field change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and binds no values to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
