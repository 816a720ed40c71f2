package app.dialog11;

import java.util.List;

public interface CellPanelContract {


    /**
     * Cell callbacks.
     */
    interface Callbacks {

        /**
         * Called at the end of {@code CellPanel#layoutPending(int)}.
         *
         * @param cellId cell id
         */
        void onCellAdded(int cellId);

        /**
         * Called once the pending layout of a cell has been loaded.
         *
         * @param cellId cell id
         */
        void onCellReady(int cellId);

        /**
         * Called for a cell when another cell is removed, or with target 0 when the cell changed.
         */
        void onCellMoved(int sourceCellId, int targetCellId);

        /**
         * Called when the panel is hidden.
         */
        void onCleared();

        /**
         * @param cellId cell ID
         * @return <code>true</code> if shown.
         */
        boolean isCellVisible(int cellId);

        /**
         * @param cellId cell id
         * @return <code>true</code> if enabled.
         */
        boolean isCellEnabled(int cellId);
    }

    /**
     * Cell adding payload
     */
    interface Payload {
    }

    /**
     * Updates the visibility of all cells.
     */
    void refresh();

    /**
     * Notifies that a cell has changed.
     *
     * @param cellId cell id
     */
    void notifyCellChanged(int cellId);

    /**
     * Looks up a cell in the primary, then the secondary list.
     *
     * @param cellId cell id
     * @return the {@link LayoutCell}, or <code>null</code> if not found.
     */
    LayoutCell getCell(int cellId);

    /**
     * @param cellId cell id
     */
    void removeCell(int cellId);

    /**
     * @return all cells, primary first.
     */
    List<LayoutCell> getCells();

    void setPanelVisible(boolean panelVisible);

    Callbacks getCallbacks();
}
