/*
 * Connects an inflated result dialog layout to nine of its child views and to one optional
 * GarriTiaResultFragment variable. The public constructor walks the view tree with mapBindings,
 * and the private one casts each array slot into the matching base-class field. Every change of
 * state goes through the mDirtyFlags long, guarded by this object's lock. setFragment and
 * invalidateAll set bit 0 and ask for a rebind; executeBindings later clears the flags, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.game.garritia.fragment.GarriTiaResultFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.ServerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.highlive.live.R;

public class DialogResultGarriTiaBindingImpl extends DialogResultGarriTiaBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the nine ids fill slots 1 to 9.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.root_layout, 1);
        viewIdMap.put(R.id.content_layout, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.result_image, 4);
        viewIdMap.put(R.id.gift_tips, 5);
        viewIdMap.put(R.id.win_layout, 6);
        viewIdMap.put(R.id.world_image, 7);
        viewIdMap.put(R.id.gift_list, 8);
        viewIdMap.put(R.id.action_button, 9);
    }

    public DialogResultGarriTiaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in 0 plus the nine ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }
    private DialogResultGarriTiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must follow viewIdMap, for example bindings[3] is the R.id.title_text view;
        // the 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (LMTextView) bindings[3]
            , (ImageView) bindings[4]
            , (LMTextView) bindings[5]
            , (View) bindings[6]
            , (ServerImageView) bindings[7]
            , (RecyclerView) bindings[8]
            , (LMTextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers have already set every flag bit; this narrows them to bit 0 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are dropped and only bit 0 stays
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setFragment and executeBindings use, so the long is
            // never seen half-written.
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
        if (variable instanceof GarriTiaResultFragment) {
            // variableId is never checked: any GarriTiaResultFragment is taken whatever id comes
            // with it, while null fails instanceof and returns false, leaving mFragment as it was.
            setFragment((GarriTiaResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable GarriTiaResultFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // OR keeps bits already pending; the rebind request itself runs outside the lock.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and no change calls
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, so hasPendingBindings turns false; no value is
            // written to the mapped views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
