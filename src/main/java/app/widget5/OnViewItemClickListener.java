/*
 * Callback that receives an ItemGroupView, the clicked view and its position.
 */
package app.widget5;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(ItemGroupView item, View view, int position);
}
