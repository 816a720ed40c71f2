/*
 * Builds and drives a panel of cells inside a LiveBottomEntryView. attachModel takes the model's
 * selected cells and sorts them into groups by kind. It adds three of the groups' views to the
 * top, middle and bottom containers and hands the kind-4 cells to a LoadRequest for the popup
 * container. show wraps the popup container in a BaseDialog, splits the visible popup cells by
 * priority across three adapters and shows the dialog; dismiss or DismissListener clears the
 * dialog field again. attachModel has to run before show or getDefaultItem, since both read the
 * model and the grouped lists.
 */
package app.dialog11;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.widget5.LabelImageView;
import app.report4.AppUtils;
import app.treasure.TreasureClickListener;
import app.dialog6.ClickHandler;
import context.ConfigManager;
import live.entry.LiveBottomEntryView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanelManager implements PanelCallbacks, PanelController {
    /**
     * Held weakly so the panel does not keep the Context alive; show returns early if the Context
     * has been collected.
     */
    public WeakReference<Context> contextRef;
    public LiveBottomEntryView config;
    /**
     * Non-null only while a dialog built by show exists. dismiss, a repeated show and
     * DismissListener each reset it to null.
     */
    public BaseDialog dialog;
    public CellPanelContract model;
    public PanelListener listener;
    /**
     * Copied from config.reversed. show only builds a dialog when this is true, and
     * requestVisibleItems does nothing when it is true.
     */
    public boolean interactive;
    public LinearLayout topContainer;
    public ViewGroup popupContainer;
    public LinearLayout middleContainer;
    public LinearLayout bottomContainer;
    public View rootView;
    /**
     * Cells grouped by LayoutCell.kind in attachModel: 0 ungrouped, 1 top, 2 middle, 3 bottom, 4
     * popup. Each list is sorted by the cells' natural order.
     */
    public List<LayoutCell> ungroupedItems = new ArrayList<>();
    public List<LayoutCell> firstGroup = new ArrayList<>();
    public List<LayoutCell> secondGroup = new ArrayList<>();
    public List<LayoutCell> thirdGroup = new ArrayList<>();
    public List<LayoutCell> visibleItems = new ArrayList<>();
    /**
     * Filled by show with priority 1, priority 2 and all other popup cells respectively; a null
     * adapter is skipped.
     */
    public BaseRecyclerAdapter primaryAdapter;
    public BaseRecyclerAdapter secondaryAdapter;
    public BaseRecyclerAdapter tertiaryAdapter;
    public long shownAt;
    /**
     * Memoised result of getDefaultItem; once a cell is found it is never looked up again.
     */
    public LayoutCell cachedItem;
    /**
     * Set by requestVisibleItems; dismiss notifies it of failure and then clears it.
     */
    public ResultCallback resultCallback = null;
    /**
     * One-shot listener: it refreshes the model after the next layout pass and then unregisters
     * itself from config's view tree.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (model != null) {
                model.refresh();
            }
            if (config != null) {
                config.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    };

    public PanelManager(Context context, LiveBottomEntryView config) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        // Container references are copied from the entry view once, so later changes to config's
        // fields are not picked up here.
        rootView = config.entryView;
        topContainer = config.leftLayout;
        middleContainer = config.centerLayout;
        bottomContainer = config.rightLayout;
        popupContainer = config.contentView;
        interactive = config.reversed;
    }

    /**
     * Walks the tree depth first and sets the listener on every clickable descendant, but not on
     * parent itself. A null parent is a no-op.
     */
    public static void bindClickListeners(ViewGroup parent, View.OnClickListener listener) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                bindClickListeners((ViewGroup) child, listener);
            }
            // This check runs after the recursion, so a clickable ViewGroup gets the listener as
            // well as its clickable children.
            if (child.isClickable()) {
                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * The group lists are only appended to, never cleared, so each call adds cells on top of
     * earlier ones. Passing null just clears the model and returns.
     */
    public void attachModel(CellPanelContract model) {
        this.model = model;
        if (model == null) {
            return;
        }
        View root = rootView;
        // The model is cast to CellPanel, so any CellPanelContract passed here must be a CellPanel
        // or the cast throws ClassCastException.
        CellPanel cellPanel = (CellPanel) model;
        cellPanel.panelView = root;
        List<LayoutCell> items = model.getCells();
        for (int i = 0; i < items.size(); i++) {
            LayoutCell cell = items.get(i);
            // Unselected cells are dropped entirely. Selected cells of a kind outside 0 to 4 get
            // click listeners but are placed in no group.
            if (cell.selected) {
                bindItemClick(cell, this.model);
                switch (cell.kind) {
                    case 0:
                        ungroupedItems.add(cell);
                        continue;
                    case 1:
                        firstGroup.add(cell);
                        continue;
                    case 2:
                        secondGroup.add(cell);
                        continue;
                    case 3:
                        thirdGroup.add(cell);
                        continue;
                    case 4:
                        visibleItems.add(cell);
                        continue;
                }
            }
        }
        // Sorting relies on LayoutCell being Comparable, and this order decides the order in which
        // views are added below.
        Collections.sort(ungroupedItems);
        Collections.sort(firstGroup);
        Collections.sort(secondGroup);
        Collections.sort(thirdGroup);
        Collections.sort(visibleItems);
        // Ungrouped cells are rejected with IllegalArgumentException while ChatUtils.initialized
        // is set.
        if (ungroupedItems.size() != 0 && ChatUtils.initialized) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        ViewGroup topContainer = this.topContainer;
        List<LayoutCell> topItems = firstGroup;
        for (int i = 0; i < topItems.size(); i++) {
            topContainer.addView(topItems.get(i).cellView);
        }
        ViewGroup middleContainer = this.middleContainer;
        List<LayoutCell> middleItems = secondGroup;
        for (int i = 0; i < middleItems.size(); i++) {
            LayoutCell cell = middleItems.get(i);
            middleContainer.addView(cell.cellView);
            // Middle cells take the container's width (-1 is MATCH_PARENT) and wrap their
            // content's height (-2 is WRAP_CONTENT).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            cell.cellView.setLayoutParams(params);
        }
        ViewGroup bottomContainer = this.bottomContainer;
        List<LayoutCell> bottomItems = thirdGroup;
        for (int i = 0; i < bottomItems.size(); i++) {
            bottomContainer.addView(bottomItems.get(i).cellView);
        }
        ViewGroup popupContainer = this.popupContainer;
        List<LayoutCell> popupItems = visibleItems;
        boolean reversed = interactive;
        // Popup cells are not added to a container here; the list, the container and the reversed
        // flag go to a LoadRequest registered under key 1.
        cellPanel.registerLoad(1, new LoadRequest(this, popupItems, popupContainer, reversed));
        // Registers the one-shot layout listener so the model refreshes after the newly added
        // views are laid out.
        config.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Closes any dialog and reports failure, with a null list, to a pending result callback. It
     * then drops the callback so that callback fires at most once.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (resultCallback != null) {
            resultCallback.onResult2(false, null);
        }
        resultCallback = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShow();
    }

    public final Context getContext() {
        return config.getContext();
    }

    /**
     * Looks up cell 1 first and falls back to cell 101. It needs attachModel to have set a model
     * first.
     */
    public final LayoutCell getDefaultItem() {
        if (cachedItem != null) {
            return cachedItem;
        }
        cachedItem = model.getCell(1);
        // A null result is not cached, so the lookup repeats on the next call.
        if (cachedItem == null) {
            cachedItem = model.getCell(101);
        }
        return cachedItem;
    }

    /**
     * Returns true when there is no model or no callbacks, or when the callbacks report none of
     * the popup cells as visible. A single visible popup cell makes it false.
     */
    public boolean isAvailable() {
        if (model == null || model.getCallbacks() == null) {
            return true;
        }
        for (int i = 0; i < visibleItems.size(); i++) {
            LayoutCell item = visibleItems.get(i);
            if (item == null) {
                continue;
            }
            if (model.getCallbacks().isCellVisible(item.cellId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * In interactive mode this returns without storing or calling the callback. Otherwise it
     * stores the callback, so a later dismiss reports failure to it, and at once reports success
     * with the popup cells that are selected and whose view is VISIBLE. For example, three popup
     * cells of which one is GONE and one is unselected give a one-element list.
     */
    public void requestVisibleItems(ResultCallback callback) {
        if (interactive) {
            return;
        }
        resultCallback = callback;
        List<LayoutCell> result = new ArrayList<>();
        for (int i = 0; i < visibleItems.size(); i++) {
            LayoutCell item = visibleItems.get(i);
            if (item != null) {
                View v = item.cellView;
                if (v != null && v.getVisibility() == View.VISIBLE && item.selected) {
                    result.add(visibleItems.get(i));
                }
            }
        }
        callback.onResult2(true, result);
    }

    /**
     * Works as a toggle: if a dialog is already showing, the call only dismisses it. It needs a
     * default cell and interactive mode; without either it does nothing.
     */
    public void show(View unused) {
        if (getDefaultItem() == null || !interactive) {
            return;
        }
        // Captured before the dismiss below, because dismissing resets dialog and would hide
        // whether it was showing.
        boolean shouldShow = dialog == null || !dialog.isShow();
        int itemCellId = getDefaultItem().cellId;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (shouldShow == false) {
            return;
        }
        // Looked up in the default cell's view. It may be null, and DismissListener checks for
        // that.
        LabelImageView highlight = getDefaultItem().cellView.findViewById(R.id.iiuu);
        Context ctx = contextRef.get();
        if (ctx == null) {
            return;
        }
        // The popup container may still hang under a previous parent, and it has to be detached
        // before the dialog can take it as its content view.
        if (popupContainer != null) {
            ViewParent parent = popupContainer.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(popupContainer);
            }
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(ctx);
        builder.tag = StringDecoder.decode("", "");
        builder.view = popupContainer;
        builder.gravity = -1000;
        builder.width = ViewGroup.LayoutParams.MATCH_PARENT;
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0.0f;
        params.showListener = new GuideDialogOpener(this);
        params.dismissListener = new RemoveViewCallback(this, highlight, itemCellId);
        params.onDismissListener = new DismissListener(this, highlight, itemCellId);
        dialog = params.build();
        // The model is refreshed before the cells' visibility is read below.
        if (model != null) {
            model.refresh();
        }
        // New lists are built on every call, so the group lists themselves are never handed to the
        // adapters.
        List<LayoutCell> deco = new ArrayList<>();
        List<LayoutCell> central = new ArrayList<>();
        List<LayoutCell> left = new ArrayList<>();
        View placeholder = null;
        int n = visibleItems.size();
        for (int i = 0; i < visibleItems.size(); i++) {
            LayoutCell item = visibleItems.get(i);
            // Cells with no view or a VISIBLE view are split by priority: 1 goes to the primary
            // adapter, 2 to the secondary and any other value to the tertiary. For example,
            // priorities 1, 2 and 5 put one cell in each list.
            if (item.cellView == null || item.cellView.getVisibility() == View.VISIBLE) {
                LayoutCell li = visibleItems.get(i);
                if (li == null) {
                    continue;
                }
                if (li.priority == 1) {
                    deco.add(li);
                } else if (li.priority == 2) {
                    central.add(li);
                } else {
                    left.add(li);
                }
            }
            // Cells 34, 39 and 41 each carry a badge view whose visibility follows a ConfigManager
            // setting. Cell 34's setting defaults to true, and cell 41 shows its badge unless it
            // has been dismissed. A missing badge view skips the remaining checks for that cell.
            if (item.cellId == 34 && item.cellView != null) {
                placeholder = item.cellView.findViewById(R.id.hhnnuu);
                if (placeholder == null) {
                    continue;
                }
                if (ConfigManager.getInstance().getBoolean(ConfigManager.KEY_SHOW_BADGE, true)) {
                    placeholder.setVisibility(View.VISIBLE);
                } else {
                    placeholder.setVisibility(View.GONE);
                }
            }
            if (item.cellId == 39 && item.cellView != null) {
                placeholder = item.cellView.findViewById(R.id.ggbbee);
                if (placeholder == null) {
                    continue;
                }
                if (ConfigManager.getInstance().isBadgeEnabled()) {
                    placeholder.setVisibility(View.VISIBLE);
                } else {
                    placeholder.setVisibility(View.GONE);
                }
            }
            if (item.cellId == 41 && item.cellView != null) {
                placeholder = item.cellView.findViewById(R.id.jjzzuu);
                if (placeholder == null) {
                    continue;
                }
                if (ConfigManager.getInstance().isBadgeDismissed()) {
                    placeholder.setVisibility(View.GONE);
                } else {
                    placeholder.setVisibility(View.VISIBLE);
                }
            }
        }
        if (interactive) {
            Collections.sort(deco);
            Collections.sort(central);
            Collections.sort(left);
            if (secondaryAdapter != null) {
                secondaryAdapter.replaceItems(central);
            }
            if (primaryAdapter != null) {
                primaryAdapter.replaceItems(deco);
            }
            if (tertiaryAdapter != null) {
                tertiaryAdapter.replaceItems(left);
            }
            // The dialog is shown only after the adapters hold their new lists.
            dialog.show();
            if (highlight != null) {
                if (itemCellId == 101) {
                    highlight.setImageResource(R.drawable.ddjjjj);
                } else {
                    highlight.setImageResource(R.drawable.ddjjjj);
                }
            }
        }
        AppUtils.reportWithNetwork("", 8, 1, "");
    }

    /**
     * The cell view itself gets a TreasureClickListener with argument 3, and its clickable
     * descendants get a ClickHandler with argument 2. A cell without a view gets no listeners.
     */
    public final void bindItemClick(LayoutCell item, CellPanelContract panel) {
        if (item.cellView == null) {
            return;
        }
        item.cellView.setOnClickListener(new TreasureClickListener(this, item, panel, 3));
        if (item.cellView instanceof ViewGroup) {
            bindClickListeners((ViewGroup) item.cellView, new ClickHandler(this, item, panel, 2));
        }
    }
}
