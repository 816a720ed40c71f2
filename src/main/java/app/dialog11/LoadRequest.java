package app.dialog11;

import android.view.ViewGroup;

import java.util.List;

/**
 * A panel's cells waiting to be laid out in a container: PanelManager registers it with its CellPanel
 * ({@link CellPanel#registerLoad}), which inflates and adds the cells when their layout is due.
 */
public class LoadRequest implements CellPanelContract.Payload {
    public final PanelManager panel;
    public final List<LayoutCell> cells;
    public final ViewGroup container;
    /** The cells go into the container as one group. */
    public final boolean grouped;

    public LoadRequest(PanelManager panel, List<LayoutCell> cells, ViewGroup container, boolean grouped) {
        this.panel = panel;
        this.cells = cells;
        this.container = container;
        this.grouped = grouped;
    }
}
