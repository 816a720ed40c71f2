package app.widget5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterViewBaseTest {

    /** The smallest spinner: it keeps its adapter and selects as AbstractSpinner does. */
    static class Picker extends AdapterViewBase<ArrayAdapter<String>> {
        ArrayAdapter<String> adapter;

        Picker(Context context) {
            super(context);
        }

        @Override
        public ArrayAdapter<String> getAdapter() {
            return adapter;
        }

        @Override
        public void setAdapter(ArrayAdapter<String> adapter) {
            this.adapter = adapter;
            mItemCount = adapter.getCount();
            adapter.registerDataSetObserver(new AdapterDataObserver());
        }

        @Override
        public View getSelectedView() {
            return null;
        }

        @Override
        public void setSelection(int position) {
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);
            checkSelectionChanged();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
        }
    }

    private static Picker picker(List<String> events, String... items) {
        Picker picker = new Picker(RuntimeEnvironment.getApplication());
        picker.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, new ArrayList<>(java.util.Arrays.asList(items))));
        picker.setOnItemSelectedListener(new AdapterViewBase.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterViewBase<?> parent, View view, int position, long id) {
                events.add(position + "/" + id);
            }

            @Override
            public void onNothingSelected(AdapterViewBase<?> parent) {
                events.add("none");
            }
        });
        return picker;
    }

    @Test
    public void theListenerHearsEachChangeOfSelectionOnce() {
        List<String> events = new ArrayList<>();
        Picker picker = picker(events, "00", "15", "30", "45");
        picker.setSelection(2);
        picker.setSelection(2);
        assertEquals("30", picker.getSelectedItem());
        picker.setSelection(3);
        picker.setSelection(-1);
        assertEquals("[2/2, 3/3, none]", events.toString());
    }

    @Test
    public void changedDataKeepsTheCountAndInvalidDataDropsTheSelection() {
        List<String> events = new ArrayList<>();
        Picker picker = picker(events, "00", "15", "30");
        picker.setSelection(1);
        picker.addView(new View(picker.getContext())); // laid out: the selection is found again after a change
        picker.adapter.add("45");
        assertEquals(4, picker.getCount());
        assertTrue(picker.mNeedSync);
        assertEquals(1, picker.mSyncPosition);
        assertEquals(1L, picker.mSyncRowId);
        picker.setNextSelectedPositionInt(2); // chosen again before that layout: it is followed
        assertEquals(2, picker.mSyncPosition);

        picker.adapter.notifyDataSetInvalidated();
        assertEquals(0, picker.getCount());
        assertEquals(AdapterViewBase.INVALID_POSITION, picker.getSelectedItemPosition());
        assertEquals(null, picker.getSelectedItem());
        assertFalse(picker.mNeedSync);
    }
}
