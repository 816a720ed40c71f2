/*
 * Click handler for one gallery cell that reports the cell's bound position to the adapter's item
 * click listener.
 */
package app.gallery2;

import android.view.View;

import com.hl.letter.Gallery.adapter.ImageRecycleAdapter;

import ui.listener.ItemClickListener;

public class ImageClickListener implements View.OnClickListener {
    public final ImageRecycleAdapter adapter;
    public final int position;


    public ImageClickListener(ImageRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener clickListener;
        // The listener is read at click time, so one set after binding still works and a null one
        // makes the click a no-op; position stays as captured at creation.
        if ((clickListener = adapter.itemClickListener) != null) {
            clickListener.onItemClick(v, position);
        }
    }
}
