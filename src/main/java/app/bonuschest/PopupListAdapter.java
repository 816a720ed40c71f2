/*
 * Binds a SelectPopup's items into rows, reading the popup's items list and compact flag on every
 * call instead of keeping its own copy. Each row shows the text of a UserEntry or a GiftEntry.
 * Clicks go to a ClickDispatcher built from this adapter, the row's item and the value 1.
 */
package app.bonuschest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.dialog6.ClickDispatcher;
import app.gift3.SimpleResultRequest;

public class PopupListAdapter extends RecyclerView.Adapter {
    public final SelectPopup popup;

    public PopupListAdapter(SelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn until items is set.
        return popup.items != null ? popup.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, 1 when compact and 2 otherwise, and onCreateViewHolder inflates
        // the same layout for both.
        return popup.compact ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        TextView text = vh.itemView.findViewById(R.id.iiwwhh);
        // This return comes after the TextView lookup but before any binding, so with a null list
        // the row keeps its earlier text and click listener.
        if (popup.items == null) return;
        Object item = popup.items.get(position);
        // An item of any other type leaves the text unchanged but still gets a click listener.
        if (item instanceof SimpleResultRequest.UserEntry) {
            text.setText(((SimpleResultRequest.UserEntry) item).text);
        } else if (item instanceof SimpleResultRequest.GiftEntry) {
            text.setText(((SimpleResultRequest.GiftEntry) item).text);
        }
        vh.itemView.setOnClickListener(new ClickDispatcher(this, item, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(popup.context).inflate(R.layout.bbrrvv, parent, false);
        root.setLayoutParams(root.getLayoutParams());
        return new RecyclerView.ViewHolder(root) {};
    }
}
