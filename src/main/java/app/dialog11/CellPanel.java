/*
 * Keeps the panel's cells in two SparseArrays keyed by cell id, with kinds 1 to 3 in primaryCells
 * and kind 4 in secondaryCells, and reports changes through the replaceable callbacks object.
 * Layouts are registered per cell id with registerLoad and built later by layoutPending, which
 * removeCell reaches through shiftCells. layoutPending inflates item views and either places them
 * in three horizontal RecyclerView rows of the PanelManager or adds them to a container. Each cell
 * view is shown only while isCellVisible and isCellEnabled both return true. Most methods that
 * touch cells or callbacks require the main thread, and clearAll sets callbacks to null, after
 * which most methods skip their callback work.
 */
package app.dialog11;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.CallbackHolder;
import app.chat2.ChatCallbacks;
import app.layout.DynamicLayoutData;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import com.highlive.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the panel cells: a primary and a secondary list, plus layouts loaded on demand.
 */
public class CellPanel extends CallbackHolder implements CellPanelContract, RefreshNotifier {


    /**
     * A registered layout load.
     */
    public static class PendingLoad {

        /**
         * Must be a LoadRequest, since layoutPending casts it to one before reading the panel,
         * cells, container and grouped flag.
         */
        public Payload payload;

        /**
         * Whether the layout has been loaded by {@link #layoutPending(int)}.
         */
        public boolean loaded = false;

    }

    /**
     * Panel view.
     */
    public View panelView;

    /**
     * Cells of kind 1, 2 and 3.
     */
    public final SparseArray<LayoutCell> primaryCells = new SparseArray<>();

    /**
     * Cells of kind 4.
     */
    public final SparseArray<LayoutCell> secondaryCells = new SparseArray<>();

    /**
     * Layouts to load, by cell id.
     */
    public final SparseArray<PendingLoad> pendingLoads = new SparseArray<>();

    /**
     * The default callbacks show and enable every cell and ignore all events. clearAll sets this
     * field to null, after which refresh, refreshVisibility, notifyCellChanged and layoutPending
     * return early.
     */
    public CellPanelContract.Callbacks callbacks = new CellPanelContract.Callbacks() {
        @Override
        public boolean isCellVisible(int cellId) {
            return true;
        }

        @Override
        public boolean isCellEnabled(int cellId) {
            return true;
        }

        @Override
        public void onCellAdded(int cellId) {
            // NOOP
        }

        @Override
        public void onCellMoved(int sourceCellId, int targetCellId) {
            // NOOP
        }

        @Override
        public void onCleared() {
            // NOOP
        }

        @Override
        public void onCellReady(int cellId) {
            // 什么都不做
        }
    };

    static {
        StringDecoder.decode("", "");
    }

    public CellPanel(@NonNull ChatCallbacks context) {

        super(context);
    }

    /**
     * Sets the stored cell's view to VISIBLE only when both isCellVisible and isCellEnabled return
     * true, and otherwise to GONE, which also frees its layout space. Nothing happens when no cell
     * is stored under that key, when the cell's own cellId differs from the key, or when it has no
     * view yet.
     */
    public final void applyVisibility(SparseArray<LayoutCell> list, int cellId, @NonNull CellPanelContract.Callbacks callbacks) {

        LayoutCell cell = list.get(cellId);

        if (cell == null) {
            cell = list.get(cellId);
        }

        if (cell != null && cell.cellId == cellId) {

            if (cell.cellView != null) {

                final boolean show = callbacks.isCellVisible(cellId) && callbacks.isCellEnabled(cellId);

                cell.cellView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Replaces any earlier registration for the same id with a fresh entry whose loaded flag is
     * false, so layoutPending will build that layout again on its next call for this id.
     */
    public void registerLoad(int cellId, @NonNull Payload payload) {

        final PendingLoad pendingLoad = new PendingLoad();

        pendingLoad.payload = payload;

        // 默认false
        pendingLoad.loaded = false;

        this.pendingLoads.put(cellId, pendingLoad);
    }

    /**
     * Reads by position rather than by key, in the ascending key order that SparseArray keeps; an
     * index at or past size gives null, e.g. index 2 on a list of two cells.
     */
    public final LayoutCell cellAt(SparseArray<LayoutCell> list, int index) {

        if (index < list.size()) {
            return list.valueAt(index);
        } else {
            return null;
        }
    }

    @Override
    public void setPanelVisible(boolean panelVisible) {

        checkMainThread();

        if (this.panelView != null) {

            // INVISIBLE keeps the hidden panel's space in the layout, and the clickable flag
            // follows the same visibility value.
            this.panelView.setVisibility(panelVisible ? View.VISIBLE : View.INVISIBLE);

            this.panelView.setClickable(panelVisible);

            // onCleared fires only when hiding, and only while callbacks is set; showing the panel
            // reports nothing.
            if (!panelVisible) {

                final CellPanelContract.Callbacks callbacks2 = this.callbacks;
                if (callbacks2 != null) {
                    callbacks2.onCleared();
                }
            }

        }
    }

    @Override
    public CellPanelContract.Callbacks getCallbacks() {
        return this.callbacks;
    }

    /**
     * Looks up a cell by id, first in the primary list, then in the secondary list.
     *
     * @param cellId cell id
     * @return the cell, or <code>null</code> if there is none.
     */
    @Override
    public LayoutCell getCell(int cellId) {

        // Returns early when both lists are empty. Otherwise both lists are scanned linearly,
        // primary first, so a primary cell wins when the same id sits in both lists.
        if (this.primaryCells.size() + this.secondaryCells.size() == 0) {
            return null;
        }

        final LayoutCell fp = findCell(this.primaryCells, cellId);

        if (fp != null) {
            return fp;
        }

        return findCell(this.secondaryCells, cellId);
    }

    @Override
    public void removeCell(int cellId) {

        // Neither list loses the cell here. Every other cell of each list is reported through
        // onCellMoved with the removed id as target, and then the removed cell's registered layout
        // is loaded by layoutPending.
        checkMainThread();

        shiftCells(this.primaryCells, cellId);

        shiftCells(this.secondaryCells, cellId);
    }

    /**
     * Updates the visibility of all cells.
     */
    @Override
    public void refresh() {

        // The null check comes before the thread check, so after clearAll a call from any thread
        // returns quietly instead of throwing.
        if (this.callbacks == null) {
            return;
        }

        checkMainThread();

        applyFilter(this.primaryCells, this.callbacks);
        applyFilter(this.secondaryCells, this.callbacks);
    }

    /**
     * @param cellId cell ID
     */
    @Override
    public void notifyCellChanged(int cellId) {

        if (this.callbacks != null) {

            checkMainThread();

            // target 0 marks a change of the cell itself
            this.callbacks.onCellMoved(cellId, 0);
        }
    }

    @Override
    public void notifyChange(int cellId) {
        // Same effect as notifyCellChanged: onCellMoved(cellId, 0) while callbacks is set.
        notifyCellChanged(cellId);
    }

    /**
     * @return cells list, primary first
     */
    @Override
    public List<LayoutCell> getCells() {

        checkMainThread();

        // Presized to the combined count; the result is a new ArrayList, so changing it leaves
        // both SparseArrays as they are.
        final int size = this.primaryCells.size() + this.secondaryCells.size();

        final List<LayoutCell> list = new ArrayList<>(size);

        for (int index = 0; index < this.primaryCells.size(); index++) {
            list.add(cellAt(this.primaryCells, index));
        }

        for (int index = 0; index < this.secondaryCells.size(); index++) {
            list.add(cellAt(this.secondaryCells, index));
        }

        return list;
    }

    @Override
    public void dispatch() {
        // Sends onCellMoved(id, 0) for every cell of both lists, because releaseAll passes no ids
        // to skip.
        releaseAll();
    }

    public void addCell(LayoutCell cell) {

        checkMainThread();

        final SparseArray<LayoutCell> ref;

        // The kind picks the list; e.g. a kind-4 cell with id 12 goes to secondaryCells under key
        // 12. Kinds outside 1 to 4 are dropped without notice.
        if (cell.kind == 1
                || cell.kind == 2
                || cell.kind == 3) {

            // 主要(primary)
            ref = this.primaryCells;

        } else if (cell.kind == 4) {

            // 辅助
            ref = this.secondaryCells;
        } else {

            ref = null;
        }

        if (ref == null) {
            return;
        }

        final int index = ref.indexOfKey(cell.cellId);

        // An id already present keeps its first cell and the new one is ignored instead of
        // replacing it; no callback reports the addition.
        if (index < 0) {
            ref.put(cell.cellId, cell);
        }
    }

    /**
     * Cells may only be handled on the main thread.
     */
    public final void checkMainThread() {

        // Compares the calling thread's Looper with the main Looper; a thread without a Looper
        // gets null here and fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {

            throw new IllegalStateException(StringDecoder.decode("",
                    ""));
        }
    }


    /**
     * Empties all three arrays without a thread check and drops the callbacks. Afterwards
     * setPanelVisible(false) hides without onCleared, and a layout loads again only after
     * callbacks is set and registerLoad is called anew.
     */
    public void clearAll() {
        this.primaryCells.clear();
        this.secondaryCells.clear();
        this.pendingLoads.clear();

        this.callbacks = null;
    }

    public void releaseAll() {

        checkMainThread();

        checkMainThread();

        // A null keep list means every cell of each list goes through notifyCellChanged.
        releaseCells(this.primaryCells, null);

        releaseCells(this.secondaryCells, null);
    }

    /**
     * Notifies a change for every cell of the list whose id is not in {@code cellKeeSet}.
     *
     * @param srcList    Source list.
     * @param cellKeeSet Cell ids to skip, may be null.
     */
    public final void releaseCells(SparseArray<LayoutCell> srcList, List<Integer> cellKeeSet) {

        // carry is false for a null or empty keep list, which skips the contains lookup. Example:
        // with keep list [3] and cells 3 and 8, only cell 8 is notified.
        final boolean carry = cellKeeSet != null && cellKeeSet.size() != 0;

        for (int index = 0; index < srcList.size(); index++) {

            final LayoutCell cell = cellAt(srcList, index);

            if (cell == null) {
                continue;
            }

            if (carry && cellKeeSet.contains(cell.cellId)) {
                continue;
            }

            // notifyCellChanged acts only while callbacks is set, so after clearAll this loop
            // sends nothing.
            notifyCellChanged(cell.cellId);
        }
    }

    /**
     * Builds the guide cells through {@link Cache}.
     *
     * @param gid          guide id
     * @param carry        passed on to the item factory
     * @param idle         passed on to the item factory
     * @param cellGuide    passed on to the item factory
     * @param extraMessage not passed on
     */
    public void showGuide(int gid, boolean carry, boolean idle,
                          int cellGuide, HashMap<String, DynamicLayoutData> extraMessage) {

        // Hands gid, carry, idle and cellGuide to Cache.populateItems together with this panel, -1
        // and null; extraMessage goes nowhere.
        Cache.populateItems(
                gid, this
                , -1
                , carry, idle, cellGuide, null);

    }

    /**
     * Removes a cell: the others are notified, then the removed cell's layout is loaded.
     *
     * @param srcList source list
     * @param cellId  id of the removed cell
     */
    public final void shiftCells(SparseArray<LayoutCell> srcList, int cellId) {

        LayoutCell needRemoved = null;

        // Example: with cells 5, 7 and 9 and cellId 7, this sends onCellMoved(5, 7) and
        // onCellMoved(9, 7), then calls layoutPending(7).
        for (int index = 0; index < srcList.size(); index++) {
            final LayoutCell cell = cellAt(srcList, index);

            if (cell == null) {
                continue;
            }

            if (cell.cellId == cellId) {
                needRemoved = cell;
            } else {

                // Checked for each cell. When callbacks is null the loop still finds the matching
                // cell, but layoutPending then returns at its own null check.
                if (this.callbacks != null) {
                    checkMainThread();

                    this.callbacks.onCellMoved(cell.cellId, cellId);
                }
            }
        }

        if (needRemoved != null) {
            // Runs only when the id matched a cell in this list. removeCell calls this for both
            // lists, so an id in neither list loads nothing even when a layout is registered for
            // it.
            layoutPending(needRemoved.cellId);
        }
    }

    /**
     * Find a cell.
     *
     * @param srcList source list
     * @param cellId  cell id
     * @return an instance of {@link LayoutCell} or
     * {@code null} if not found.
     */
    public final LayoutCell findCell(SparseArray<LayoutCell> srcList, int cellId) {

        // Linear scan that compares each cell's own cellId field rather than looking up by the
        // SparseArray key.
        for (int index = 0; index < srcList.size(); index++) {
            final LayoutCell cell = cellAt(srcList, index);
            if (cell != null && cell.cellId == cellId) {
                return cell;
            }
        }

        return null;
    }

    /**
     * Loads the layout registered for a cell, if not loaded yet.
     *
     * @param cellId cell identification
     */
    public void layoutPending(int cellId) {

        if (this.callbacks == null) {
            return;
        }

        checkMainThread();

        // When nothing is registered or the entry is already loaded, the build is skipped, but
        // onCellAdded at the end still fires for this id.
        final PendingLoad pending = this.pendingLoads.get(cellId);

        if (pending != null && !pending.loaded) {

            final LoadRequest loadRequest = (LoadRequest) pending.payload;

            final PanelManager panelCopied = loadRequest.panel;

            final List<LayoutCell> cellList = loadRequest.cells;

            final ViewGroup container = loadRequest.container;

            final boolean group = loadRequest.grouped;

            // When contextRef yields null, no views are built, yet the entry is still marked
            // loaded and onCellReady fires, so this layout is not tried again.
            final Context context = panelCopied.contextRef.get();

            if (context != null) {

                final int defId = Cache.DEFAULT_TYPE;

                final LayoutInflater inflater = LayoutInflater.from(context);

                // inflate the views of items with their own layout
                for (LayoutCell layoutCell : cellList) {

                    // Only PanelItemWithLayout cells get a fresh view from their layoutRes; other
                    // cells must already carry a cellView, since both branches below read it.
                    if (layoutCell instanceof PanelItemWithLayout) {

                        final PanelItemWithLayout item = (PanelItemWithLayout) layoutCell;

                        // Inflated with a null root, so the view gets no layout params from a
                        // parent at this point.
                        item.cellView = inflater.inflate(item.layoutRes, null);

                    }

                }

                if (group) {

                    for (int j = 0; j < cellList.size(); j++) {

                        final LayoutCell cell = cellList.get(j);

                        final View cellView = cell.cellView;

                        // Worked width: if the screen is 1080 px wide and dpToPx(30f) gives 90,
                        // the minimum width is (1080 - 90) / 4 = 247 px after integer division, so
                        // four cells fit one row.
                        cellView.setMinimumHeight(DisplayUtils.dpToPx(70f));
                        // four cells per screen width
                        cellView.setMinimumWidth(
                                (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(30f)) / 4);

                        panelCopied.bindItemClick(cell, this);
                    }

                    final List<LayoutCell> firstList = new ArrayList<>();
                    final List<LayoutCell> secondList = new ArrayList<>();
                    final List<LayoutCell> thirdList = new ArrayList<>();

                    // split the cells into three rows by priority
                    for (int j = 0; j < cellList.size(); j++) {

                        final LayoutCell cell = cellList.get(j);

                        // Priority 1 goes to the first row, 2 to the second and any other value to
                        // the third; null entries are left out of all rows.
                        if (cell != null) {
                            if (cell.priority == 1) {
                                firstList.add(cell);
                            } else if (cell.priority == 2) {
                                secondList.add(cell);
                            } else {
                                thirdList.add(cell);
                            }
                        }
                    }

                    // Sorting uses LayoutCell.compareTo, ascending by order; e.g. orders 3, 1, 2
                    // become 1, 2, 3 within a row.
                    Collections.sort(firstList);
                    Collections.sort(secondList);
                    Collections.sort(thirdList);

                    final RecyclerView one = panelCopied.popupContainer.findViewById(R.id.zzee);
                    final RecyclerView towo = panelCopied.popupContainer.findViewById(R.id.zzii);
                    final RecyclerView thre = panelCopied.popupContainer.findViewById(R.id.zzmm);

                    // Only the first row is hidden when it has no items; the second and third rows
                    // get adapters even when empty.
                    if (firstList.size() > 0) {

                        one.setNestedScrollingEnabled(false);

                        final LinearLayoutManager layoutManager = new LinearLayoutManager(panelCopied.getContext(), LinearLayoutManager.HORIZONTAL, false);
                        one.setLayoutManager(layoutManager);

                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

                        // Each new adapter is stored on the PanelManager, replacing any adapter
                        // from an earlier grouped load.
                        panelCopied.primaryAdapter = new PanelItemAdapter(panelCopied, panelCopied.getContext());

                        panelCopied.primaryAdapter.clickable = false;

                        one.setAdapter(panelCopied.primaryAdapter);

                        panelCopied.primaryAdapter.replaceItems(firstList);
                    } else {
                        one.setVisibility(View.GONE);
                    }

                    towo.setNestedScrollingEnabled(false);
                    final LinearLayoutManager layoutManager2 = new LinearLayoutManager(panelCopied.getContext(), RecyclerView.HORIZONTAL, false);
                    towo.setLayoutManager(layoutManager2);

                    panelCopied.secondaryAdapter = new SecondRowAdapter(panelCopied, panelCopied.getContext());

                    panelCopied.secondaryAdapter.clickable = false;

                    towo.setAdapter(panelCopied.secondaryAdapter);

                    panelCopied.secondaryAdapter.replaceItems(secondList);

                    thre.setNestedScrollingEnabled(false);
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(panelCopied.getContext(), RecyclerView.HORIZONTAL, false);
                    thre.setLayoutManager(layoutManager3);

                    layoutManager3.setOrientation(RecyclerView.HORIZONTAL);

                    panelCopied.tertiaryAdapter = new ThirdRowAdapter(panelCopied, panelCopied.getContext());

                    panelCopied.tertiaryAdapter.clickable = false;

                    thre.setAdapter(panelCopied.tertiaryAdapter);

                    panelCopied.tertiaryAdapter.replaceItems(thirdList);

                } else {

                    // The ungrouped branch appends each view, with a 56 dp minimum height, to the
                    // container in list order without sorting. addView throws when a view already
                    // has a parent, so the same views cannot be added a second time.
                    for (int index = 0; index < cellList.size(); index++) {

                        final LayoutCell cell = cellList.get(index);

                        final View cellView = cell.cellView;

                        cellView.setMinimumHeight(DisplayUtils.dpToPx(56f));

                        container.addView(cellView);

                        panelCopied.bindItemClick(cell, this);
                    }

                }

            }

            // Set after the build, so later calls for this id skip the build until registerLoad
            // resets the entry.
            pending.loaded = true;

            // onCellReady fires before refresh, so answers the callbacks change here are applied
            // by refresh to every stored cell.
            this.callbacks.onCellReady(cellId);

            refresh();
        }

        // Runs on every call that got past the callbacks check, whether or not a layout was built.
        this.callbacks.onCellAdded(cellId);
    }

    /**
     * Applies the same rule as applyVisibility to the whole list; cells without a view are
     * skipped, so a cell filtered before its layout is built keeps the default visibility of the
     * view it later gets.
     */
    public final void applyFilter(SparseArray<LayoutCell> list, @NonNull CellPanelContract.Callbacks cb) {
        for (int i = 0; i < list.size(); i++) {
            LayoutCell cell = cellAt(list, i);
            if (cell != null && cell.cellView != null) {
                boolean visible = cb.isCellVisible(cell.cellId) && cb.isCellEnabled(cell.cellId);
                cell.cellView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Updates the visibility of the cell with the id <code>anchor</code>.
     *
     * @param anchor cell id
     */
    public void refreshVisibility(int anchor) {

        // Both lists are passed, because applyVisibility does nothing for a list that lacks the
        // id.
        if (this.callbacks == null) {
            return;
        }

        checkMainThread();

        applyVisibility(this.primaryCells, anchor, this.callbacks);
        applyVisibility(this.secondaryCells, anchor, this.callbacks);
    }

}
