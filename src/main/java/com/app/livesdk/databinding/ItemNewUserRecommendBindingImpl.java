/*
 * Binds a recommendation item layout to five children found by the ids a, b, c, d and q. The
 * public constructor builds a six-slot array with mapBindings, and the private one casts slots 1
 * to 5 into the base fields in that order. It then sets bit 0 and requests a rebind; with no
 * variables or observables, executeBindings only clears the flags.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;

public class ItemNewUserRecommendBindingImpl extends ItemNewUserRecommendBinding {

    /**
     * Each id maps to a slot from 1 to 5, leaving slot 0 for the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.a, 1);
        viewIdMap.put(R.id.b, 2);
        viewIdMap.put(R.id.c, 3);
        viewIdMap.put(R.id.d, 4);
        viewIdMap.put(R.id.q, 5);
    }

    public ItemNewUserRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root plus five mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private ItemNewUserRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow viewIdMap, for example slot 1 is R.id.a and must be a LoadingImageView,
        // slot 4 is R.id.d and must be an ImageView; a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (LoadingImageView) bindings[1]
            , (TextView) bindings[2]
            , (LMTextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones field initializer is replaced by bit 0 before the first rebind.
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
                // Any set bit means executeBindings has not yet run since the last invalidation.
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
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags; the five views keep whatever they show.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
