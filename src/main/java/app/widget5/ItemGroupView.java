package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of item views: a click on any child is handed, through {@link ItemClickListener}, to the
 * {@link OnViewItemClickListener} with the child and its position.
 */
public class ItemGroupView extends LinearLayout {

    public OnViewItemClickListener onItemClickListener;

    public ItemGroupView(Context context) {
        super(context);
    }

    public ItemGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new ItemClickListener(this, child, indexOfChild(child)));
    }
}
