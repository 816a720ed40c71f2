/*
 * Binds SayhiTypeInfo section headers: a fixed icon, an arrow rotated by the item's noExpand flag,
 * and a tip line built from the type tip and two invite counts. Each full bind attaches a new
 * HeaderClickListener, which toggles the fragment's new-user entries and sets noExpand. A partial
 * bind with the type-changed token rewrites only the tip text, leaving the arrow and the click
 * listener as they are.
 */
package sayhi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

import java.util.List;

import app.multitype.ItemViewBinder;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;

public class TypeHeaderAdapter extends ItemViewBinder<SayhiTypeInfo, TypeHeaderAdapter.ViewHolder> {

    /**
     * Binder entry points pass straight through to the methods below.
     */
    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiTypeInfo item) {
        onBindViewHolder(holder, item);
    }

    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull SayhiTypeInfo item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item, payloads);
    }
    /**
     * Token for a partial bind that rewrites only the tip text.
     */
    public static final String PAYLOAD_TYPE_CHANGED = StringDecoder.decode("", "");
    /**
     * HeaderClickListener casts this to SayHiPickCallback, so it must hold that type for taps to
     * work.
     */
    public HeaderCallback listener;

    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiTypeInfo item) {
        holder.icon.setResourceId(R.drawable.eemmmm);
        // noExpand is set to true by HeaderClickListener on collapse, so the arrow shows 270
        // degrees when collapsed and 180 when expanded.
        if (item.isNoExpand()) {
            holder.arrow.setRotation(270);
        } else {
            holder.arrow.setRotation(180);
        }
        // The tip is the type tip, the invited count, a separator and the area invite count,
        // joined in that order by string concatenation.
        holder.tipText.setText(item.getTypeTip() + item.getReguser_invited_count() + StringDecoder.decode("", "") + item.getArea_reguser_invite_count());
        // A listener is attached on every full bind, tied to this holder, so the position is
        // resolved when the header is tapped.
        holder.itemView.setOnClickListener(new HeaderClickListener(this, holder));
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiTypeInfo item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            for (Object data : payloads) {
                if (PAYLOAD_TYPE_CHANGED.equals(String.valueOf(data))) {
                    // Builds the same text as the full bind, so a partial update matches a full
                    // redraw.
                    holder.tipText.setText(item.getTypeTip() + item.getReguser_invited_count() + StringDecoder.decode("", "") +
                            item.getArea_reguser_invite_count());
                }
            }
        }
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bbttvv, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static because the adapter and the listener are passed to HeaderClickListener explicitly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LoadingImageView icon;
        public LoadingImageView arrow;
        public TextView tipText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hhbbxx);
            arrow = itemView.findViewById(R.id.hhbbqq);
            tipText = itemView.findViewById(R.id.hhccaa);
            itemView.setTag(this);
        }
    }

    /**
     * An empty interface that serves only as the type of the listener field.
     */
    public interface HeaderCallback {

    }

}
