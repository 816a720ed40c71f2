/*
 * Binds plain strings into a single-TextView row. There are no payload handling and no click
 * wiring.
 */
package sayhi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.multitype.ItemViewBinder;

public class TextAdapter extends ItemViewBinder<String, TextAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        onBindViewHolder(holder, item);
    }

    /**
     * The string is shown exactly as given, with no formatting.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.text.setText(item);
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row.
        View view = inflater.inflate(R.layout.bbttww, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static because it needs no adapter state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.hhbbtt);
            // The holder is kept as the row's tag so code holding only the view can get it back.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
