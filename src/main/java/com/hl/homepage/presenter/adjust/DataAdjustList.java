/*
 * Wraps ArrayList so that each mutating override first lets the superclass apply the change, then
 * pushes a mode to every registered DataAdjust. Appends through add(T) and addAll(c) report
 * ADD_LAST. Index-based inserts, removals and clear report RESET. Together with AdjustModeTracker,
 * this lets a caller check after a batch of edits whether the list only grew at its tail.
 */
package com.hl.homepage.presenter.adjust;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录List中对数据的操作并通知已注册的DataAdjust：</br>
 * {@linkplain DataAdjust.Mode#ADD_LAST}：列表末尾被添加数据</br>
 * {@linkplain DataAdjust.Mode#RESET}：列表被清空，或中间部分被添加或删除数据
 */
public class DataAdjustList<T> extends ArrayList<T> {
    /**
     * Listeners are notified in registration order. Null is never stored, but duplicates are, so
     * an adjust registered twice is notified twice.
     */
    private List<DataAdjust> mDataAdjusts = new LinkedList<>();

    private void updateMode(DataAdjust.Mode mode) {
        if (mDataAdjusts.size() > 0) {
            for (DataAdjust adjust : mDataAdjusts) {
                adjust.updateMode(mode);
            }
        }
    }

    @Override
    public boolean add(T o) {
        // ArrayList.add returns true, so every append notifies, and the notification comes after
        // the element is already in the list.
        final boolean result = super.add(o);
        if (result) {
            updateMode(DataAdjust.Mode.ADD_LAST);
        }
        return result;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        // An empty collection returns false and sends nothing, so listener state is left as it
        // was.
        final boolean result = super.addAll(c);
        if (result) {
            updateMode(DataAdjust.Mode.ADD_LAST);
        }
        return result;
    }

    public void addDataAdjust(DataAdjust adjust) {
        if (adjust != null) {
            mDataAdjusts.add(adjust);
        }
    }

    @Override
    public void clear() {
        // RESET is sent even when the list was already empty.
        super.clear();
        updateMode(DataAdjust.Mode.RESET);
    }

    @Override
    public T remove(int index) {
        // An out-of-range index throws inside super.remove, before any RESET is sent.
        final T result = super.remove(index);
        updateMode(DataAdjust.Mode.RESET);
        return result;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        final boolean result = super.removeAll(c);
        if (result) {
            updateMode(DataAdjust.Mode.RESET);
        }
        return result;
    }

    public void removeDataAdjust(DataAdjust adjust) {
        // Removes one matching registration. An adjust that was never registered is ignored.
        mDataAdjusts.remove(adjust);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        updateMode(DataAdjust.Mode.RESET);
    }

    @Override
    public void add(int index, T element) {
        // Inserting at an index counts as RESET, not ADD_LAST, even when the index equals size().
        super.add(index, element);
        updateMode(DataAdjust.Mode.RESET);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        final boolean result = super.addAll(index, c);
        if (result) {
            updateMode(DataAdjust.Mode.RESET);
        }
        return result;
    }

    @Override
    public boolean remove(@Nullable Object o) {
        final boolean result = super.remove(o);
        if (result) {
            updateMode(DataAdjust.Mode.RESET);
        }
        return result;
    }

}
