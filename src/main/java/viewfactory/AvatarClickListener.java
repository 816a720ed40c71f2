package viewfactory;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view that a paged item shows at a position; the item hands itself in (ItemViewProvider's view factory).
 */
public interface AvatarClickListener<T> {
    View createView(ViewGroup parent, int position, T item);
}
