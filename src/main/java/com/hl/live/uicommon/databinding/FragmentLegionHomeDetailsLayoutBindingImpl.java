/*
 * Binds a LegionHomeFragmentViewModel to the views of the legion home details layout and sends the
 * layout's taps back to the model or on to other screens. Each observable field of the model is
 * registered under a local id from 0 to 28, and a change to field n sets bit 1<<n in mDirtyFlags.
 * setModel sets bit 29 and invalidateAll sets bit 30. executeBindings takes and clears those bits
 * under the object lock, re-reads only the fields whose bits are set, derives visibilities,
 * colors, texts and drawables, and writes a view only when one of its bits is set. Sixteen
 * IndexedClickListener objects each carry an index, and onItemClick switches on that index and
 * reads mModel at tap time.
 */
package com.hl.live.uicommon.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;

import click.IndexedClickListener;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.ui.dialog.SafeDialog;

import app.flash.FlashView;

import app.lifecycle.FlashStyle;

import app.legion.LegionManager;
import app.legion.TextInputDialogFactory;

import app.net3.ApiManager;

import app.legion.request.LegionDetailRequest;

import app.comment.GradientTextView;

import app.topic.ui.LegionMembersActivity;
import app.topic.ui.LegionPowerSquareActivity;
import app.topic.ui.LegionWarehouseActivity;

import app.util8.ToastCompat;

import app.widget5.GradientProgressView;
import app.widget5.HexagonNetView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

/**
 * Every IndexedClickListener is built with this object as its ClickCallback, so one onItemClick
 * method serves all clickable views. The listener's index tells the cases apart, and adding a
 * clickable view means adding both a listener index and a matching case.
 */
public class FragmentLegionHomeDetailsLayoutBindingImpl extends FragmentLegionHomeDetailsLayoutBinding implements IndexedClickListener.ClickCallback {

    // views that carry an id but no binding expression
    @Nullable
    public static final SparseIntArray sViewIdsToIndex = new SparseIntArray();

    static {
        // These id lookups fill slots 37 to 45 of the 46-slot bindings array that the public
        // constructor requests. Slots below 37 hold the views that take part in binding
        // expressions. Reusing a slot number here would make two views share a slot, so the casts
        // in the private constructor would get the wrong view.
        sViewIdsToIndex.put(R.id.eennss, 37);
        sViewIdsToIndex.put(R.id.jjbboo, 38);
        sViewIdsToIndex.put(R.id.bbttee, 39);
        sViewIdsToIndex.put(R.id.ccpprr, 40);
        sViewIdsToIndex.put(R.id.iiqqdd, 41);
        sViewIdsToIndex.put(R.id.eennxx, 42);
        sViewIdsToIndex.put(R.id.eeooee, 43);
        sViewIdsToIndex.put(R.id.iioott, 44);
        sViewIdsToIndex.put(R.id.ggzzxx, 45);
    }

    // runtime flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mDirtyFlags uses bits 0 to 28 for the 29 observable fields by local id, bit 29 (0x20000000)
     * for a new model and bit 30 (0x40000000) for a full rebind. That is why most tests below
     * contain 0x60000000, meaning the model was replaced or everything is invalid. The higher
     * bits, and the bits of mDirtyFlags_1, are set on local copies during executeBindings to
     * record which side of a condition was taken. The constructor calls invalidateAll, which
     * replaces the all-ones start values.
     */
    public long mDirtyFlags_1 = 0xffffffffffffffffL;

    // views
    @NonNull
    public final GradientTextView typeButton;
    /**
     * Views kept in this class rather than in the base binding. Each is cast from its bindings
     * slot in the constructor and is written by at least one step of executeBindings or gets a
     * click listener there.
     */
    @NonNull
    public final View bannerCloseView;
    @NonNull
    public final LoadingImageView detailEntryImage;
    @NonNull
    public final LMAppCompatTextView subtitleText;
    @NonNull
    public final LMAppCompatTextView nameText;
    @NonNull
    public final LMAppCompatTextView joinLabelText;
    @NonNull
    public final LMAppCompatTextView flagText;
    @NonNull
    public final View emptyDividerTop;
    @NonNull
    public final View emptyDividerBottom;
    @NonNull
    public final HexagonNetView emblemView;
    @NonNull
    public final LMAppCompatTextView pendingFeatureText;
    @NonNull
    public final LMAppCompatTextView warehouseText;
    @NonNull
    public final LMAppCompatTextView submitButton;
    @NonNull
    public final GradientTextView contentButton;

    // listeners
    @Nullable
    public final View.OnClickListener mClickListener16;
    /**
     * One final listener for each click index from 1 to 16, built once in the constructor.
     * Attaching them again on a later full pass reuses the same objects instead of creating new
     * ones.
     */
    @Nullable
    public final View.OnClickListener mClickListener4;
    @Nullable
    public final View.OnClickListener mClickListener5;
    @Nullable
    public final View.OnClickListener mClickListener14;
    @Nullable
    public final View.OnClickListener mClickListener1;
    @Nullable
    public final View.OnClickListener mClickListener13;
    @Nullable
    public final View.OnClickListener mClickListener3;
    @Nullable
    public final View.OnClickListener mClickListener15;
    @Nullable
    public final View.OnClickListener mClickListener2;
    @Nullable
    public final View.OnClickListener mClickListener8;
    @Nullable
    public final View.OnClickListener mClickListener11;
    @Nullable
    public final View.OnClickListener mClickListener12;
    @Nullable
    public final View.OnClickListener mClickListener6;
    @Nullable
    public final View.OnClickListener mClickListener9;
    @Nullable
    public final View.OnClickListener mClickListener7;
    @Nullable
    public final View.OnClickListener mClickListener10;

    /**
     * mapBindings walks the inflated tree once and returns 46 slots. It finds expression views
     * through their binding tags and the id-only views through sViewIdsToIndex. The private
     * constructor then casts each slot to its view type.
     */
    public FragmentLegionHomeDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, null, sViewIdsToIndex));
    }

    /**
     * The 29 passed to the base class is the number of local observable ids this binding can
     * register, matching ids 0 to 28 in updateRegistration and onFieldChange. The order of slots
     * in the super call has to follow the base constructor's parameters. Swapping two slots of the
     * same view type would bind the wrong view without any cast error.
     */
    private FragmentLegionHomeDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 29
            , (FrameLayout) bindings[39]
            , (GradientTextView) bindings[12]
            , (View) bindings[40]
            , (LoadingImageView) bindings[27]
            , (SafeImageView) bindings[2]
            , (LoadingImageView) bindings[28]
            , (LoadingImageView) bindings[31]
            , (ProgressBar) bindings[34]
            , (LabelImageView) bindings[37]
            , (SafeImageView) bindings[4]
            , (LoadingImageView) bindings[42]
            , (LoadingImageView) bindings[6]
            , (LoadingImageView) bindings[20]
            , (LoadingImageView) bindings[43]
            , (LabelImageView) bindings[5]
            , (NestedScrollView) bindings[1]
            , (GradientProgressView) bindings[13]
            , (RecyclerView) bindings[45]
            , (ServerImageView) bindings[11]
            , (ServerImageView) bindings[14]
            , (LMAppCompatTextView) bindings[29]
            , (LMAppCompatTextView) bindings[17]
            , (LMAppCompatTextView) bindings[9]
            , (LMAppCompatTextView) bindings[44]
            , (FlashView) bindings[8]
            , (LMAppCompatTextView) bindings[26]
            , (LMAppCompatTextView) bindings[41]
            , (LMAppCompatTextView) bindings[35]
            , (LMAppCompatTextView) bindings[7]
            , (LMAppCompatTextView) bindings[18]
            , (LMAppCompatTextView) bindings[38]
            );
        // Setting the tag to null removes the binding tag that mapBindings used to find the view,
        // so the view's tag is free again once lookup is done.
        this.bannerView.setTag(null);
        this.pendingFeatureView.setTag(null);
        this.headerText.setTag(null);
        this.dialogEntryView.setTag(null);
        this.warehouseEntryView.setTag(null);
        this.searchView.setTag(null);
        this.titleText.setTag(null);
        this.powerSquareEntryView.setTag(null);
        this.loadingView.setTag(null);
        this.powerSquareIconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Final fields of this class can only be assigned here, after the super call. Each uses
        // the same slot numbering as the super call, and its tag is cleared right after it is
        // cast.
        this.typeButton = (GradientTextView) bindings[10];
        this.typeButton.setTag(null);
        this.bannerCloseView = (View) bindings[15];
        this.bannerCloseView.setTag(null);
        this.detailEntryImage = (LoadingImageView) bindings[16];
        this.detailEntryImage.setTag(null);
        this.subtitleText = (LMAppCompatTextView) bindings[19];
        this.subtitleText.setTag(null);
        this.nameText = (LMAppCompatTextView) bindings[21];
        this.nameText.setTag(null);
        this.joinLabelText = (LMAppCompatTextView) bindings[22];
        this.joinLabelText.setTag(null);
        this.flagText = (LMAppCompatTextView) bindings[23];
        this.flagText.setTag(null);
        this.emptyDividerTop = (View) bindings[24];
        this.emptyDividerTop.setTag(null);
        this.emptyDividerBottom = (View) bindings[25];
        this.emptyDividerBottom.setTag(null);
        this.emblemView = (HexagonNetView) bindings[3];
        this.emblemView.setTag(null);
        this.pendingFeatureText = (LMAppCompatTextView) bindings[30];
        this.pendingFeatureText.setTag(null);
        this.warehouseText = (LMAppCompatTextView) bindings[32];
        this.warehouseText.setTag(null);
        this.submitButton = (LMAppCompatTextView) bindings[33];
        this.submitButton.setTag(null);
        this.contentButton = (GradientTextView) bindings[36];
        this.contentButton.setTag(null);
        this.refreshView.setTag(null);
        this.progressView.setTag(null);
        this.iconImage.setTag(null);
        this.logoImage.setTag(null);
        this.dialogEntryText.setTag(null);
        this.avatarText.setTag(null);
        this.actionButton.setTag(null);
        this.flashView.setTag(null);
        this.emptyView.setTag(null);
        this.searchHintView.setTag(null);
        this.buttonRightText.setTag(null);
        this.footerText.setTag(null);
        // setRootTag marks the root view with this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mClickListener16 = new IndexedClickListener(this, 16);
        // Each listener only carries its index, which is handed to onItemClick. The
        // view for each index is set in the bit-30 block of executeBindings.
        mClickListener4 = new IndexedClickListener(this, 4);
        mClickListener5 = new IndexedClickListener(this, 5);
        mClickListener14 = new IndexedClickListener(this, 14);
        mClickListener1 = new IndexedClickListener(this, 1);
        mClickListener13 = new IndexedClickListener(this, 13);
        mClickListener3 = new IndexedClickListener(this, 3);
        // Unlike the other fifteen, listener 15 is not attached in the full-rebind block. It goes
        // to submitButton through ViewBindingAdapter.setOnClick in the owner/manager step,
        // together with a clickable flag.
        mClickListener15 = new IndexedClickListener(this, 15);
        mClickListener2 = new IndexedClickListener(this, 2);
        mClickListener8 = new IndexedClickListener(this, 8);
        mClickListener11 = new IndexedClickListener(this, 11);
        mClickListener12 = new IndexedClickListener(this, 12);
        mClickListener6 = new IndexedClickListener(this, 6);
        mClickListener9 = new IndexedClickListener(this, 9);
        mClickListener7 = new IndexedClickListener(this, 7);
        mClickListener10 = new IndexedClickListener(this, 10);
        // invalidateAll comes last, after every listener exists, so the first executeBindings runs
        // with bit 30 set. Every view-writing test in executeBindings includes bit 30, so that
        // pass writes the views and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces both dirty words instead of OR-ing into them, leaving only bit 30; bits recorded
     * before are covered by the full pass. requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while either dirty word has a bit set, that is, between a change or invalidate
     * and the executeBindings that clears the bits. The reads use the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 8 is accepted; any other id returns false, so the caller can tell the variable does
     * not belong to this layout. A value of another type would fail the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "model" variable
        if (8 == variableId) {
            setModel((LegionHomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without registering any of its fields; registration happens in
     * executeBindings through updateRegistration, once bit 29 makes the field blocks run.
     * notifyPropertyChanged(8) tells observers of this binding that the model variable changed,
     * and requestRebind schedules the pass. A null model is allowed: the pass then unregisters
     * every field and binds defaults.
     */
    @Override
    public void setModel(@Nullable LegionHomeFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches by the local id that updateRegistration used. A case number and its bit have to
     * stay equal to that id; for example, id 13 is the icon field and its handler sets 0x2000,
     * which is 1<<13. Returning true lets the base class schedule a rebind, while an unknown id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelGradientStartColor((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelMenuShown((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelGradientEndColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeModelName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelBanner((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelContent((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelButtonRight((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelIsOwner((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelButtonType((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeModelIsManager((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeModelIcon((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeModelRefreshing((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeModelProgress((ObservableField<Integer>) object, fieldId);
            case 16 :
                return onChangeModelIsJoined((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeModelFlag((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeModelHeader((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeModelFooter((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeModelLevel((ObservableField<String>) object, fieldId);
            case 21 :
                return onChangeModelJoinLabel((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeModelHasSearch((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeModelButton((ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeModelEmblem((ObservableField<String>) object, fieldId);
            case 25 :
                return onChangeModelAvatar((ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeModelLogo((ObservableField<String>) object, fieldId);
            case 27 :
                return onChangeModelFlashStyle((ObservableField<FlashStyle>) object, fieldId);
            case 28 :
                return onChangeModelIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler has this shape. Only fieldId 0, the id sent when the whole value of an
     * observable changes, marks the field dirty. Any other property id is ignored and returns
     * false, so no rebind is scheduled for it.
     */
    private boolean onChangeModelGradientStartColor(ObservableField<Integer> ModelGradientStartColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMenuShown(ObservableBoolean ModelMenuShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The start and end colors share one block in executeBindings, because mask 0x60000009 covers
     * bits 0 and 3. A change to either one re-reads both and repaints the progress view gradient.
     */
    private boolean onChangeModelGradientEndColor(ObservableField<Integer> ModelGradientEndColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBanner(ObservableField<String> ModelBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContent(ObservableField<String> ModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButtonRight(ObservableField<String> ModelButtonRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * isOwner (0x100) and isManager (0x800) together make up mask 0x60000900. A change to either
     * re-reads both and recomputes the submit button's text, background and click state.
     */
    private boolean onChangeModelIsOwner(ObservableBoolean ModelIsOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButtonType(ObservableField<String> ModelButtonType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The manager flag decides whether the owner-based defaults for the submit text and background
     * are used or replaced in the override step of executeBindings.
     */
    private boolean onChangeModelIsManager(ObservableBoolean ModelIsManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableField<String> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The refreshing bit 0x4000 has no block of its own at the top of executeBindings. It is part
     * of masks 0x70404000 and 0x60404000, which tie it to the search block, the menu and refresh
     * visibilities and the submit button's visibility.
     */
    private boolean onChangeModelRefreshing(ObservableBoolean ModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(ObservableField<Integer> ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsJoined(ObservableBoolean ModelIsJoined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(ObservableField<String> ModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeader(ObservableField<String> ModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFooter(ObservableField<String> ModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLevel(ObservableField<String> ModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelJoinLabel(ObservableField<String> ModelJoinLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * hasSearch (0x400000) controls whether refreshing is read. The refreshing block in
     * executeBindings is opened by bits that the search block sets only when the search is not
     * shown.
     */
    private boolean onChangeModelHasSearch(ObservableBoolean ModelHasSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButton(ObservableField<String> ModelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmblem(ObservableField<String> ModelEmblem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAvatar(ObservableField<String> ModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLogo(ObservableField<String> ModelLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlashStyle(ObservableField<FlashStyle> ModelFlashStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * isEmpty (0x10000000) appears in masks 0x70000000 and 0x70404000. So it drives both the group
     * of empty-state views and, through the search block, the submit button's visibility.
     */
    private boolean onChangeModelIsEmpty(ObservableBoolean ModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads the dirty model fields into locals and records extra
     * branch bits. Then it combines owner, manager, search, refreshing and empty into the final
     * submit, menu and refresh states. Last it writes only the views whose masks match. The phases
     * have to stay in this order, because later steps test bits that earlier ones set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Copying and zeroing both words under the lock means that a change arriving during this
        // pass sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Reading mModel once keeps the whole pass on one model. A setModel call during the pass
        // only sets bit 29 for the next pass.
        LegionHomeFragmentViewModel model = mModel;
        // These are the bits ORed in when isEmpty is true, 0x10000000000 and 0x4000000000, the
        // same values written as literals in the first isEmpty block. The recheck near the end
        // uses them.
        long emptyTrueFlagExtra = 1099511627776L;
        long emptyTrueFlag = 274877906944L;
        int loadingVisibility;
        boolean hasSearch;
        int emptyVisibility;
        int gradientStartColor;
        int gradientEndColor;
        String buttonRightValue;
        String titleValue;
        int progress;
        String footerValue;
        String levelValue;
        String flagValue;
        String buttonValue;
        FlashStyle flashStyle;
        boolean isEmpty;
        String nameValue;
        String contentValue;
        String iconValue;
        String emblemValue;
        String logoValue;
        int searchVisibility;
        boolean menuShown;
        int joinedVisibility;
        boolean isOwner;
        String joinLabelValue;
        String subtitleValue;
        Drawable typeBackground;
        int typeEndColor;
        int typeStartColor;
        String bannerValue;
        String headerValue;
        String avatarValue;
        boolean isManager;
        String buttonTypeValue;
        int typeMiddleColor;
        ObservableBoolean isEmptyField;
        // Bits 0 to 30 cover every field, the model and full invalidation. If none is set, the
        // else branch only gives the locals values, and no view write below uses them, since each
        // of those writes tests one of these bits.
        if ((0x7fffffffL & dirtyFlags) != 0L) {
            // safeUnbox turns a null Integer into 0. For example, with a null model both fields
            // are null, both registrations are cleared, and the gradient gets color 0 at both
            // ends.
            if ((dirtyFlags & 0x60000009L) != 0L) {
                ObservableField<Integer> startColorField;
                ObservableField<Integer> endColorField;
                if (model != null) {
                    startColorField = model.gradientStartColor;
                    endColorField = model.gradientEndColor;
                } else {
                    startColorField = null;
                    endColorField = null;
                }
                // updateRegistration ties local id 0 to the current field object and drops the
                // listener on any previous one. Replacing the model therefore moves the listeners
                // to the new model's fields, and a null field just unregisters.
                updateRegistration(0, startColorField);
                updateRegistration(3, endColorField);
                Integer startColorBoxed = startColorField != null ? startColorField.get() : null;
                Integer endColorBoxed = endColorField != null ? endColorField.get() : null;
                // The unboxed values are written straight into the progress view's fields near the
                // end of the pass, so a null color reaches the view as 0.
                gradientStartColor = ViewDataBinding.safeUnbox(startColorBoxed);
                gradientEndColor = ViewDataBinding.safeUnbox(endColorBoxed);
            } else {
                gradientStartColor = 0;
                gradientEndColor = 0;
            }
            // For example, loading false gives View.GONE (8) for loadingView, nameText and
            // joinLabelText, and loading true gives View.VISIBLE (0).
            long loadingDirty = dirtyFlags & 0x60000002L;
            if (loadingDirty != 0L) {
                ObservableBoolean loadingField;
                if (model != null) {
                    loadingField = model.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(1, loadingField);
                boolean loading;
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if (loadingDirty != 0L) {
                    dirtyFlags_1 |= loading ? 64L : 32L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // menuShown decides the type button's background drawable, its three gradient colors
            // and whether its typeface is set to bold. The high bits ORed into dirtyFlags here
            // record which branch was taken.
            long menuDirty = dirtyFlags & 0x60000004L;
            if (menuDirty != 0L) {
                ObservableBoolean menuShownField;
                if (model != null) {
                    menuShownField = model.menuShown;
                } else {
                    menuShownField = null;
                }
                updateRegistration(2, menuShownField);
                if (menuShownField != null) {
                    menuShown = menuShownField.get();
                } else {
                    menuShown = false;
                }
                if (menuDirty != 0L) {
                    long menuFlags;
                    long menuExtraFlag;
                    if (menuShown) {
                        menuFlags = dirtyFlags | 0x100000000000L | 0x4000000000000L | 0x100000000000000L;
                        menuExtraFlag = 288230376151711744L;
                    } else {
                        menuFlags = dirtyFlags | 0x80000000000L | 0x2000000000000L | 0x80000000000000L;
                        menuExtraFlag = 144115188075855872L;
                    }
                    dirtyFlags = menuFlags | menuExtraFlag;
                }
                // The drawable and colors are resolved with the type button's own context, so they
                // follow the theme and resources of the view they are drawn on.
                typeBackground = AppCompatResources.getDrawable(typeButton.getContext(), menuShown ? R.drawable.aaaatt : R.drawable.nnqq);
                GradientTextView colorView;
                int colorRes;
                if (menuShown) {
                    colorView = typeButton;
                    colorRes = R.color.ffmm;
                } else {
                    colorView = typeButton;
                    colorRes = R.color.eevv;
                }
                typeStartColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
                typeEndColor = menuShown ? ViewDataBinding.getColorFromResource(typeButton, R.color.ffjj)
                        : ViewDataBinding.getColorFromResource(typeButton, R.color.ffvv);
                // A shown menu takes all three gradient colors from the resources ffmm, ggee and
                // ffjj. A hidden menu takes start and end from eevv and ffvv, and passes -1 as the
                // middle color.
                if (menuShown) {
                    typeMiddleColor = ViewDataBinding.getColorFromResource(typeButton, R.color.ggee);
                } else {
                    typeMiddleColor = -1;
                }
            } else {
                typeMiddleColor = 0;
                menuShown = false;
                typeBackground = null;
                typeStartColor = 0;
                typeEndColor = 0;
            }
            // String fields follow one pattern. Register the field under its id, read it, or fall
            // back to null when the model or the field is missing. The null then reaches the
            // BindingAdapters text call for that view.
            if ((dirtyFlags & 0x60000010L) != 0L) {
                ObservableField<String> nameField;
                if (model != null) {
                    nameField = model.name;
                } else {
                    nameField = null;
                }
                updateRegistration(4, nameField);
                if (nameField != null) {
                    nameValue = nameField.get();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
            if ((dirtyFlags & 0x60000020L) != 0L) {
                ObservableField<String> bannerField;
                if (model != null) {
                    bannerField = model.banner;
                } else {
                    bannerField = null;
                }
                updateRegistration(5, bannerField);
                if (bannerField != null) {
                    bannerValue = bannerField.get();
                } else {
                    bannerValue = null;
                }
            } else {
                bannerValue = null;
            }
            if ((dirtyFlags & 0x60000040L) != 0L) {
                ObservableField<String> contentField;
                if (model != null) {
                    contentField = model.content;
                } else {
                    contentField = null;
                }
                updateRegistration(6, contentField);
                if (contentField != null) {
                    contentValue = contentField.get();
                } else {
                    contentValue = null;
                }
            } else {
                contentValue = null;
            }
            if ((dirtyFlags & 0x60000080L) != 0L) {
                ObservableField<String> buttonRightField;
                if (model != null) {
                    buttonRightField = model.buttonRight;
                } else {
                    buttonRightField = null;
                }
                updateRegistration(7, buttonRightField);
                if (buttonRightField != null) {
                    buttonRightValue = buttonRightField.get();
                } else {
                    buttonRightValue = null;
                }
            } else {
                buttonRightValue = null;
            }
            // Both flags are read before their branch bits are set. isOwner sets 0x1000000000 or
            // 0x800000000. isManager sets 0x1000000000000 and 0x1000000000000000, or
            // 0x800000000000 and 0x800000000000000. Later steps test those bits: a non-manager
            // gets the owner-based text and background, and a non-owner gets the manager-based
            // click state.
            if ((dirtyFlags & 0x60000900L) != 0L) {
                ObservableBoolean isOwnerField;
                ObservableBoolean isManagerField;
                if (model != null) {
                    isOwnerField = model.isOwner;
                    isManagerField = model.isManager;
                } else {
                    isManagerField = null;
                    isOwnerField = null;
                }
                updateRegistration(8, isOwnerField);
                updateRegistration(11, isManagerField);
                if (isOwnerField != null) {
                    isOwner = isOwnerField.get();
                } else {
                    isOwner = false;
                }
                if ((dirtyFlags & 0x800000000000L) != 0L) {
                    dirtyFlags |= isOwner ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x60000900L) != 0L) {
                    if (isOwner) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x800000000000000L) != 0L) {
                    dirtyFlags |= isOwner ? 4503599627370496L : 2251799813685248L;
                }
                // A null field or null model leaves isManager false, which makes the non-manager
                // bits choose the submit text and background.
                if (isManagerField != null) {
                    isManager = isManagerField.get();
                } else {
                    isManager = false;
                }
                if ((dirtyFlags & 0x60000900L) != 0L) {
                    if (isManager) {
                        dirtyFlags = dirtyFlags | 0x1000000000000L | 0x1000000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000000000L | 0x800000000000000L;
                    }
                }
            } else {
                isManager = false;
                isOwner = false;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                ObservableField<String> buttonTypeField;
                if (model != null) {
                    buttonTypeField = model.buttonType;
                } else {
                    buttonTypeField = null;
                }
                updateRegistration(9, buttonTypeField);
                if (buttonTypeField != null) {
                    buttonTypeValue = buttonTypeField.get();
                } else {
                    buttonTypeValue = null;
                }
            } else {
                buttonTypeValue = null;
            }
            if ((dirtyFlags & 0x60000400L) != 0L) {
                ObservableField<String> subtitleField;
                if (model != null) {
                    subtitleField = model.subtitle;
                } else {
                    subtitleField = null;
                }
                updateRegistration(10, subtitleField);
                if (subtitleField != null) {
                    subtitleValue = subtitleField.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x60001000L) != 0L) {
                ObservableField<String> titleField;
                if (model != null) {
                    titleField = model.title;
                } else {
                    titleField = null;
                }
                updateRegistration(12, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x60002000L) != 0L) {
                ObservableField<String> iconField;
                if (model != null) {
                    iconField = model.icon;
                } else {
                    iconField = null;
                }
                updateRegistration(13, iconField);
                if (iconField != null) {
                    iconValue = iconField.get();
                } else {
                    iconValue = null;
                }
            } else {
                iconValue = null;
            }
            // A null progress value reaches setProgress as 0 through safeUnbox.
            if ((dirtyFlags & 0x60008000L) != 0L) {
                ObservableField<Integer> progressField;
                if (model != null) {
                    progressField = model.progress;
                } else {
                    progressField = null;
                }
                updateRegistration(15, progressField);
                progress = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
            } else {
                progress = 0;
            }
            // For example, isJoined false hides headerText with 8 and true shows it with 0. The
            // header text itself comes from the header field under a separate mask.
            long joinedDirty = dirtyFlags & 0x60010000L;
            if (joinedDirty != 0L) {
                ObservableBoolean isJoinedField;
                if (model != null) {
                    isJoinedField = model.isJoined;
                } else {
                    isJoinedField = null;
                }
                updateRegistration(16, isJoinedField);
                boolean isJoined;
                if (isJoinedField != null) {
                    isJoined = isJoinedField.get();
                } else {
                    isJoined = false;
                }
                if (joinedDirty != 0L) {
                    dirtyFlags_1 |= isJoined ? 4L : 2L;
                }
                if (!isJoined) {
                    joinedVisibility = 8;
                } else {
                    joinedVisibility = 0;
                }
            } else {
                joinedVisibility = 0;
            }
            if ((dirtyFlags & 0x60020000L) != 0L) {
                ObservableField<String> flagField;
                if (model != null) {
                    flagField = model.flag;
                } else {
                    flagField = null;
                }
                updateRegistration(17, flagField);
                if (flagField != null) {
                    flagValue = flagField.get();
                } else {
                    flagValue = null;
                }
            } else {
                flagValue = null;
            }
            if ((dirtyFlags & 0x60040000L) != 0L) {
                ObservableField<String> headerField;
                if (model != null) {
                    headerField = model.header;
                } else {
                    headerField = null;
                }
                updateRegistration(18, headerField);
                if (headerField != null) {
                    headerValue = headerField.get();
                } else {
                    headerValue = null;
                }
            } else {
                headerValue = null;
            }
            if ((dirtyFlags & 0x60080000L) != 0L) {
                ObservableField<String> footerField;
                if (model != null) {
                    footerField = model.footer;
                } else {
                    footerField = null;
                }
                updateRegistration(19, footerField);
                if (footerField != null) {
                    footerValue = footerField.get();
                } else {
                    footerValue = null;
                }
            } else {
                footerValue = null;
            }
            if ((dirtyFlags & 0x60100000L) != 0L) {
                ObservableField<String> levelField;
                if (model != null) {
                    levelField = model.level;
                } else {
                    levelField = null;
                }
                updateRegistration(20, levelField);
                if (levelField != null) {
                    levelValue = levelField.get();
                } else {
                    levelValue = null;
                }
            } else {
                levelValue = null;
            }
            if ((dirtyFlags & 0x60200000L) != 0L) {
                ObservableField<String> joinLabelField;
                if (model != null) {
                    joinLabelField = model.joinLabel;
                } else {
                    joinLabelField = null;
                }
                updateRegistration(21, joinLabelField);
                if (joinLabelField != null) {
                    joinLabelValue = joinLabelField.get();
                } else {
                    joinLabelValue = null;
                }
            } else {
                joinLabelValue = null;
            }
            // This mask adds isEmpty (0x10000000) and refreshing (0x4000) to hasSearch, so
            // hasSearch is re-read when any of the three changes. The submit button's visibility
            // combines all three further down.
            long searchDirty = dirtyFlags & 0x70404000L;
            if (searchDirty != 0L) {
                ObservableBoolean hasSearchField;
                if (model != null) {
                    hasSearchField = model.hasSearch;
                } else {
                    hasSearchField = null;
                }
                updateRegistration(22, hasSearchField);
                if (hasSearchField != null) {
                    hasSearch = hasSearchField.get();
                } else {
                    hasSearch = false;
                }
                if (searchDirty != 0L) {
                    // When hasSearch is false this sets 0x200000000, one of the bits that opens
                    // the refreshing block. When it is true it sets 0x400000000 instead, so
                    // refreshing is not read in that case.
                    dirtyFlags |= hasSearch ? 17179869184L : 8589934592L;
                }
                // These narrower tests leave out the isEmpty bit. A change to isEmpty alone enters
                // this block but sets none of these bits, so the menu and refresh visibilities
                // stay as they are.
                if ((dirtyFlags & 0x60404000L) != 0L) {
                    if (hasSearch) {
                        dirtyFlags = dirtyFlags | 0x400000000000L | 0x40000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000000000L | 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x60400000L) != 0L) {
                    dirtyFlags |= hasSearch ? 4611686018427387904L : 2305843009213693952L;
                }
                // For example, hasSearch false after a new model gives searchVisibility 8
                // (hidden), and hasSearch true gives 0.
                if ((dirtyFlags & 0x60400000L) != 0L && !hasSearch) {
                    searchVisibility = 8;
                } else {
                    searchVisibility = 0;
                }
            } else {
                hasSearch = false;
                searchVisibility = 0;
            }
            if ((dirtyFlags & 0x60800000L) != 0L) {
                ObservableField<String> buttonField;
                if (model != null) {
                    buttonField = model.button;
                } else {
                    buttonField = null;
                }
                updateRegistration(23, buttonField);
                if (buttonField != null) {
                    buttonValue = buttonField.get();
                } else {
                    buttonValue = null;
                }
            } else {
                buttonValue = null;
            }
            if ((dirtyFlags & 0x61000000L) != 0L) {
                ObservableField<String> emblemField;
                if (model != null) {
                    emblemField = model.emblem;
                } else {
                    emblemField = null;
                }
                updateRegistration(24, emblemField);
                if (emblemField != null) {
                    emblemValue = emblemField.get();
                } else {
                    emblemValue = null;
                }
            } else {
                emblemValue = null;
            }
            if ((dirtyFlags & 0x62000000L) != 0L) {
                ObservableField<String> avatarField;
                if (model != null) {
                    avatarField = model.avatar;
                } else {
                    avatarField = null;
                }
                updateRegistration(25, avatarField);
                if (avatarField != null) {
                    avatarValue = avatarField.get();
                } else {
                    avatarValue = null;
                }
            } else {
                avatarValue = null;
            }
            if ((dirtyFlags & 0x64000000L) != 0L) {
                ObservableField<String> logoField;
                if (model != null) {
                    logoField = model.logo;
                } else {
                    logoField = null;
                }
                updateRegistration(26, logoField);
                if (logoField != null) {
                    logoValue = logoField.get();
                } else {
                    logoValue = null;
                }
            } else {
                logoValue = null;
            }
            if ((dirtyFlags & 0x68000000L) != 0L) {
                ObservableField<FlashStyle> flashStyleField;
                if (model != null) {
                    flashStyleField = model.flashStyle;
                } else {
                    flashStyleField = null;
                }
                updateRegistration(27, flashStyleField);
                if (flashStyleField != null) {
                    flashStyle = flashStyleField.get();
                } else {
                    flashStyle = null;
                }
            } else {
                flashStyle = null;
            }
            // For example, isEmpty true gives emptyVisibility 0, so the entry views, both dividers
            // and emptyView are shown, while false hides them all with 8.
            long emptyDirty = dirtyFlags & 0x70000000L;
            if (emptyDirty != 0L) {
                // isEmptyField is declared outside this block, so the isEmpty recheck further down
                // can reuse the field found here when the model is null.
                if (model != null) {
                    isEmptyField = model.isEmpty;
                } else {
                    isEmptyField = null;
                }
                updateRegistration(28, isEmptyField);
                if (isEmptyField != null) {
                    isEmpty = isEmptyField.get();
                } else {
                    isEmpty = false;
                }
                if (emptyDirty != 0L) {
                    dirtyFlags |= isEmpty ? 274877906944L : 137438953472L;
                }
                // Bit 8 of the second word is the request for the isEmpty recheck near the end;
                // when it is present, the extra isEmpty branch bits are recorded here too.
                if ((dirtyFlags_1 & 8L) != 0L) {
                    dirtyFlags |= isEmpty ? 1099511627776L : 549755813888L;
                }
                if (!isEmpty) {
                    emptyVisibility = 8;
                } else {
                    emptyVisibility = 0;
                }
            } else {
                isEmptyField = null;
                isEmpty = false;
                emptyVisibility = 0;
            }
        } else {
            typeMiddleColor = 0;
            searchVisibility = 0;
            bannerValue = null;
            headerValue = null;
            titleValue = null;
            buttonTypeValue = null;
            joinedVisibility = 0;
            typeEndColor = 0;
            loadingVisibility = 0;
            typeBackground = null;
            typeStartColor = 0;
            emptyVisibility = 0;
            logoValue = null;
            isEmptyField = null;
            avatarValue = null;
            iconValue = null;
            progress = 0;
            menuShown = false;
            contentValue = null;
            emblemValue = null;
            flagValue = null;
            joinLabelValue = null;
            isOwner = false;
            isManager = false;
            isEmpty = false;
            nameValue = null;
            subtitleValue = null;
            hasSearch = false;
            buttonValue = null;
            flashStyle = null;
            levelValue = null;
            buttonRightValue = null;
            footerValue = null;
            gradientStartColor = 0;
            gradientEndColor = 0;
        }
        String submitText;
        // This step is reached when isManager is false, because the manager branch set
        // 0x800000000000. Owners get ddffss and everyone else gets ddffrr. For example, isOwner
        // true and isManager false gives ddffss.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            Resources resources;
            int textRes;
            if (isOwner) {
                resources = submitButton.getResources();
                textRes = R.string.ddffss;
            } else {
                resources = submitButton.getResources();
                textRes = R.string.ddffrr;
            }
            submitText = resources.getString(textRes);
        } else {
            submitText = null;
        }
        int idleVisibility;
        boolean refreshing;
        int refreshingVisibility;
        // Mask 0x20200200000000 is made only of bits the search block sets when hasSearch is
        // false. So refreshing is read only while the search is hidden; otherwise it stays false
        // here.
        if ((dirtyFlags & 0x20200200000000L) != 0L) {
            ObservableBoolean refreshingField;
            if (model != null) {
                refreshingField = model.refreshing;
            } else {
                refreshingField = null;
            }
            updateRegistration(14, refreshingField);
            if (refreshingField != null) {
                refreshing = refreshingField.get();
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                dirtyFlags |= refreshing ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                if (refreshing) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            // refreshingVisibility is 8 when not refreshing, and idleVisibility is 8 while
            // refreshing. For example, refreshing true gives refreshingVisibility 0 and
            // idleVisibility 8, and refreshing false gives the opposite.
            if ((dirtyFlags & 0x20000000000000L) != 0L && !refreshing) {
                refreshingVisibility = 8;
            } else {
                refreshingVisibility = 0;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L && refreshing) {
                idleVisibility = 8;
            } else {
                idleVisibility = 0;
            }
        } else {
            refreshing = false;
            refreshingVisibility = 0;
            idleVisibility = 0;
        }
        Drawable submitBackground;
        // For non-managers, owners get background mmkk and others get ttmm. Managers get their
        // background in the override step below.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            submitBackground = AppCompatResources.getDrawable(submitButton.getContext(), isOwner ? R.drawable.mmkk : R.drawable.ttmm);
        } else {
            submitBackground = null;
        }
        boolean submitEnabled;
        // 0x800000000 is set when isOwner is false, so a non-owner's button is clickable only when
        // it is not a manager. Owners are made clickable in the override step.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            submitEnabled = !isManager;
        } else {
            submitEnabled = false;
        }
        // Decides whether the isEmpty recheck runs. Bit 8 of the second word is set when neither
        // refreshing nor a shown search is on, and 0x10 is set otherwise.
        long searchRefreshDirty = dirtyFlags & 0x70404000L;
        if (searchRefreshDirty != 0L) {
            // from here on the flag also covers a shown search
            if (hasSearch) {
                refreshing = true;
            }
            if (searchRefreshDirty != 0L) {
                if (refreshing) {
                    dirtyFlags_1 |= 0x10L;
                } else {
                    dirtyFlags_1 |= 8L;
                }
            }
        } else {
            refreshing = false;
        }
        // Overrides applied after the non-manager defaults: being owner turns clicks on, and being
        // manager replaces the text with ddfftt and the background with mmkk. For example, isOwner
        // false and isManager true ends with ddfftt, mmkk and clicks off, since submitEnabled was
        // !isManager. The else branch clears all three, which are only written under this same
        // mask.
        if ((dirtyFlags & 0x60000900L) != 0L) {
            if (isOwner) {
                submitEnabled = true;
            }
            if (isManager) {
                submitText = submitButton.getResources().getString(R.string.ddfftt);
            }
            if (isManager) {
                submitBackground = AppCompatResources.getDrawable(submitButton.getContext(), R.drawable.mmkk);
            }
        } else {
            submitBackground = null;
            submitText = null;
            submitEnabled = false;
        }
        int refreshViewVisibility;
        int menuVisibility;
        // A shown search hides refreshView, contentButton and searchHintView outright. Otherwise
        // refreshView follows idleVisibility, and the other two follow refreshingVisibility. For
        // example, hasSearch false and refreshing true gives refreshView 8, and 0 for
        // contentButton and searchHintView.
        if ((dirtyFlags & 0x60404000L) != 0L) {
            refreshViewVisibility = hasSearch ? 8 : idleVisibility;
            menuVisibility = hasSearch ? 8 : refreshingVisibility;
        } else {
            refreshViewVisibility = 0;
            menuVisibility = 0;
        }
        // Runs when the step above chose bit 8, meaning no refreshing and no shown search. It
        // re-reads isEmpty, re-registers id 28 and hides submitButton when the list is empty. When
        // refreshing or a search is on, submitVisibility starts at 0 here and is set to 8 just
        // below.
        long emptyRecheckDirty = dirtyFlags_1 & 8L;
        int submitVisibility;
        if (emptyRecheckDirty != 0L) {
            if (model != null) {
                isEmptyField = model.isEmpty;
            }
            updateRegistration(28, isEmptyField);
            if (isEmptyField != null) {
                isEmpty = isEmptyField.get();
            }
            if ((dirtyFlags & 0x70000000L) != 0L) {
                dirtyFlags |= !isEmpty ? 137438953472L : emptyTrueFlag;
            }
            if (emptyRecheckDirty != 0L) {
                dirtyFlags |= !isEmpty ? 549755813888L : emptyTrueFlagExtra;
            }
            if (isEmpty) {
                submitVisibility = 8;
            } else {
                submitVisibility = 0;
            }
        } else {
            submitVisibility = 0;
        }
        // Final submit visibility: hidden while refreshing, while a search is shown or when the
        // recheck found isEmpty true, and shown otherwise. For example, hasSearch false,
        // refreshing false and isEmpty false gives 0.
        long submitVisibilityDirty = dirtyFlags & 0x70404000L;
        if (submitVisibilityDirty != 0L) {
            if (refreshing) {
                submitVisibility = 8;
            }
        } else {
            submitVisibility = 0;
        }
        // The view writes start here. Each one tests the mask of the values it uses, so a single
        // field change updates only the views that depend on that field.
        if ((dirtyFlags & 0x60000020L) != 0L) {
            BindingAdapters.setFormattedText(this.bannerView, bannerValue);
        }
        // Listeners are attached only on a full invalidate, not on setModel, because onItemClick
        // reads mModel at tap time and needs no rebinding when the model changes.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            this.pendingFeatureView.setOnClickListener(mClickListener9);
            this.dialogEntryView.setOnClickListener(mClickListener10);
            this.warehouseEntryView.setOnClickListener(mClickListener13);
            this.powerSquareEntryView.setOnClickListener(mClickListener2);
            this.powerSquareIconView.setOnClickListener(mClickListener1);
            this.typeButton.setOnClickListener(mClickListener5);
            this.bannerCloseView.setOnClickListener(mClickListener6);
            this.detailEntryImage.setOnClickListener(mClickListener7);
            this.flagText.setOnClickListener(mClickListener8);
            this.pendingFeatureText.setOnClickListener(mClickListener12);
            this.warehouseText.setOnClickListener(mClickListener14);
            this.contentButton.setOnClickListener(mClickListener16);
            this.dialogEntryText.setOnClickListener(mClickListener11);
            this.actionButton.setOnClickListener(mClickListener4);
            this.flashView.setOnClickListener(mClickListener3);
        }
        // One emptyVisibility value drives these nine views, so the whole empty-state group
        // appears and disappears together.
        if ((dirtyFlags & 0x70000000L) != 0L) {
            this.pendingFeatureView.setVisibility(emptyVisibility);
            this.dialogEntryView.setVisibility(emptyVisibility);
            this.warehouseEntryView.setVisibility(emptyVisibility);
            this.emptyDividerTop.setVisibility(emptyVisibility);
            this.emptyDividerBottom.setVisibility(emptyVisibility);
            this.pendingFeatureText.setVisibility(emptyVisibility);
            this.warehouseText.setVisibility(emptyVisibility);
            this.dialogEntryText.setVisibility(emptyVisibility);
            this.emptyView.setVisibility(emptyVisibility);
        }
        // headerText takes its visibility from isJoined and its text from header under separate
        // masks, so either one can change without the other being written.
        if ((dirtyFlags & 0x60010000L) != 0L) {
            this.headerText.setVisibility(joinedVisibility);
        }
        if ((dirtyFlags & 0x60040000L) != 0L) {
            BindingAdapters.setText(this.headerText, headerValue, false);
        }
        if ((0x60400000L & dirtyFlags) != 0L) {
            this.searchView.setVisibility(searchVisibility);
        }
        // titleText passes true as the third argument where headerText passes false, so the two
        // headings go through the same adapter with a different flag.
        if ((0x60001000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.titleText, titleValue, true);
        }
        // loadingVisibility is shared by loadingView, nameText and joinLabelText, so all three
        // show or hide together.
        if ((0x60000002L & dirtyFlags) != 0L) {
            this.loadingView.setVisibility(loadingVisibility);
            this.nameText.setVisibility(loadingVisibility);
            this.joinLabelText.setVisibility(loadingVisibility);
        }
        // The background, typeface and gradient of typeButton are written in one step, so its look
        // follows menuShown in a single pass.
        if ((dirtyFlags & 0x60000004L) != 0L) {
            ViewBindingAdapter.setBackground(this.typeButton, typeBackground);
            TextView typeTextView = this.typeButton;
            if (menuShown) {
                typeTextView.setTypeface(Typeface.defaultFromStyle(1));
            }
            // This call passes the start, middle and end colors in that order; a hidden menu sends
            // -1 as the middle color.
            this.typeButton.setGradientColors(typeStartColor, typeMiddleColor, typeEndColor);
        }
        if ((dirtyFlags & 0x60000200L) != 0L) {
            BindingAdapters.setFormattedText(this.typeButton, buttonTypeValue);
        }
        if ((dirtyFlags & 0x60000400L) != 0L) {
            BindingAdapters.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x60000010L) != 0L) {
            BindingAdapters.setText(this.nameText, nameValue);
        }
        if ((0x60200000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.joinLabelText, joinLabelValue);
        }
        if ((0x60020000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.flagText, flagValue);
        }
        if ((0x61000000L & dirtyFlags) != 0L) {
            this.emblemView.loadHexImage(emblemValue, R.drawable.cchhcc);
        }
        // The submit button's background, text and click handling are set together. setOnClick
        // attaches listener 15 and sets the view's clickable state to submitEnabled, so a disabled
        // button keeps the listener but taps do not reach it.
        if ((dirtyFlags & 0x60000900L) != 0L) {
            ViewBindingAdapter.setBackground(this.submitButton, submitBackground);
            BindingAdapters.setText(this.submitButton, submitText);
            ViewBindingAdapter.setOnClick(this.submitButton, mClickListener15, submitEnabled);
        }
        if (submitVisibilityDirty != 0L) {
            this.submitButton.setVisibility(submitVisibility);
        }
        if ((dirtyFlags & 0x60404000L) != 0L) {
            this.contentButton.setVisibility(menuVisibility);
            this.refreshView.setVisibility(refreshViewVisibility);
            this.searchHintView.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x60000040L) != 0L) {
            BindingAdapters.setFormattedText(this.contentButton, contentValue);
        }
        if ((0x60008000L & dirtyFlags) != 0L) {
            this.progressView.setProgress(progress);
        }
        // The gradient colors are plain fields on GradientProgressView, so invalidate() is called
        // to redraw the view with the new values.
        if ((0x60000009L & dirtyFlags) != 0L) {
            GradientProgressView gradientProgressView = this.progressView;
            gradientProgressView.gradientStartColor = gradientStartColor;
            gradientProgressView.gradientEndColor = gradientEndColor;
            gradientProgressView.invalidate();
        }
        // An empty or null icon value skips loadImage, leaving whatever image the view showed
        // before.
        if ((0x60002000L & dirtyFlags) != 0L) {
            SafeImageView iconImageView = this.iconImage;
            if (!TextUtils.isEmpty(iconValue)) {
                iconImageView.loadImage(iconValue, -1, null, false);
            }
        }
        // The logo uses the same guard as the icon: loadImage runs only for a non-empty value, and
        // an empty one keeps the earlier image.
        if ((0x64000000L & dirtyFlags) != 0L) {
            SafeImageView logoImageView = this.logoImage;
            if (!TextUtils.isEmpty(logoValue)) {
                logoImageView.loadImage(logoValue, -1, null, false);
            }
        }
        if ((0x62000000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.avatarText, avatarValue);
        }
        if ((0x60800000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.actionButton, buttonValue);
        }
        // flashView takes its style and its text from two fields under two masks. On a full or
        // new-model pass both writes run, with the style applied before the text.
        if ((0x68000000L & dirtyFlags) != 0L) {
            this.flashView.setFlashConfig(flashStyle);
        }
        if ((0x60100000L & dirtyFlags) != 0L) {
            this.flashView.setText(levelValue);
        }
        if ((dirtyFlags & 0x60000080L) != 0L) {
            BindingAdapters.setText(this.buttonRightText, buttonRightValue);
        }
        if ((dirtyFlags & 0x60080000L) != 0L) {
            BindingAdapters.setText(this.footerText, footerValue);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the index given to the IndexedClickListener, and the full-rebind block in
        // executeBindings shows which view has which index. Each case reads mModel at tap time and
        // does nothing while no model is set.
        switch (sourceId) {
            // Index 1 is powerSquareIconView and index 2 is powerSquareEntryView. Both open the
            // power square screen with the tapped view's context.
            case 1: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionPowerSquareActivity.launch(context);
                    }
                }
                break;
            }
            case 2: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionPowerSquareActivity.launch(context);
                    }
                }
                break;
            }
            // Indices 3, 4 and 5 (flashView, actionButton and typeButton) all hand the tap to the
            // model's handleAction.
            case 3: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null) {
                    model.handleAction();
                }
                break;
            }
            case 4: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null) {
                    model.handleAction();
                }
                break;
            }
            case 5: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null) {
                    model.handleAction();
                }
                break;
            }
            // bannerCloseView sets closeBannerEvent to null, so the event carries no payload.
            case 6: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null) {
                    model.closeBannerEvent.setValue(null);
                }
                break;
            }
            // detailEntryImage builds a new dialog on every tap, with style wwdd and layout rree,
            // which can be closed by touching outside.
            case 7: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        // full-width dialog anchored to the bottom of the screen
                        SafeDialog detailDialog = new SafeDialog(context, R.style.wwdd);
                        // Window feature 1 is FEATURE_NO_TITLE. It has to be requested before
                        // setContentView, because a window feature cannot be requested once
                        // content has been added.
                        detailDialog.requestWindowFeature(1);
                        detailDialog.setCanceledOnTouchOutside(true);
                        detailDialog.setContentView(R.layout.rree);
                        Window window = detailDialog.getWindow();
                        View decorView = window.getDecorView();
                        // Zero decor padding, width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT),
                        // no margins and gravity 80 (Gravity.BOTTOM) size and place the window.
                        // Color 0 makes the decor background transparent so only the layout's own
                        // background shows.
                        decorView.setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = -1;
                        attributes.height = -2;
                        attributes.horizontalMargin = 0.0F;
                        attributes.verticalMargin = 0.0F;
                        attributes.gravity = 80;
                        window.setAttributes(attributes);
                        decorView.setBackgroundColor(0);
                        // The new dialog is stored on the model before show(), replacing any
                        // dialog stored by an earlier tap.
                        model.detailDialog = detailDialog;
                        detailDialog.show();
                    }
                }
                break;
            }
            // flagText opens the members screen for the model's legionId.
            case 8: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionMembersActivity.launch(context, model.legionId);
                    }
                }
                break;
            }
            // pendingFeatureView, and pendingFeatureText in case 12, show the same toast ddeett.
            case 9: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        ToastCompat.show(context, R.string.ddeett, 0);
                    }
                }
                break;
            }
            // dialogEntryView, and dialogEntryText in case 11, each show a new text input dialog
            // that the factory builds with argument 2.
            case 10: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        TextInputDialogFactory.create(context, 2).show();
                    }
                }
                break;
            }
            case 11: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        TextInputDialogFactory.create(context, 2).show();
                    }
                }
                break;
            }
            case 12: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        ToastCompat.show(context, R.string.ddeett, 0);
                    }
                }
                break;
            }
            // warehouseEntryView, and warehouseText in case 14, both open the warehouse screen
            // with argument 206.
            case 13: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionWarehouseActivity.launch(context, 206);
                    }
                }
                break;
            }
            case 14: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionWarehouseActivity.launch(context, 206);
                    }
                }
                break;
            }
            // This is submitButton's listener. Taps reach it only while the owner/manager step
            // left the button clickable.
            case 15: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null && callbackArg_0 != null) {
                    Context context = callbackArg_0.getContext();
                    if (context != null) {
                        LegionBasicInfo basicInfo = LegionManager.basicInfo;
                        // the user already belongs to a legion
                        if (basicInfo != null && !TextUtils.isEmpty(basicInfo.legionId)) {
                            ToastCompat.show(context, R.string.ddccdd, 0);
                            break;
                        }
                        // When the user has no legion of their own, a LegionDetailRequest for the
                        // model's legionId is sent through HttpManager, with the model's
                        // requestCallback receiving the result. An empty model legionId sends
                        // nothing and gives no feedback.
                        if (!TextUtils.isEmpty(model.legionId)) {
                            ApiManager.BaseRequest request = new LegionDetailRequest(model.legionId);
                            request.listener = model.requestCallback;
                            HttpManager.getInstance().execute(request);
                        }
                    }
                }
                break;
            }
            // contentButton sets closeMenuEvent to null, the same payload-free signal the banner
            // close uses.
            case 16: {
                LegionHomeFragmentViewModel model = mModel;
                if (model != null) {
                    model.closeMenuEvent.setValue(null);
                }
                break;
            }
            // An index without a case, such as 0, is ignored, so a new listener index does nothing
            // until a case is added here.
            default:
                break;
        }
    }
}
