/*
 * Feeds a RecyclerView from a flat list of MessageItem rows, each carrying its own Type, whose
 * ordinal serves as the view type. LAST rows get a ProgressBar footer wrapped in an EmptyHolder,
 * which hides itself for Status.END. MY and USER rows are padded TextViews, with MY in bold,
 * filled from a ContentItem (author on the first line, desc or else name below) and clicked
 * through a ClickDispatcher with kind 3. setItems replaces all rows at once and redraws the whole
 * list.
 */
package com.hl.live.boost.uplive;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog6.ClickDispatcher;
import app.model16.ContentItem;
import app.util8.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the boost dialog's list: the user's own post first (MY), the posts of the others (USER), and a footer
 * (LAST) that shows while more pages may come. A post row opens the post's page (ClickDispatcher kind 3).
 */
public class SelviTecMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The ordinals double as view types, so getItemViewType and onCreateViewHolder rely on the
     * same order of these values.
     */
    public enum Type {
        MY,
        USER,
        LAST
    }

    /** A row: a ContentItem for MY/USER, an EmptyHolder.Status for LAST. */
    public static class MessageItem {
        /**
         * Not final, unlike type, so a row's content can be replaced while its kind stays.
         */
        public Object data;
        public final Type type;

        public MessageItem(Object data, Type type) {
            this.data = data;
            this.type = type;
        }
    }

    /** The row form that the pager's updates build. */
    public static class Item extends MessageItem {
        public Item(Object data, Type type) {
            super(data, type);
        }
    }

    public final List<MessageItem> messages = new ArrayList<>();
    public final UpLiveSelviTecDialog dialog;
    public BoostManager boostManager;

    public SelviTecMessageAdapter(UpLiveSelviTecDialog dialog, BoostManager boostManager) {
        this.dialog = dialog;
        this.boostManager = boostManager;
    }

    /** Replaces the rows with the given ones. */
    public void setItems(List<? extends MessageItem> items) {
        messages.clear();
        if (items != null) {
            messages.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside messages; RecyclerView only asks for positions below
        // getItemCount.
        return messages.get(position).type.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The LAST footer is a 40dp-high spinner; only EmptyHolder rows take the footer branch in
        // onBindViewHolder.
        if (viewType == Type.LAST.ordinal()) {
            ProgressBar footer = new ProgressBar(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40.0f)));
            return new EmptyHolder(footer);
        }
        TextView row = new TextView(parent.getContext());
        int pad = DisplayUtils.dpToPx(12.0f);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == Type.MY.ordinal()) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageItem item = messages.get(position);
        // A LAST row whose data is not a Status binds null, which EmptyHolder turns into NORMAL,
        // so the footer stays visible.
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).bind(item.data instanceof EmptyHolder.Status ? (EmptyHolder.Status) item.data : null);
            return;
        }
        TextView row = (TextView) holder.itemView;
        if (item.data instanceof ContentItem) {
            ContentItem content = (ContentItem) item.data;
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(content.author)) {
                text.append(content.author).append('\n');
            }
            // With author "A", an empty desc and name "N" the row reads "A" then "N" on the next
            // line; with no author only the second part is shown.
            text.append(!TextUtils.isEmpty(content.desc) ? content.desc : (content.name != null ? content.name : ""));
            row.setText(text);
            row.setOnClickListener(new ClickDispatcher(this, content, 3));
        } else {
            row.setText(null);
            row.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
