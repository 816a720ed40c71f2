package app.widget5;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * The adapter-backed view group that AbstractSpinner and the wheel galleries build on. It keeps the adapter's item count,
 * the position of its first child, the selected and the next selected position with their row ids, the state it uses to
 * find the selection again after the data changes, and tells its OnItemSelectedListener when the selection changes.
 */
public abstract class AdapterViewBase<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;

    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    // mSyncMode: find the selected row again (0) or the first visible row (1)
    public static final int SYNC_SELECTED_POSITION = 0;

    public static final int SYNC_FIRST_POSITION = 1;

    /**
     * Told when an item of the view becomes selected, or when the selection goes away.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(AdapterViewBase<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterViewBase<?> parent);
    }

    /** Adapter position of the first child. */
    public int mFirstPosition = 0;

    public int mItemCount;

    public int mOldItemCount;

    public int mSelectedPosition = INVALID_POSITION;

    public long mSelectedRowId = INVALID_ROW_ID;

    public int mNextSelectedPosition = INVALID_POSITION;

    public long mNextSelectedRowId = INVALID_ROW_ID;

    public int mOldSelectedPosition = INVALID_POSITION;

    public long mOldSelectedRowId = INVALID_ROW_ID;

    public boolean mNeedSync = false;

    public int mSyncMode;

    public int mSyncPosition;

    public long mSyncRowId = INVALID_ROW_ID;

    public boolean mDataChanged;

    public OnItemSelectedListener mOnItemSelectedListener;

    public Runnable selectionNotifier;

    public AdapterViewBase(Context context) {
        super(context);
    }

    public AdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public int getCount() {
        return mItemCount;
    }

    public int getSelectedItemPosition() {
        return mNextSelectedPosition;
    }

    public long getSelectedItemId() {
        return mNextSelectedRowId;
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        int selection = getSelectedItemPosition();
        if (adapter != null && adapter.getCount() > 0 && selection >= 0) {
            return adapter.getItem(selection);
        }
        return null;
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0) ? INVALID_ROW_ID : adapter.getItemId(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return mOnItemSelectedListener;
    }

    public void setSelectedPositionInt(int position) {
        mSelectedPosition = position;
        mSelectedRowId = getItemIdAtPosition(position);
    }

    public void setNextSelectedPositionInt(int position) {
        mNextSelectedPosition = position;
        mNextSelectedRowId = getItemIdAtPosition(position);
        // While waiting for a layout to find the old selection again, follow the new one
        if (mNeedSync && mSyncMode == SYNC_SELECTED_POSITION && position >= 0) {
            mSyncPosition = position;
            mSyncRowId = mNextSelectedRowId;
        }
    }

    // Focusable only while the adapter has items
    public void checkFocus() {
        T adapter = getAdapter();
        boolean empty = adapter == null || adapter.getCount() == 0;
        super.setFocusable(!empty);
        super.setFocusableInTouchMode(!empty && isFocusableInTouchMode());
    }

    // Tells the listener once the selected position or row id differs from the one last told
    public void checkSelectionChanged() {
        if (mSelectedPosition != mOldSelectedPosition || mSelectedRowId != mOldSelectedRowId) {
            selectionChanged();
            mOldSelectedPosition = mSelectedPosition;
            mOldSelectedRowId = mSelectedRowId;
        }
    }

    public void selectionChanged() {
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (isInLayout()) {
            // Tell the listener after the layout, when the selected view stands where it belongs
            if (selectionNotifier == null) {
                selectionNotifier = new Runnable() {
                    @Override
                    public void run() {
                        if (mDataChanged && getAdapter() != null) {
                            post(this);
                        } else {
                            fireOnSelected();
                        }
                    }
                };
            }
            post(selectionNotifier);
        } else {
            fireOnSelected();
        }
    }

    public void fireOnSelected() {
        if (mOnItemSelectedListener == null) {
            return;
        }
        int selection = getSelectedItemPosition();
        T adapter = getAdapter();
        if (selection >= 0 && adapter != null && selection < adapter.getCount()) {
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), selection, adapter.getItemId(selection));
        } else {
            mOnItemSelectedListener.onNothingSelected(this);
        }
    }

    // Remembers which row to select again once the changed data is laid out
    public void rememberSyncState() {
        if (getChildCount() <= 0) {
            return;
        }
        mNeedSync = true;
        if (mSelectedPosition >= 0) {
            mSyncMode = SYNC_SELECTED_POSITION;
            mSyncRowId = mNextSelectedRowId;
            mSyncPosition = mNextSelectedPosition;
        } else {
            mSyncMode = SYNC_FIRST_POSITION;
            T adapter = getAdapter();
            mSyncRowId = (adapter != null && mFirstPosition >= 0 && mFirstPosition < adapter.getCount())
                    ? adapter.getItemId(mFirstPosition) : INVALID_ROW_ID;
            mSyncPosition = mFirstPosition;
        }
    }

    /**
     * Follows the adapter's data: a change keeps the new count and lays the view out again, finding the selection again by
     * its row id; an invalidation clears the selection.
     */
    public class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            mDataChanged = true;
            mOldItemCount = mItemCount;
            T adapter = getAdapter();
            mItemCount = adapter == null ? 0 : adapter.getCount();
            if (adapter != null && adapter.hasStableIds() && mOldItemCount == 0 && mItemCount > 0 && mNeedSync) {
                // the rows come back after an invalidation: keep the remembered sync state
            } else {
                rememberSyncState();
            }
            checkFocus();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mOldItemCount = mItemCount;
            mItemCount = 0;
            mSelectedPosition = INVALID_POSITION;
            mSelectedRowId = INVALID_ROW_ID;
            mNextSelectedPosition = INVALID_POSITION;
            mNextSelectedRowId = INVALID_ROW_ID;
            mNeedSync = false;
            checkFocus();
            requestLayout();
        }
    }
}
