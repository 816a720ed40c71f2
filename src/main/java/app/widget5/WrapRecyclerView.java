/*
 * Shows header and footer views around another adapter's items. setAdapter wraps the given adapter
 * in RecyclerWrapAdapter only if headerViews or footerViews holds a view at that moment. Positions
 * are ordered headers, then inner items, then footers, and the wrapper subtracts the header count
 * before calling the inner adapter. Header and footer rows get view types -1 and -2 and fill a
 * whole row in a GridLayoutManager. The wrapper keeps references to this view's lists rather than
 * copies, so changes to them change its counts.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {
  /**
   * Holds the adapter actually installed: the wrapper when wrapping happened, otherwise the
   * adapter passed in.
   */
  public RecyclerView.Adapter wrappedAdapter;
  public ArrayList<View> headerViews = new ArrayList<>();
  public ArrayList<View> footerViews = new ArrayList<>();

  public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static class WrapViewHolder extends ViewHolder {
    public WrapViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
  }

  // View type -1 marks header items, -2 marks footer items.
  public static class RecyclerWrapAdapter extends Adapter {
    public RecyclerView.Adapter innerAdapter;
    public ArrayList<View> headerViews;
    public ArrayList<View> footerViews;

    public RecyclerWrapAdapter(
        ArrayList<View> headerViews,
        ArrayList<View> footerViews,
        RecyclerView.Adapter adapter) {
      // A null list is replaced by an empty one, so the counts below can call size on it.
      ArrayList<View> data = new ArrayList<View>();
      this.innerAdapter = adapter;
      this.headerViews = headerViews == null ? data : headerViews;
      this.footerViews = footerViews == null ? data : footerViews;
    }

    @Override
    public int getItemCount() {
      if (innerAdapter != null) {
        // With 1 header, 5 items and 2 footers the count is 8: position 0 is the header, 1 to 5
        // map to inner items 0 to 4, and 6 and 7 are footers.
        return (getHeaderCount() + (footerViews == null ? 0 : footerViews.size()))
            + innerAdapter.getItemCount();
      }
      return (getHeaderCount() + (footerViews == null ? 0 : footerViews.size()));
    }

    @Override
    public long getItemId(int position) {
      int headerCount = getHeaderCount();
      if (innerAdapter != null && position >= headerCount) {
        int adjPosition = position - headerCount;
        int adapterCount = innerAdapter.getItemCount();
        if (adjPosition < adapterCount) {
          return innerAdapter.getItemId(adjPosition);
        }
      }
      // -1 equals RecyclerView.NO_ID, returned for every header and footer position.
      return -1;
    }

    @Override
    public int getItemViewType(int position) {
      int headerCount = getHeaderCount();
      if (position < headerCount) {
        return -1;
      }
      int adjPosition = position - headerCount;
      // The inner adapter must not use -1 or -2 as view types, or onCreateViewHolder would build
      // header or footer holders for its items.
      if (innerAdapter != null && adjPosition < innerAdapter.getItemCount()) {
        return innerAdapter.getItemViewType(adjPosition);
      }
      return -2;
    }

    public int getHeaderCount() {
      return headerViews == null ? 0 : headerViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
      if (manager instanceof GridLayoutManager) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
        // This replaces any earlier span lookup, and it is installed only if the layout manager
        // was set before the adapter was attached.
        gridLayoutManager.setSpanSizeLookup(
            new GridLayoutManager.SpanSizeLookup() {
              @Override
              public int getSpanSize(int position) {
                // header and footer items take the full row
                if (position >= 0 && headerViews != null && position < headerViews.size()) {
                  // With span count 3 and the 8-position example above, positions 0, 6 and 7 take
                  // 3 spans and the rest take 1.
                  return gridLayoutManager.getSpanCount();
                }
                if (position < getItemCount()
                    && footerViews != null
                    && position >= getItemCount() - footerViews.size()) {
                  return gridLayoutManager.getSpanCount();
                }
                return 1;
              }
            });
      }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      int headerCount = getHeaderCount();
      // Header views are shown as given, so there is nothing to bind; footer positions skip the
      // call because their adjusted position is past the inner count.
      if (position < headerCount) return;
      int adjPosition = position - headerCount;
      if (innerAdapter != null && adjPosition < innerAdapter.getItemCount()) {
        innerAdapter.onBindViewHolder(holder, adjPosition);
      }
    }

    @Override
    public void onBindViewHolder(
        @androidx.annotation.NonNull ViewHolder holder,
        int position,
        @androidx.annotation.NonNull List payloads) {
      int headerCount = getHeaderCount();
      if (position < headerCount) return;
      // Same position mapping as the other overload, with the payloads passed on for partial
      // rebinds.
      int adjPosition = position - headerCount;
      if (innerAdapter != null && adjPosition < innerAdapter.getItemCount()) {
        innerAdapter.onBindViewHolder(holder, adjPosition, payloads);
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == -1
          && headerViews != null
          && headerViews.size() > 0) {
        return new WrapViewHolder(headerViews.get(0));
      }
      if (viewType == -2
          && footerViews != null
          && footerViews.size() > 0) {
        return new WrapViewHolder(footerViews.get(0));
      }
      // Any type other than header or footer goes to the inner adapter, which must not be null
      // here.
      return innerAdapter.onCreateViewHolder(parent, viewType);
    }
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // The lists are checked only here, so views added after setAdapter need another setAdapter
    // call to appear.
    if (headerViews.isEmpty() && footerViews.isEmpty()) {
      super.setAdapter(adapter);
    } else {
      RecyclerWrapAdapter toWrapAdapter =
          new RecyclerWrapAdapter(headerViews, footerViews, adapter);
      super.setAdapter(toWrapAdapter);
      adapter = toWrapAdapter;
    }
    wrappedAdapter = adapter;
  }
}
