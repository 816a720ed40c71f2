/*
 * Receives the group view, clicked child view and item position.
 */
package app.widget5;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(GroupDetailBo2 tagGridView, View view, int i);
}
