/*
 * Base for a binder that creates and fills view holders for one item type in a
 * DynamicRecyclerAdapter, which must be stored in the adapter field before getAdapter is used.
 */
package app.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;

import java.util.List;

import util.strings.StringDecoder;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    public DynamicRecyclerAdapter adapter;

    public abstract @NonNull VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Ignores the payloads and does a full bind; override for partial updates.
     */
    public void bindWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        this.bindViewHolder(holder, item);
    }

    public abstract void bindViewHolder(@NonNull VH holder, @NonNull T item);

    public final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * Throws IllegalStateException naming this binder while no adapter is attached.
     */
    public DynamicRecyclerAdapter getAdapter() {
        if (this.adapter == null) {
            throw new IllegalStateException(StringDecoder.decode("", "") + this + StringDecoder.decode("", ""));
        } else {
            return this.adapter;
        }
    }
}
