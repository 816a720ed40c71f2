/*
 * Abstract list adapter that also handles view clicks and holds an ItemClickListener, an interface
 * with no methods.
 */
package app.group.ui;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseItemAdapter extends BaseAdapter implements View.OnClickListener
{
    public ItemClickListener listener;

    public interface ItemClickListener
    {

    }
}
