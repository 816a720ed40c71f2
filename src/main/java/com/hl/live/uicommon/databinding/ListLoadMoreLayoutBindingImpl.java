package com.hl.live.uicommon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.hl.legion.viewmodel.LegionListLoadMoreViewModel;

/**
 * Binds layout bbiiee to its model: the footer's text view shows the model's load-more text, and follows it when it
 * changes.
 */
public class ListLoadMoreLayoutBindingImpl extends ListLoadMoreLayoutBinding {

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ListLoadMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListLoadMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LegionListLoadMoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == 8) {
            setViewModel((LegionListLoadMoreViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            ObservableField<String> loadMoreText = viewModel != null ? viewModel.loadMoreText : null;
            updateRegistration(0, loadMoreText);
            mboundView1.setText(loadMoreText != null ? loadMoreText.get() : null);
        }
    }
}
