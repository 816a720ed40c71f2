/*
 * Shows a list of items in a drop-down PopupWindow attached to an anchor view. The constructor
 * builds the content once: a vertical RecyclerView whose PopupListAdapter reads items and compact
 * directly from this popup. show then swaps in the new list, sets the size and calls
 * notifyDataSetChanged before showAsDropDown, so the first drawn rows already reflect the new
 * items.
 */
package app.bonuschest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.assets.ResourceHelper;

import java.util.List;

// 选择弹窗
public class SelectPopup<T> extends PopupWindow {
    public final Context context;
    public List<T> items;
    public boolean compact;
    public RecyclerView.Adapter adapter;
    /**
     * Not assigned anywhere in this class.
     */
    public ItemSelectListener<T> listener;

    public interface ItemSelectListener<T> {
        void onSelected(T item);
    }

    /** The untyped form a listener of any popup takes (app.download2.CallbackDispatcher). */
    public interface Listener extends ItemSelectListener<Object> {
    }

    public SelectPopup(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.bbrruu, null, false);
        RecyclerView list = root.findViewById(R.id.ggpprr);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new PopupListAdapter(this);
        list.setAdapter(adapter);
        setContentView(root);
        // Focusable lets the popup take focus, so key events such as back are delivered to it.
        setFocusable(true);
        setBackgroundDrawable(null);
    }

    public final int dpToPx(float dp) {
        float density = ResourceHelper.getInstance().getDisplayMetrics2().density;
        // Rounds to the nearest pixel. At density 2.75, 140 dp gives 385 + 0.5, which becomes 385,
        // and 8 dp gives 22 + 0.5, which becomes 22.
        return (int) (dp * density + 0.5f);
    }

    public void show(List<T> items, boolean compact, View anchor) {
        this.items = items;
        this.compact = compact;
        // The compact width is 140 dp and the normal width is 160 dp; the height always wraps the
        // content.
        if (compact) {
            setWidth(dpToPx(140f));
        } else {
            setWidth(dpToPx(160f));
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.notifyDataSetChanged();
        // The negative y offset of 8 dp pulls the popup up so it slightly overlaps the anchor's
        // bottom edge.
        showAsDropDown(anchor, 0, -dpToPx(8f));
    }
}
