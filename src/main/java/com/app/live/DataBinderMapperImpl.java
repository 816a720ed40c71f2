/*
 * Acts as a data binding mapper for a module with no bindings of its own. Lookups by layout id or
 * by tag find nothing, and getDataBinder returns null. The working mappers are the three that
 * collectDependencies hands back, one of them the livesdk mapper. Only convertBrIdToString yields
 * values, from a nine-entry table keyed 0 through 8.
 */
package com.app.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lang.KeyCombiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<>(9);
    static {
      brIdNames.put(0, KeyCombiner.combine("", ""));
      brIdNames.put(1, KeyCombiner.combine("", ""));
      brIdNames.put(2, KeyCombiner.combine("", ""));
      brIdNames.put(3, KeyCombiner.combine("", ""));
      brIdNames.put(4, KeyCombiner.combine("", ""));
      brIdNames.put(5, KeyCombiner.combine("", ""));
      brIdNames.put(6, KeyCombiner.combine("", ""));
      brIdNames.put(7, KeyCombiner.combine("", ""));
      brIdNames.put(8, KeyCombiner.combine("", ""));
    }
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
  }

  // This module has no layouts of its own, so the lookup stays empty.
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list keeps the order added: base adapters, livesdk, then uicommon, each built fresh on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.livesdk.DataBinderMapperImpl());
    result.add(new com.hl.live.uicommon.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and with layoutIds empty every id misses, so
    // the tag check below is skipped and null comes back.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(KeyCombiner.combine("", ""));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(KeyCombiner.combine("", ""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIdsByName is never filled here, so any non-null tag also yields 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 through 8.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }
}
