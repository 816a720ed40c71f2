/*
 * Callback for a click on a list item, passing the view and its position.
 */
package ui.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
