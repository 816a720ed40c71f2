/*
 * Receives the group view and the selected item positions after each change.
 */
package app.widget5;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(GroupDetailBo2 tagGridView, List<Integer> list);
}
