/*
 * Binds a list of NamedItem into RecyclerView rows of a single view type. Each row shows an image,
 * a name, an optional level image, a status icon and a count text. Rows are created in
 * onCreateViewHolder, which looks up their views once in ItemViewHolder. onBindViewHolder fills
 * those views from the item at each position. The items list starts empty, and the row count
 * always equals its size.
 */
package app.cardfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.follow.CurrencyType;
import app.follow.entity.NamedItem;
import app.common.util.StringHelper;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows read this list directly. A null entry yields a row that keeps whatever a recycled view
     * showed before.
     */
    public List<NamedItem> items = new ArrayList<>();
    public Context context;

    public ItemListAdapter(Context context, CurrencyType type) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NamedItem info = items.get(position);
        // A null entry skips binding entirely, so a reused row keeps its previous content.
        if (info == null) return;

        // onCreateViewHolder only ever returns ItemViewHolder, so this check passes for every row.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.avatarView.loadImage(info.title, -1);
            viewHolder.titleText.setText(info.url);
            // The level image is hidden when remark is null or empty, and set visible again
            // otherwise, because rows are reused and may have been hidden earlier.
            if (!TextUtils.isEmpty(info.remark)) {
                viewHolder.levelView.loadImage(info.remark, -1);
                viewHolder.levelView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.levelView.setVisibility(View.GONE);
            }
            // Same status rule as the detail dialog: equality with the converted constant picks
            // one drawable, and anything else, null included, picks the other.
            if (StringHelper.convert("", "").equals(info.id)) {
                viewHolder.statusIcon.setImageResource(R.drawable.aarrrr);
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.ddllcc);
            }
            VcallUtils.setTextWithCount(new StringBuilder(), info.code, "", viewHolder.timeText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bbkkpp, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Finds the row's five views once when the row is created, so binding does no view lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ServerImageView avatarView;
        public ServerImageView levelView;
        public TextView titleText;
        public LabelImageView statusIcon;
        public TextView timeText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iipppp);
            levelView = itemView.findViewById(R.id.iipprr);
            titleText = itemView.findViewById(R.id.iippqq);
            statusIcon = itemView.findViewById(R.id.eeuucc);
            timeText = itemView.findViewById(R.id.ffffff);
        }
    }
}
