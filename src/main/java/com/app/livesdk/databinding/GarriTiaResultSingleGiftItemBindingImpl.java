/*
 * Binds one GarriTiaGiftInfo to a gift result item: the gift image, tag text and price text take
 * their values from it, and the price text is hidden when the gift count equals a decoded
 * constant. The constructor finds the views, then invalidateAll marks everything dirty and asks
 * for a rebind. setGiftInfo stores the object, sets bit 0x1 and asks for a rebind. executeBindings
 * later takes and clears the dirty bits under the object's lock and pushes the fields to the views
 * through the binding adapters.
 */
package com.app.livesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.binding.GiftBindingAdapters;
import app.core2.LMTextBindings;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public class GarriTiaResultSingleGiftItemBindingImpl extends GarriTiaResultSingleGiftItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Views without binding expressions go to slots 4 to 7 of the bindings array; slot 0 is
        // the root layout and slots 1 to 3 hold the image, tag and price views whose tags are
        // cleared below.
        viewIdMap.put(R.id.gift_item_background,4);
        viewIdMap.put(R.id.gift_label_image,5);
        viewIdMap.put(R.id.gift_info_layout,6);
        viewIdMap.put(R.id.gift_extra_text,7);
    }

    public GarriTiaResultSingleGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private GarriTiaResultSingleGiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, otherwise construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (LabelImageView) bindings[5]
            , (LoadingImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LMTextView) bindings[2]
            , (LMTextView) bindings[7]
            , (LMTextView) bindings[3]
            );
        this.giftImage.setTag(null);
        this.giftTagText.setTag(null);
        this.giftPriceText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 asks for a full refresh; executeBindings tests 0x3, so this bit alone
                // binds every view even when no gift info was set.
                mDirtyFlags = 0x2L;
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
        // Only variable id 3, the gift info, is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (3 == variableId) {
            setGiftInfo((GarriTiaGiftInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftInfo(@Nullable GarriTiaGiftInfo GiftInfo) {
        this.mGiftInfo = GiftInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter called during binding sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftInfoGiftCount = null;
        java.lang.String giftInfoGiftPrice = null;
        java.lang.String giftInfoGiftUrl = null;
        java.lang.String giftInfoGiftTag = null;
        GarriTiaGiftInfo giftInfo = this.mGiftInfo;
        boolean giftInfoGiftCountMatches = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null gift info all four strings stay null and the views are bound with
                // nulls.
                if (giftInfo != null) {
                    // read giftInfo.giftCount
                    giftInfoGiftCount = giftInfo.giftCount;
                    // read giftInfo.giftPrice
                    giftInfoGiftPrice = giftInfo.giftPrice;
                    // read giftInfo.giftUrl
                    giftInfoGiftUrl = giftInfo.giftUrl;
                    // read giftInfo.giftTag
                    giftInfoGiftTag = giftInfo.giftTag;
                }

                // equals is called on the decoded constant, so a null count gives false; for
                // example a null gift info leaves the price text VISIBLE.
                giftInfoGiftCountMatches = StringDecoder.decode("", "").equals(giftInfoGiftCount);
            if((dirtyFlags & 0x3L) != 0) {
                if(giftInfoGiftCountMatches) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            GiftBindingAdapters.bindImageUrl(this.giftImage, giftInfoGiftUrl);
            LMTextBindings.bindTextContent(this.giftTagText, giftInfoGiftTag);
            this.giftPriceText.setVisibility(((giftInfoGiftCountMatches) ? View.GONE : View.VISIBLE));
            LMTextBindings.bindTextContent(this.giftPriceText, giftInfoGiftPrice);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
