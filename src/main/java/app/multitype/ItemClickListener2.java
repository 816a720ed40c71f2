/*
 * Callback for a tap on a list item, given its view and position.
 */
package app.multitype;

import android.view.View;

public interface ItemClickListener2 {
    void onItemClick(View view, int position);
}
