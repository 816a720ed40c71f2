package com.hl.filter.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import gl.filter.FilterItem;
import gl.filter.FilterListAdapter;

/** The beauty panel's filter page: a grid of {@link FilterItemView}s; a tap hands the view and its filter to the callback. */
public class FilterFragment extends Fragment {

    public interface ItemSelectListener {
        void onItemSelected(View view, FilterItem item);
    }

    public GridView filterContainer;
    public FilterListAdapter adapter;
    public int selectedIndex;
    public List<FilterItem> filters = new ArrayList<>();
    public ItemSelectListener itemClickCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filterContainer = new GridView(inflater.getContext());
        filterContainer.setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics()));
        filterContainer.setNumColumns(GridView.AUTO_FIT);
        adapter = new FilterListAdapter(inflater.getContext());
        if (filters != null) {
            adapter.items = filters;
        }
        adapter.selectedIndex = selectedIndex;
        filterContainer.setAdapter(adapter);
        filterContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickCallback != null && filters != null && position >= 0 && position < filters.size()) {
                    itemClickCallback.onItemSelected(view, filters.get(position));
                }
            }
        });
        return filterContainer;
    }
}
