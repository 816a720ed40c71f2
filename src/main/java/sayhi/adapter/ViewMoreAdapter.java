/*
 * Shows a "view more" row that has no per-item data. Tapping it asks the fragment, reached by
 * casting the listener to SayHiInviteCallback, to request more data.
 */
package sayhi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.activity.sayhi.bean.ViewMoreInfo;

import app.multitype.ItemViewBinder;

import torrevia.SayHiInviteCallback;

import util.strings.StringDecoder;

public class ViewMoreAdapter extends ItemViewBinder<ViewMoreInfo, ViewMoreAdapter.ViewHolder> {

    /**
     * Binder entry points pass straight through to the methods below.
     */
    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull ViewMoreInfo item) {
        onBindViewHolder(holder, item);
    }
    /**
     * Read at tap time, not when the holder is created, so it can be set after rows exist. While
     * it is null, taps are ignored.
     */
    public MoreCallback listener;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Nothing is bound because the row's layout is static.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ViewMoreInfo item) {

    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbyyww, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class so its click handler can read the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target, because the layout has no separate button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ((SayHiInviteCallback) listener).fragment.requestData();
                    }
                }
            });
        }
    }

    /**
     * An empty interface used only as the type of the listener field, which the click handler
     * casts to SayHiInviteCallback.
     */
    public interface MoreCallback {

    }

}
