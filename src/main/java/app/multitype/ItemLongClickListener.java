/*
 * Callback for a long press on a list item, given its view and position.
 */
package app.multitype;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
