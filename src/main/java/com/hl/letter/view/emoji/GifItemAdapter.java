/*
 * Adapter that binds parsed GIF items into grid cells of a fixed height, computed once from the
 * screen width. The items list is assigned from outside and read on each count and bind. The click
 * listener created for each cell reads the item stored in the view's tag, so recycled cells report
 * their current item. A tap sends the item's rawJson and name to selectListener and closes the
 * dialog, if the three-argument constructor supplied one.
 */
package com.hl.letter.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import com.highlive.live.R;

import java.util.List;

import app.widget5.FrescoImageView;

import app.emoji.listener.EventCallback;

import app.AppRuntime;

import app.util8.DisplayUtils;

import app.format.TextHelper;

import jsonparse.JsonParser2;

public class GifItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<JsonParser2.ParsedItem> gifItems;
    public EventCallback selectListener;

    public final int itemHeight;

    public GifSearchDialog dialog;

    public GifItemAdapter(Context context, EventCallback selectListener, GifSearchDialog dialog) {
        AppRuntime.getContext();
        int screenWidth = DisplayUtils.displayMetrics.widthPixels;
        // The computed value is rounded to the nearest pixel by adding 0.5 and truncating; for
        // example, 123.6 becomes 124.
        itemHeight = (int) (TextHelper.computeIndex(4, screenWidth, 3) + 0.5f);
        this.context = context;
        this.selectListener = selectListener;
        this.dialog = dialog;
    }

    /**
     * Same as the three-argument constructor, but leaves dialog null, so taps never dismiss
     * anything.
     */
    public GifItemAdapter(Context context, EventCallback selectListener) {
        AppRuntime.getContext();
        int screenWidth = DisplayUtils.displayMetrics.widthPixels;
        itemHeight = (int) (TextHelper.computeIndex(4, screenWidth, 3) + 0.5f);
        this.context = context;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero items.
        if (gifItems == null || gifItems.size() == 0) {
            return 0;
        }
        return gifItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (gifItems == null) {
            return;
        }
        if (gifItems.size() == 0) {
            return;
        }
        JsonParser2.ParsedItem item = gifItems.get(position);
        if (holder instanceof GifViewHolder) {
            GifItemAdapter.GifViewHolder viewHolder = ((GifViewHolder) holder);
            FrescoImageView.ImageInfo2 imageInfo2 = ChatHelper.setImageFailure(viewHolder.gifView, true);
            // The image is loaded from the item's label, and the timestamp is reset to the current
            // time on every bind.
            imageInfo2.url = item.label;
            imageInfo2.timestamp = System.currentTimeMillis();
            viewHolder.gifView.setIsVisibleToUser(true);
            viewHolder.gifView.setAutoPlayAnimations(true);
            viewHolder.gifView.setSource(2);
            viewHolder.gifView.setImageSource(imageInfo2, null);
            // Tagging the item lets the single listener from onCreateViewHolder find whichever
            // item this recycled cell currently shows.
            viewHolder.itemView.setTag(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.aaggvv, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Fallback for an inflated view without params; the height is then set to itemHeight in
        // every case.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        GifItemAdapter.GifViewHolder viewHolder = new GifItemAdapter.GifViewHolder(view, context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectListener) {
                    // If the tag is not a parsed item, as for a cell that was never bound, the
                    // callback still runs, with both values empty.
                    String url = "";
                    String urlId = "";
                    Object tag = v.getTag();
                    if (tag instanceof JsonParser2.ParsedItem) {
                        JsonParser2.ParsedItem item = (JsonParser2.ParsedItem) tag;
                        url = item.rawJson;
                        urlId = item.name;
                    }
                    // The item's rawJson is sent as the first argument and its name as the second.
                    selectListener.onEvent(url, urlId);
                    // The dialog closes only after the selection has been delivered.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        return viewHolder;
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView gifView;
        public Context context;

        public GifViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            ViewGroup vs = (ViewGroup) itemView;
            this.context = context;
            gifView = vs.findViewById(R.id.ccwwkk);
        }
    }
}
