package com.hl.user.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;
import app.user.list.ReplayCancelListener;
import app.user.list.ReplayDeleteListener;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.LiveRecordFragment;
import listeners.ReplayClickListener;
import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay list of a profile's record tab (LiveRecordFragment): an optional header (the fragment's prompt view),
 * one row per replay (its cover and title) and a footer that spins while more pages may come.
 * On one's own page (PageType.ME) a long press asks to delete the replay (ReplayDeleteListener).
 */
public class LiveReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum PageType {
        ME, ANCHOR
    }

    /** Hands on a replay's loaded cover. */
    public interface CoverCallback {
        void setCoverImage(GameItem gameItem, Bitmap bitmap);
    }

    /** The host that the delete confirmation reports back to (LiveRecordFragment's callback). */
    public interface ReplayListener {
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<GameItem> items = new ArrayList<>();
    public View headerView;
    public boolean noMoreData;
    public RoomInfo anchorInfo;
    public PageType pageType = PageType.ME;
    public ReplayClickListener itemClickListener;
    public CoverCallback coverCallback;
    public LiveRecordFragment.LiveRecordListener recordListener;
    public ReplayListener listener;

    public LiveReplayAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return (headerView != null ? 1 : 0) + items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    /** The list index of the replay shown at an adapter position. */
    public final int itemIndex(int position) {
        return headerView != null ? position - 1 : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleHolder(holder);
        }
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(48.0F)));
            ProgressBar progress = new ProgressBar(parent.getContext());
            footer.addView(progress, new FrameLayout.LayoutParams(DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F), Gravity.CENTER));
            return new SimpleHolder(footer);
        }
        return new ReplayHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            View header = headerView;
            if (header != null) {
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                container.addView(header);
            }
            return;
        }
        if (type == TYPE_FOOTER) {
            holder.itemView.setVisibility(noMoreData || items.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        int index = itemIndex(position);
        if (index < 0 || index >= items.size()) {
            return;
        }
        ((ReplayHolder) holder).bind(items.get(index), index);
    }

    public static class SimpleHolder extends RecyclerView.ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    public class ReplayHolder extends RecyclerView.ViewHolder {
        public final LoadingImageView cover;
        public final TextView title;

        public ReplayHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(200.0F)));
            cover = new LoadingImageView(parent.getContext(), null);
            root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            title = new TextView(parent.getContext());
            title.setTextColor(0xFFFFFFFF);
            title.setBackgroundColor(0x66000000);
            int pad = DisplayUtils.dpToPx(8.0F);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        public void bind(final GameItem item, final int index) {
            title.setText(item.sizeText);
            cover.loadImage(item.downloadUrl, 0, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                    if (coverCallback != null && bitmap != null) {
                        coverCallback.setCoverImage(item, bitmap);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (pageType != PageType.ME || activity == null || activity.isFinishing()) {
                        return false;
                    }
                    new AlertDialog.Builder(activity)
                            .setPositiveButton(android.R.string.ok, new ReplayDeleteListener(LiveReplayAdapter.this, index))
                            .setNegativeButton(android.R.string.cancel, new ReplayCancelListener(LiveReplayAdapter.this))
                            .show();
                    return true;
                }
            });
        }
    }
}
