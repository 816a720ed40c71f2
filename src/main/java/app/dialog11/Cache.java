/*
 * Builds the cell list for a panel. populateItems picks one of five cell lists by the power code
 * and adds each cell to the given panel in a fixed sequence, while the three factory methods fill
 * in the shared cell fields. Cells made with createViewItem or createDefaultViewItem carry a view
 * inflated at once from the application context, whereas createLayoutItem records only a layout
 * resource id in a PanelItemWithLayout. In the power 0 list, infoType, resAuthor, showRealLocal,
 * settings, a remote device check, a config flag and an optional map of dynamic entries decide
 * which cells join. No state is kept between calls, and each call inflates new views.
 */
package app.dialog11;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import app.AppRuntime;
import app.config10.RemoteConfig;

import util.strings.StringDecoder;

import com.highlive.live.R;

import context.ConfigManager;

import app.layout.DynamicLayoutData;

import java.util.HashMap;

public class Cache {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        StringDecoder.decode("", "");
    }

    /**
     * Adds cells to outFragment according to power: 0 gives the large conditional list, 11, 20, 21
     * and 22 each give a fixed list, and any other value returns without touching the panel. For
     * those five codes outFragment must be a CellPanel at runtime, or the cast throws
     * ClassCastException. The remaining parameters are read only in the power 0 branch, and
     * dynamicLayoutImageUrls may be null.
     */
    public static void populateItems(int power, CellPanelContract outFragment, int infoType, boolean resAuthor, boolean showRealLocal, int settings, HashMap<String, DynamicLayoutData> dynamicLayoutImageUrls) {

        SystemClock.elapsedRealtime();
        if (power != 0) {
            if (power != 11) {
                if (power != 20) {
                    if (power != 21) {
                        // power 22 gives three kind-1 cells with the default priority, ordered 1
                        // to 3.
                        if (power == 22) {
                            // Inflating with a null root means the root's own layout_ attributes
                            // from the XML are not applied until the view is attached somewhere.
                            // The same holds for every inflate call in this method.
                            LayoutCell layoutCell1 = createDefaultViewItem(5, 1, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aannpp, null));
                            // The cast comes after the first inflate, so with a non-CellPanel
                            // argument one view is inflated before the exception is thrown.
                            CellPanel cellPanel = (CellPanel) outFragment;
                            cellPanel.addCell(layoutCell1);
                            LayoutCell layoutCell2 = createDefaultViewItem(31, 2, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqtt, null));
                            cellPanel.addCell(layoutCell2);
                            LayoutCell layoutCell3 = createDefaultViewItem(10, 3, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjtt, null));
                            cellPanel.addCell(layoutCell3);
                        }
                    } else {
                        // power 21 gives seven kind-1 cells, two of which get a view tag before
                        // they are added.
                        LayoutCell layoutCell1 = createDefaultViewItem(5, 1, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aannpp, null));
                        CellPanel cellPanel = (CellPanel) outFragment;
                        cellPanel.addCell(layoutCell1);
                        LayoutCell layoutCell2 = createDefaultViewItem(32, 3, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjss, null));
                        cellPanel.addCell(layoutCell2);
                        LayoutCell layoutCell3 = createDefaultViewItem(36, 4, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aannqq, null));
                        cellPanel.addCell(layoutCell3);
                        LayoutCell layoutCell4 = createDefaultViewItem(31, 5, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqtt, null));
                        layoutCell4.cellView.setTag(StringDecoder.decode("", ""));
                        cellPanel.addCell(layoutCell4);
                        LayoutCell layoutCell5 = createDefaultViewItem(22, 6, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjxx, null));
                        layoutCell5.cellView.setTag(StringDecoder.decode("", ""));
                        cellPanel.addCell(layoutCell5);
                        LayoutCell layoutCell6 = createDefaultViewItem(10, 7, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjtt, null));
                        cellPanel.addCell(layoutCell6);
                        // Inserted last even though its order value is 2, so insertion sequence
                        // and the order field disagree for this cell.
                        LayoutCell layoutCell7 = createDefaultViewItem(37, 2, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallnn, null));
                        cellPanel.addCell(layoutCell7);
                    }
                } else {
                    // power 20 spans kinds 2, 3 and 4: cell 111 at kind 2, then the kind-3 run
                    // with orders 1 to 7 skipping 3, then two kind-4 cells at orders 10 and 20.
                    LayoutCell layoutCell1 = createDefaultViewItem(111, 1, 2, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjaa, null));
                    CellPanel cellPanel = (CellPanel) outFragment;
                    cellPanel.addCell(layoutCell1);
                    LayoutCell layoutCell2 = createDefaultViewItem(203, 1, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaiiww, null));
                    cellPanel.addCell(layoutCell2);
                    LayoutCell layoutCell3 = createDefaultViewItem(32, 2, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjbb, null));
                    cellPanel.addCell(layoutCell3);
                    LayoutCell layoutCell4 = createDefaultViewItem(200, 4, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaiivv, null));
                    cellPanel.addCell(layoutCell4);
                    LayoutCell layoutCell5 = createDefaultViewItem(201, 5, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaiixx, null));
                    cellPanel.addCell(layoutCell5);
                    LayoutCell layoutCell6 = createDefaultViewItem(119, 6, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauull, null));
                    cellPanel.addCell(layoutCell6);
                    LayoutCell layoutCell7 = createDefaultViewItem(202, 7, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaiiyy, null));
                    cellPanel.addCell(layoutCell7);
                    LayoutCell layoutCell8 = createDefaultViewItem(207, 10, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallbb, null));
                    cellPanel.addCell(layoutCell8);
                    LayoutCell layoutCell9 = createDefaultViewItem(204, 20, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallff, null));
                    cellPanel.addCell(layoutCell9);
                }
            } else {
                // power 11 gives one kind-2 cell, fourteen kind-3 cells with orders from 10 to 50
                // and seven kind-4 cells with orders from 10 to 60. Cell 111 here uses a different
                // layout than in the power 20 list.
                LayoutCell layoutCell1 = createDefaultViewItem(111, 1, 2, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallqq, null));
                CellPanel cellPanel = (CellPanel) outFragment;
                cellPanel.addCell(layoutCell1);
                LayoutCell layoutCell2 = createDefaultViewItem(101, 10, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauukk, null));
                cellPanel.addCell(layoutCell2);
                LayoutCell layoutCell3 = createDefaultViewItem(17, 11, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkqq, null));
                cellPanel.addCell(layoutCell3);
                LayoutCell layoutCell4 = createDefaultViewItem(30, 12, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aattmm, null));
                cellPanel.addCell(layoutCell4);
                LayoutCell layoutCell5 = createDefaultViewItem(31, 13, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqtt, null));
                cellPanel.addCell(layoutCell5);
                LayoutCell layoutCell6 = createDefaultViewItem(33, 14, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakknn, null));
                cellPanel.addCell(layoutCell6);
                LayoutCell layoutCell7 = createDefaultViewItem(52, 15, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqzz, null));
                cellPanel.addCell(layoutCell7);
                LayoutCell layoutCell8 = createDefaultViewItem(119, 16, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauull, null));
                cellPanel.addCell(layoutCell8);
                LayoutCell layoutCell9 = createDefaultViewItem(109, 20, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallcc, null));
                cellPanel.addCell(layoutCell9);
                LayoutCell layoutCell10 = createDefaultViewItem(114, 30, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aattll, null));
                // Created and added to the panel, but with visible set to false.
                layoutCell10.visible = false;
                cellPanel.addCell(layoutCell10);
                LayoutCell layoutCell11 = createDefaultViewItem(120, 31, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauujj, null));
                cellPanel.addCell(layoutCell11);
                LayoutCell layoutCell12 = createDefaultViewItem(121, 32, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauuii, null));
                cellPanel.addCell(layoutCell12);
                LayoutCell layoutCell13 = createDefaultViewItem(122, 33, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aauumm, null));
                cellPanel.addCell(layoutCell13);
                LayoutCell layoutCell14 = createDefaultViewItem(103, 40, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakktt, null));
                cellPanel.addCell(layoutCell14);
                LayoutCell layoutCell15 = createDefaultViewItem(102, 50, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkzz, null));
                cellPanel.addCell(layoutCell15);
                LayoutCell layoutCell16 = createDefaultViewItem(1040, 10, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjpp, null));
                cellPanel.addCell(layoutCell16);
                LayoutCell layoutCell17 = createDefaultViewItem(107, 20, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallee, null));
                cellPanel.addCell(layoutCell17);
                LayoutCell layoutCell18 = createDefaultViewItem(117, 30, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkxx, null));
                cellPanel.addCell(layoutCell18);
                LayoutCell layoutCell19 = createDefaultViewItem(118, 31, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkvv, null));
                cellPanel.addCell(layoutCell19);
                LayoutCell layoutCell20 = createDefaultViewItem(106, 40, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkyy, null));
                cellPanel.addCell(layoutCell20);
                LayoutCell layoutCell21 = createDefaultViewItem(115, 50, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkww, null));
                cellPanel.addCell(layoutCell21);
                LayoutCell layoutCell22 = createDefaultViewItem(211, 60, 4, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjoo, null));
                cellPanel.addCell(layoutCell22);
            }
        } else {
            // power 0 builds mostly kind-1 cells first, then kind 3, then kind 4 split into
            // priority groups 1, 2 and 3. Order values restart in each group, and several cells
            // get a view tag from StringDecoder before they are added.
            LayoutCell layoutCell1 = createDefaultViewItem(22, 1, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjxx, null));
            layoutCell1.cellView.setTag(StringDecoder.decode("", ""));
            CellPanel cellPanel = (CellPanel) outFragment;
            cellPanel.addCell(layoutCell1);
            LayoutCell layoutCell2 = createDefaultViewItem(1, 2, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjnn, null));
            View cellView = layoutCell2.cellView;
            int i = R.id.iiuu;
            cellView.findViewById(i);
            layoutCell2.cellView.setTag(StringDecoder.decode("", ""));
            cellPanel.addCell(layoutCell2);
            LayoutCell layoutCell3 = createDefaultViewItem(28, 4, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjrr, null));
            cellPanel.addCell(layoutCell3);
            LayoutCell layoutCell4 = createDefaultViewItem(30, 5, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aattmm, null));
            layoutCell4.cellView.setTag(StringDecoder.decode("", ""));
            cellPanel.addCell(layoutCell4);
            LayoutCell layoutCell5 = createDefaultViewItem(31, 6, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqtt, null));
            layoutCell5.cellView.setTag(StringDecoder.decode("", ""));
            cellPanel.addCell(layoutCell5);
            LayoutCell layoutCell6 = createDefaultViewItem(19, 7, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjmm, null));
            layoutCell6.cellView.setTag(StringDecoder.decode("", ""));
            cellPanel.addCell(layoutCell6);
            LayoutCell layoutCell7 = createDefaultViewItem(52, 1, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaqqzz, null));
            cellPanel.addCell(layoutCell7);
            // With infoType 8, cell 47 is added at kind-3 order 2 and cell 103 at order 6, while
            // cell 17 at order 5 is left out. Any other infoType gives the reverse.
            if (infoType == 8) {
                LayoutCell layoutCell8 = createDefaultViewItem(47, 2, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkhh, null));
                cellPanel.addCell(layoutCell8);
            }
            LayoutCell layoutCell9 = createDefaultViewItem(43, 3, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkgg, null));
            cellPanel.addCell(layoutCell9);
            LayoutCell layoutCell10 = createDefaultViewItem(14, 4, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjww, null));
            cellPanel.addCell(layoutCell10);
            if (infoType != 8) {
                LayoutCell layoutCell11 = createDefaultViewItem(17, 5, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkqq, null));
                cellPanel.addCell(layoutCell11);
            }
            if (infoType == 8) {
                LayoutCell layoutCell12 = createDefaultViewItem(103, 6, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakktt, null));
                layoutCell12.cellView.setTag(StringDecoder.decode("", ""));
                cellPanel.addCell(layoutCell12);
            }
            // When resAuthor is true, cell 5 is added at kind 1 and cells 10 and 9 at kind 3. When
            // it is false, cells 9, 5 and 10 are added instead as kind-4 layout items further
            // down, so each of those three ids appears exactly once in either case.
            if (resAuthor) {
                LayoutCell layoutCell13 = createDefaultViewItem(5, 1, 1, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjkk, null));
                cellPanel.addCell(layoutCell13);
                LayoutCell layoutCell14 = createDefaultViewItem(10, 1, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aakkjj, null));
                cellPanel.addCell(layoutCell14);
                LayoutCell layoutCell15 = createDefaultViewItem(9, 2, 3, true, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjii, null));
                cellPanel.addCell(layoutCell15);
            }
            if (!resAuthor) {
                // From here most kind-4 cells are layout items that hold only the layout id, and
                // no view is inflated for them in this method.
                LayoutCell layoutCell16 = createLayoutItem(9, 1, 4, true, 1, R.layout.aajjhh);
                cellPanel.addCell(layoutCell16);
            }
            LayoutCell layoutCell17 = createLayoutItem(38, 2, 4, true, 1, R.layout.aallhh);
            cellPanel.addCell(layoutCell17);
            LayoutCell layoutCell18 = createLayoutItem(39, 3, 4, true, 1, R.layout.aakkee);
            cellPanel.addCell(layoutCell18);
            LayoutCell mItem = createLayoutItem(42, 4, 4, true, 1, R.layout.aajjqq);
            cellPanel.addCell(mItem);
            LayoutCell layoutCell19 = createLayoutItem(41, 5, 4, true, 1, R.layout.aakkrr);
            cellPanel.addCell(layoutCell19);
            // Needs both infoType 8 and RemoteConfig.isSupportedDevice(). Because of the &&, the
            // remote check is skipped when infoType is not 8.
            if (infoType == 8 && RemoteConfig.isSupportedDevice()) {
                LayoutCell layoutCell20 = createLayoutItem(48, 6, 4, true, 1, R.layout.aappll);
                cellPanel.addCell(layoutCell20);
            }
            LayoutCell layoutCell21 = createLayoutItem(51, 7, 4, true, 1, R.layout.aakkoo);
            cellPanel.addCell(layoutCell21);
            // Opens priority group 2 with order 0, which is below every other order in that group.
            LayoutCell layoutCell22 = createLayoutItem(49, 0, 4, true, 2, R.layout.aallii);
            cellPanel.addCell(layoutCell22);
            if (!resAuthor) {
                LayoutCell layoutCell23 = createLayoutItem(5, 1, 4, true, 2, R.layout.aajjll);
                cellPanel.addCell(layoutCell23);
            }
            // One of the few kind-4 cells built with an inflated view instead of a layout id.
            LayoutCell layoutCell24 = createViewItem(12, 2, 4, true, 2, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aallgg, null));
            cellPanel.addCell(layoutCell24);
            if (!resAuthor) {
                LayoutCell layoutCell25 = createLayoutItem(10, 3, 4, true, 2, R.layout.aakkii);
                cellPanel.addCell(layoutCell25);
            }
            LayoutCell layoutCell26 = createLayoutItem(46, 4, 4, true, 2, R.layout.aakkdd);
            cellPanel.addCell(layoutCell26);
            LayoutCell layoutCell27 = createLayoutItem(34, 5, 4, true, 2, R.layout.aajjyy);
            cellPanel.addCell(layoutCell27);
            LayoutCell layoutCell28 = createLayoutItem(7, 6, 4, true, 2, R.layout.aakkaa);
            cellPanel.addCell(layoutCell28);
            LayoutCell layoutCell29 = createLayoutItem(2, 7, 4, true, 2, R.layout.aajjjj);
            cellPanel.addCell(layoutCell29);
            LayoutCell layoutCell30 = createLayoutItem(32, 8, 4, true, 2, R.layout.aajjbb);
            cellPanel.addCell(layoutCell30);
            LayoutCell layoutCell31 = createLayoutItem(205, 9, 4, true, 2, R.layout.aammyy);
            cellPanel.addCell(layoutCell31);
            if (dynamicLayoutImageUrls != null) {
                // Entries whose id does not parse fall back to a running index of the cells added so far
                int dynamicLayoutType = 0;
                // Iteration follows HashMap order, which is unspecified, so the fallback indices
                // and the sequence of added cells need not match the map's insertion order.
                for (DynamicLayoutData data : dynamicLayoutImageUrls.values()) {
                    // Starts as the number of cells this loop has added so far; a parsed id
                    // overrides it.
                    Integer type = dynamicLayoutType;

                    try {
                        // A null or non-numeric id makes parseInt throw NumberFormatException,
                        // which is caught below and leaves the fallback in place.
                        type = Integer.parseInt(data.id);
                    } catch (Exception ignored) {

                    }
                    // Ids above 100 are dropped without advancing the counter. Zero and negative
                    // ids pass, so -5 gives cell id 495 and order 8.
                    if (type > 100) {
                        continue;
                    }
                    // Cell id and order are offset from type: id "3" gives cell id 503 and order
                    // 16, and an unparsable first entry gives 500 and 13. Two entries with the
                    // same id give two cells with the same cell id.
                    LayoutCell pinned = createViewItem(500 + type, 13 + type, 4, true, 2, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjee, null));
                    cellPanel.addCell(pinned);
                    // Counts every dynamic cell that was added, whether parsed or not. After ids
                    // "7" then "x", the fallback for "x" is 1, so it becomes cell 501 at order 14.
                    dynamicLayoutType++;
                }
            }
            // Uses order 40 in priority group 2. A dynamic cell with type 27 ties it (13 + 27 =
            // 40), and higher types land above it.
            LayoutCell layoutCell32 = createLayoutItem(40, 40, 4, true, 2, R.layout.aakkcc);
            cellPanel.addCell(layoutCell32);
            // Needs showRealLocal together with a settings value other than 2; settings 2 also
            // removes cell 6 in the next group.
            if (showRealLocal && settings != 2) {
                LayoutCell layoutCell33 = createViewItem(29, 41, 4, true, 2, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aajjdd, null));
                cellPanel.addCell(layoutCell33);
            }
            // Priority group 3 begins here, with orders 1 to 9, of which 3 and 5 are conditional.
            LayoutCell layoutCell34 = createLayoutItem(4, 1, 4, true, 3, R.layout.aakkll);
            cellPanel.addCell(layoutCell34);
            LayoutCell layoutCell35 = createLayoutItem(20, 2, 4, true, 3, R.layout.aakkmm);
            cellPanel.addCell(layoutCell35);
            // ConfigManager.getInstance() is evaluated before infoType is checked, so the config
            // flag is read on every power 0 call.
            if (ConfigManager.getInstance().isEnabled() && infoType == 8) {
                LayoutCell nearbyCell = createViewItem(45, 3, 4, true, 3, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aappkk, null));
                nearbyCell.cellView.setTag(StringDecoder.decode("", ""));
                cellPanel.addCell(nearbyCell);
            }
            LayoutCell layoutCell36 = createViewItem(50, 4, 4, true, 3, LayoutInflater.from(AppRuntime.application).inflate(R.layout.aappmm, null));
            cellPanel.addCell(layoutCell36);
            if (settings != 2) {
                LayoutCell layoutCell37 = createLayoutItem(6, 5, 4, true, 3, R.layout.aakkff);
                cellPanel.addCell(layoutCell37);
            }
            LayoutCell layoutCell38 = createLayoutItem(44, 6, 4, true, 3, R.layout.aappii);
            cellPanel.addCell(layoutCell38);
            LayoutCell layoutCell39 = createLayoutItem(13, 7, 4, true, 3, R.layout.aakkkk);
            cellPanel.addCell(layoutCell39);
            LayoutCell layoutCell40 = createLayoutItem(18, 8, 4, true, 3, R.layout.aajjcc);
            cellPanel.addCell(layoutCell40);
            LayoutCell layoutCell41 = createLayoutItem(16, 9, 4, true, 3, R.layout.aajjzz);
            cellPanel.addCell(layoutCell41);
        }
    }

    /**
     * Builds a plain LayoutCell around an already inflated view. The parameter id goes to kind,
     * isAnim to selected, and viewID is the view itself rather than a resource id. Values are
     * stored as given with no checks, so a null view is kept as null.
     */
    public static LayoutCell createViewItem(int cellId, int order, int id, boolean isAnim, int priority, View viewID) {
        LayoutCell layoutCell = new LayoutCell();
        layoutCell.cellId = cellId;
        layoutCell.order = order;
        layoutCell.kind = id;
        layoutCell.selected = isAnim;
        layoutCell.cellView = viewID;
        layoutCell.priority = priority;
        return layoutCell;
    }

    /**
     * Calls createViewItem with priority fixed at 1, the value every default cell in populateItems
     * receives.
     */
    public static LayoutCell createDefaultViewItem(int cellId, int order, int id, boolean isAnim, View viewID) {
        return createViewItem(cellId, order, id, isAnim, 1, viewID);
    }

    /**
     * Returns a PanelItemWithLayout, typed as LayoutCell, with layoutID stored in layoutRes and no
     * cellView assigned here. type goes to kind, isAnim to selected and dType to priority,
     * matching the field mapping of createViewItem.
     */
    public static LayoutCell createLayoutItem(int id, int order, int type, boolean isAnim, int dType, @LayoutRes int layoutID) {
        PanelItemWithLayout mLayoutCell = new PanelItemWithLayout();
        mLayoutCell.cellId = id;
        mLayoutCell.order = order;
        mLayoutCell.kind = type;
        mLayoutCell.selected = isAnim;
        mLayoutCell.priority = dType;
        mLayoutCell.layoutRes = layoutID;
        return mLayoutCell;
    }
}
