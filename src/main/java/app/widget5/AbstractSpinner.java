package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import com.app.live.R;

public abstract class AbstractSpinner extends AdapterViewBase<SpinnerAdapter> {

    // ---------- Fields ----------

    public SpinnerAdapter mAdapter;

    public int mHeightMeasureSpec;

    public int mWidthMeasureSpec;

    public boolean mBlockLayoutRequests;

    public Rect mSpinnerPadding = new Rect();

    public DataSetObserver mDataSetObserver;

    public ViewRecycler mRecycler = new ViewRecycler();

    public Rect mTempRect;

    /**
     * Constructs a new AbsSpinner with the specified context and a set of
     * attributes, such as those specified in a layout XML file.
     *
     * @param context application or activity context
     * @param attrs the view's attributes
     */
    public AbstractSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructs a new AbsSpinner with the specified context, set of attributes,
     * and base style attribute to apply.
     *
     * @param context application or activity context
     * @param attrs the view's attributes
     * @param defStyleAttr reference to the style resource or the attribute to look for from
     *                     the theme, or 0 if none
     */
    public AbstractSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFocusable(true);
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsSpinner, defStyleAttr, 0);

        CharSequence[] entries = a.getTextArray(0);
        if (entries != null) {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_item, entries);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        a.recycle();

    }

    @Override
    public SpinnerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    public static class SavedState extends BaseSavedState {
        public String info = StringDecoder.decode("", "");
        public long selectedId;
        public int position;

        /**
         * Constructor called from {@link AbstractSpinner#onSaveInstanceState()}
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        public SavedState(Parcel in) {
            super(in);
            selectedId = in.readLong();
            position = in.readInt();
        }

        public static  final Creator<SavedState> CREATOR = new Creator() {
            @Override
            public SavedState createFromParcel(Parcel p) {
                return new SavedState(p);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(selectedId);
            out.writeInt(position);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(info);
            builder.append(StringDecoder.decode("", ""));
            builder.append(Integer.toHexString(System.identityHashCode(this)));
            builder.append(StringDecoder.decode("", ""));
            ChatHelper.appendLongAndDecoded(builder, selectedId, "", "");
            builder.append(position);
            builder.append(StringDecoder.decode("", ""));
            return builder.toString();
        }


    }

    /**
     * Jump directly to a specific item in the adapter data.
     */
    public void setSelection(int position, boolean animate) {
        // Animate only if requested position is already on screen somewhere
        boolean shouldAnimate = animate && mFirstPosition <= position && position <= mFirstPosition + getChildCount() - 1;
        if (position != mOldSelectedPosition) {
            mBlockLayoutRequests = true;
            int delta = position - mSelectedPosition;
            setNextSelectedPositionInt(position);
            layout(delta, shouldAnimate);
            mBlockLayoutRequests = false;
        }
        checkSelectionChanged();
    }

    public abstract void layout(int delta, boolean animate);

    @Override
    public void requestLayout() {
        if (!mBlockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    public void setSelection(int position) {
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
        checkSelectionChanged();
    }

    /**
     * The Adapter is used to provide the data which backs this Spinner.
     * It also provides methods to transform spinner items based on their position
     * relative to the selected item.
     *
     * @param adapter The SpinnerAdapter to use for this Spinner
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (null != mAdapter) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            resetState();
        }

        mAdapter = adapter;

        mOldSelectedPosition = -1;
        mOldSelectedRowId = Long.MIN_VALUE;

        if (mAdapter != null) {
            mOldItemCount = mItemCount;
            mItemCount = mAdapter.getCount();
            checkFocus();

            mDataSetObserver = new AdapterViewBase.AdapterDataObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);

            int position = mItemCount > 0 ? 0 : -1;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);

            if (mItemCount == 0) {
                // We don't have a selected item. Fire a selection so
                // that selection listeners receive some form of
                // notification about the current state of affairs.
                checkSelectionChanged();
            }

        } else {
            checkFocus();
            resetState();
            checkSelectionChanged();
        }

        requestLayout();
    }

    /**
     * Clear out all children from the list
     */
    public void resetState() {
        mDataChanged = false;
        mNeedSync = false;
        removeAllViewsInLayout();

        mOldSelectedPosition = -1;
        mOldSelectedRowId = Long.MIN_VALUE;
        setSelectedPositionInt(-1);
        setNextSelectedPositionInt(-1);

        invalidate();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Figure out the dimensions of this Spinner. The height is based on the
     * height of the selected item plus padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        final Rect p = mSpinnerPadding;
        p.left = getPaddingStart() > 0 ? getPaddingStart() : 0;
        p.top = getPaddingTop() > 0 ? getPaddingTop() : 0;
        p.right = getPaddingEnd() > 0 ? getPaddingEnd() : 0;
        p.bottom = getPaddingBottom() > 0 ? getPaddingBottom() : 0;

        if (mDataChanged) {
            syncSelectionOnLayout();
        }

        int preferredHeight = 0;
        int preferredWidth = 0;
        boolean needsMeasuring = true;

        int selectedItemPosition= getSelectedItemPosition();
        if (selectedItemPosition >= 0 && mAdapter != null) {
            // Try looking in the recycler. (Maybe we were measured once already)
            View view = mRecycler.takeRecycledView(selectedItemPosition);
            if (view == null) {
                // Make a new one
                view = mAdapter.getView(selectedItemPosition, null, this);
            }
            if (view != null) {
                // Put in recycler for re-measuring and/or layout
                mRecycler.views.put(selectedItemPosition, view);
            }
            if (view != null) {
                if (view.getLayoutParams() == null) {
                    mBlockLayoutRequests = true;
                    view.setLayoutParams(generateDefaultLayoutParams());
                    mBlockLayoutRequests = false;
                }
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                preferredHeight = getViewHeight(view) + p.top + p.bottom;
                preferredWidth = view.getMeasuredWidth() + p.left + p.right;
                needsMeasuring = false;
            }
        }

        if (needsMeasuring) {
            // No views -- just use padding
            preferredHeight = p.top + p.bottom;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                preferredWidth = p.left + p.right;
            }
        }

        preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
        preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());

        int heightSize = ViewGroup.resolveSize(preferredHeight, heightMeasureSpec);
        int widthSize = ViewGroup.resolveSize(preferredWidth, widthMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
        mHeightMeasureSpec = heightMeasureSpec;
        mWidthMeasureSpec = widthMeasureSpec;
    }

    public int getViewHeight(View view) {
        return view.getMeasuredHeight();
    }

    public DataSetObserver getDataSetObserver() {
        return mDataSetObserver;
    }

    /**
     * Synchronizes the selection with the adapter after its data changed.
     */
    void syncSelectionOnLayout() {
        boolean hasSelection = true;
        int count = mItemCount;
        if (count > 0) {
            boolean syncedPosition;

            if (mNeedSync) {
                mNeedSync = false;

                // Try to find the item with the previously selected row id
                int syncPosition = findSyncPosition();
                if (syncPosition >= 0) {
                    setNextSelectedPositionInt(syncPosition);
                    syncedPosition = true;
                } else {
                    syncedPosition = false;
                }
            } else {
                syncedPosition = false;
            }

            if (!syncedPosition) {
                // Keep the current selection within bounds
                int position = getSelectedItemPosition();

                if (position >= count) {
                    position = count - 1;
                }
                if (position < 0) {
                    position = 0;
                }

                if (position >= 0) {
                    setNextSelectedPositionInt(position);
                    checkSelectionChanged();
                } else {
                    hasSelection = false;
                }
            }

        } else {
            hasSelection = false;
        }

        if (!hasSelection) {
            mSelectedPosition = -1;
            mSelectedRowId = Long.MIN_VALUE;
            mNextSelectedPosition = -1;
            mNextSelectedRowId = Long.MIN_VALUE;
            mNeedSync = false;
            checkSelectionChanged();
        }
    }

    /**
     * Searches outwards from the saved sync position for the item with the saved row id.
     *
     * @return the position of that item, or -1 if it is not found
     */
    private int findSyncPosition() {
        int count = mItemCount;
        if (count == 0) {
            return -1;
        }
        long idToMatch = mSyncRowId;
        int seed = mSyncPosition;
        if (idToMatch == Long.MIN_VALUE) {
            return -1;
        }
        seed = Math.max(0, seed);
        seed = Math.min(count - 1, seed);

        // Give up searching after 100 ms
        long endTime = SystemClock.uptimeMillis() + 100L;
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }

        int first = seed;
        int last = seed;
        boolean next = false;
        while (SystemClock.uptimeMillis() <= endTime) {
            if (adapter.getItemId(seed) == idToMatch) {
                return seed;
            }
            boolean hitLast = last == count - 1;
            boolean hitFirst = first == 0;
            if (hitLast && hitFirst) {
                break;
            }
            if (hitFirst || (next && !hitLast)) {
                last++;
                seed = last;
                next = false;
            } else if (hitLast || (!next && !hitFirst)) {
                first--;
                seed = first;
                next = true;
            }
        }
        return -1;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        if (ss.selectedId >= 0) {
            mDataChanged = true;
            mNeedSync = true;
            mSyncRowId = ss.selectedId;
            mSyncPosition = ss.position;
            mSyncMode = 0;
            requestLayout();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());

        ss.selectedId = getSelectedItemId();
        if (ss.selectedId >= 0) {
            ss.position = getSelectedItemPosition();
        } else {
            ss.position = -1;
        }

        return ss;
    }

    @Override
    public View getSelectedView() {
        if (mItemCount > 0 && mSelectedPosition >= 0) {
            if (Math.abs(mSelectedPosition - mFirstPosition) > getChildCount()) {
                int index = mSelectedPosition + mItemCount - mFirstPosition;
                View view = getChildAt(index);
                view.setTag(String.valueOf(index));
                return view;
            } else {
                int index = mSelectedPosition  - mFirstPosition;
                View view = getChildAt(index);
                view.setTag(String.valueOf(index));
                return view;
            }
        } else {
            return null;
        }
    }

    /**
     * Holds views by adapter position so they can be reused while measuring and laying out.
     */
    public class ViewRecycler {
        public SparseArray<View> views;

        public ViewRecycler() {
            StringDecoder.decode("", "");
            views = new SparseArray<View>();
        }

        public View takeRecycledView(int pos) {
            final View recycledView = views.get(pos);
            if (recycledView != null) {
                views.delete(pos);
            }
            return recycledView;
        }

        public void clearRecycledViews() {
            SparseArray<View> views = this.views;
            final int count = views.size();
            for (int i = 0; i < count; i++) {
                final View item = views.valueAt(i);
                if (item != null) {
                    detachChildView(AbstractSpinner.this, item, true);
                }
            }
            views.clear();
        }

    }

    public void recycleChildViews() {
        final int childCount = getChildCount();
        final ViewRecycler recycleBin = mRecycler;

        // Move all views remaining in the hierarchy to the scrap heap.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int position = mFirstPosition + i;
            recycleBin.views.put(position, child);
        }
    }

    public static void detachChildView(AbstractSpinner parent, View child, boolean animate) {
        parent.removeDetachedView(child, animate);
    }
}
